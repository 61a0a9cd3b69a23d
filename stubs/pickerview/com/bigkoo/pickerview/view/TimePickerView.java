// Stand-in for Android-PickerView (com.bigkoo.pickerview): a dialog of date/time wheels reporting the chosen date.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String[] labels;
    private final Calendar date, start, end;
    private final int cancelColor, submitColor;
    private final NumberPicker[] cols = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String[] labels, Calendar date,
                          Calendar start, Calendar end, int cancelColor, int submitColor) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.labels = labels;
        this.date = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        this.start = start;
        this.end = end;
        this.cancelColor = cancelColor;
        this.submitColor = submitColor;
    }

    public void show() {
        final LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        // Only the year wheel is bounded by the range here, so a month or day outside it is
        // clamped only after OK. The library also narrows the month, day and time wheels to the
        // range.
        int[] min = {start == null ? 1900 : start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] max = {end == null ? 2100 : end.get(Calendar.YEAR), 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (i >= type.length || !type[i]) continue;
            NumberPicker p = new NumberPicker(context);
            p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            p.setMinValue(min[i]);
            p.setMaxValue(max[i]);
            p.setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            p.setOnValueChangedListener((picker, o, n) -> fitDays());
            cols[i] = p;
            row.addView(p);
            if (labels[i] != null) {
                TextView label = new TextView(context);
                label.setText(labels[i]);
                row.addView(label);
            }
        }
        fitDays();
        // An AlertDialog with the system OK and Cancel buttons replaces the library's pop-up of
        // wheel views and its own title bar.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar c = chosen();
                        if (start != null && c.before(start)) c = start;
                        if (end != null && c.after(end)) c = end;
                        // The row of pickers is passed as the view. In the library this is the
                        // view given to show(View), and it stays null after a plain show().
                        if (listener != null) listener.onTimeSelect(c.getTime(), row);
                    }
                }).create();
        dialog.show();
        if (cancelColor != 0) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        if (submitColor != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
    }

    private void fitDays() {
        if (cols[2] == null) return;
        Calendar c = chosen();
        c.set(Calendar.DAY_OF_MONTH, 1);
        cols[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar chosen() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (cols[i] != null && i != 2) c.set(FIELDS[i], cols[i].getValue() - (i == 1 ? 1 : 0));
        }
        int day = cols[2] != null ? cols[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }
}
