/*
 * Measures the content twice after new text arrives: once with no line limit to count its lines,
 * and again at the collapsed height if the count is over the limit. setText resets to the
 * collapsed state and raises a flag that the next onMeasure consumes, and later measures pass
 * straight through. The toggle's click switches between the limit and no limit without counting
 * lines again.
 */
package com.norvofen.zlh.view.custom.expandabletextview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Long text shown collapsed to a few lines with a "展开" / "收起" toggle under it; the toggle only
 * appears when the text needs more lines than the collapsed height.
 */
public class ExpandableTextView extends LinearLayout {
    private static final int MAX_COLLAPSED_LINES = 4;
    private final TextView content;
    private final TextView toggle;
    private boolean collapsed = true;
    /** Set by setText: the next measure decides again whether the toggle is needed. */
    private boolean relayout;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        content.setTextColor(Color.parseColor("#666666"));
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.setLineSpacing(0, 1.2f);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggle = new TextView(context);
        toggle.setTextColor(Color.parseColor("#3F8CFF"));
        toggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        toggle.setGravity(Gravity.END);
        toggle.setPadding(0, 8, 0, 8);
        toggle.setVisibility(GONE);
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapsed = !collapsed;
                // Integer.MAX_VALUE lifts the line limit for the expanded state, and setMaxLines
                // itself asks for a new layout.
                content.setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
                toggle.setText(collapsed ? "展开" : "收起");
            }
        });
        addView(toggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        // Each new text starts collapsed, whatever state the previous text was left in.
        collapsed = true;
        relayout = true;
        content.setText(text);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!relayout) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The flag is cleared before measuring, so the setMaxLines and setVisibility calls below,
        // which request layout themselves, do not run this check again.
        relayout = false;
        // Measure the full text first to learn whether it needs the toggle at all.
        content.setMaxLines(Integer.MAX_VALUE);
        toggle.setVisibility(GONE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getLineCount is only meaningful after the measure above. With 4 or fewer lines the
        // toggle stays hidden and the full text stays shown.
        if (content.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        toggle.setVisibility(VISIBLE);
        toggle.setText("展开");
        content.setMaxLines(MAX_COLLAPSED_LINES);
        // In the second pass the content stops at 4 lines and the visible toggle adds its height,
        // so the final size matches what is drawn. For example, a 9-line text is measured as 4
        // lines plus the toggle.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
