/*
 * Builds a titled selection row from the custom_input_select layout, with a title, a read-only
 * TextView for the chosen value, an arrow image and an underline. Its title, hint, initial text
 * and optional tag icon come from the same styleable and the same positions that InputContent
 * uses. It adds no listeners, so text passed to setContent is shown exactly as given. setStatus
 * swaps colours and the arrow image together.
 */
package com.norvofen.zlh.view.custom.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvofen.zlh.R;

/**
 * 输入选择框
 */

public class InputSelect extends RelativeLayout {
    private TextView title, content, line;
    private Context context;
    private ImageView go;

    public InputSelect(Context context) {
        this(context, null);
    }

    public InputSelect(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputSelect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // With attachToRoot true, the inflated children sit directly under this RelativeLayout and
        // the lookups below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_input_select, this, true);

        title = (TextView) view.findViewById(R.id.title);
        content = (TextView) view.findViewById(R.id.content);
        line = (TextView) view.findViewById(R.id.line);
        go = (ImageView) view.findViewById(R.id.go);

        // 获取用户自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomInputContent);
        // Index 3 is the title, 4 the hint, 5 the initial text and 2 the tag-icon flag; the input
        // type and maximum length at indices 0 and 1 are not read here.
        String mTitle = typedArray.getString(3);
        String mHint = typedArray.getString(4);
        String mContent = typedArray.getString(5);
        boolean tip = typedArray.getBoolean(2, false);

        typedArray.recycle();   // 释放

        if (tip) {
            //添加certicon
            Drawable left1 = context.getResources().getDrawable(R.drawable.data_icon_tag);
            left1.setBounds(0, 0, left1.getMinimumWidth(), left1.getMinimumHeight());
            //是用了setCompoundDrawables方法时，需要给控件设置宽高，否则图标显示异常，
            title.setCompoundDrawables(left1, null, null, null);
        }

        title.setText(mTitle);
        content.setHint(mHint);
        content.setText(mContent);
    }

    public String getContent() {
        return content.getText().toString();
    }

    public void setContent(String s) {
        // Unlike InputContent, no character filtering or length limit applies, and the cursor is
        // not moved.
        content.setText(s);
    }

    /**
     * Along with the hint and underline colours that InputContent also switches, status picks the
     * arrow image: list_more for true and list_icon_more_s for false.
     */
    public void setStatus(boolean status) {
        if (status) {
            content.setHintTextColor(ContextCompat.getColor(context, R.color.sub_color_third));
            line.setBackgroundColor(ContextCompat.getColor(context, R.color.line));
            go.setImageResource(R.drawable.list_more);
        } else {
            go.setImageResource(R.drawable.list_icon_more_s);
            content.setHintTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            line.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
    }
}
