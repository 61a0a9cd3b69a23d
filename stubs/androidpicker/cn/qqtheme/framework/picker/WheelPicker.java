// Stand-in for AndroidPicker (cn.qqtheme.framework): common dialog of the pickers, wheel columns built in code.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public abstract class WheelPicker {
    protected final Activity activity;
    protected boolean cycle = true;
    private boolean cancelable = true, cancelOutside = true, dividerVisible = true;
    private int topPadding, padX, padY, textColor, textSize, cancelColor, submitColor, topLineColor;
    private CharSequence title;
    private AlertDialog dialog;
    private TextView titleView;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCancelable(boolean cancelable) { this.cancelable = cancelable; }

    public void setCanceledOnTouchOutside(boolean cancel) { cancelOutside = cancel; }

    public void setCycleDisable(boolean disable) { cycle = !disable; }

    public void setTopPadding(int dp) { topPadding = dp; }

    public void setContentPadding(int leftRightDp, int topBottomDp) { padX = leftRightDp; padY = topBottomDp; }

    public void setTextColor(int color) { textColor = color; }

    public void setTextSize(int sp) { textSize = sp; }

    public void setCancelTextColor(int color) { cancelColor = color; }

    public void setSubmitTextColor(int color) { submitColor = color; }

    public void setTopLineColor(int color) { topLineColor = color; }

    /**
     * The color is ignored in this stub, unlike AndroidPicker, whose pickers paint their divider
     * lines with it.
     */
    public void setDividerColor(int color) { }

    public void setDividerVisible(boolean visible) { dividerVisible = visible; }

    public void setTitleText(CharSequence text) {
        title = text;
        if (titleView != null) {
            titleView.setText(text);
            titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /** Adds the wheel columns to the row. */
    protected abstract void makeColumns(LinearLayout row);

    /** Called when the user confirms. */
    protected abstract void onSubmit();

    public void show() {
        if (dialog != null && dialog.isShowing()) return;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, dp(12), 0, 0);
        root.addView(titleView);
        setTitleText(title);
        if (topLineColor != 0) {
            View line = new View(activity);
            line.setBackgroundColor(topLineColor);
            root.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        }
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        row.setPadding(dp(padX), dp(topPadding + padY), dp(padX), dp(padY));
        makeColumns(row);
        root.addView(row);
        dialog = new AlertDialog.Builder(activity).setView(root).setCancelable(cancelable)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onSubmit();
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.show();
        if (cancelColor != 0) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        if (submitColor != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, activity.getResources().getDisplayMetrics());
    }

    /** A wheel column inside the row. */
    protected NumberPicker addColumn(LinearLayout row) {
        NumberPicker p = new NumberPicker(activity);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // In this stub, text color, text size and hidden dividers take effect only on API 29 and
        // later, because NumberPicker has no setters for them before that. AndroidPicker draws its
        // own wheels and applies them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            if (textColor != 0) p.setTextColor(textColor);
            if (textSize > 0) p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, activity.getResources().getDisplayMetrics()));
            if (!dividerVisible) p.setSelectionDividerHeight(0);
        }
        row.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    /** Fills a column with the given texts and selects the index. */
    protected void fill(NumberPicker p, List<?> items, int selected) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) texts[i] = String.valueOf(items.get(i));
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(texts.length - 1);
        p.setDisplayedValues(texts);
        p.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        p.setWrapSelectorWheel(cycle);
    }

    /** Sets a numeric column's range, keeping its value inside. */
    protected void range(NumberPicker p, int min, int max) {
        int v = p.getValue();
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(Math.max(min, Math.min(max, v)));
        p.setWrapSelectorWheel(cycle);
    }
}
