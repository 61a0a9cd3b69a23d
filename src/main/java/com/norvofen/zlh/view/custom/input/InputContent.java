/*
 * Builds a titled text-entry row from the custom_input_content layout, with a title, an EditText
 * and an underline view. The constructor reads the XML attributes, sets the input type, hint and
 * initial text, and then attaches two listeners. A focus listener hides the hint while the field
 * is focused. A text watcher strips certain characters, reports the filtered text to one optional
 * textChange listener and cuts the text to max_length. Callers read and write the field through
 * getContent and setContent and switch its colours with setStatus.
 */
package com.norvofen.zlh.view.custom.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvofen.zlh.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入框
 */

public class InputContent extends LinearLayout {
    private TextView title,line;
    private EditText content;
    private Context context;
    /**
     * Maximum character count enforced in afterTextChanged; it is read once in the constructor
     * from attribute index 1, is 30 when unset, and nothing else in the class writes it.
     */
    private int max_length;
    public InputContent(Context context) {
        this(context, null);
    }

    public InputContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.setOrientation(VERTICAL);
        // Because attachToRoot is true, the layout's children are added directly under this
        // LinearLayout, so the returned view is this object and the lookups below search its
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_input_content, this, true);

        title = (TextView) view.findViewById(R.id.title);
        content = (EditText) view.findViewById(R.id.content);
        line = (TextView)view.findViewById(R.id.line);

        // 获取用户自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomInputContent);
        // Attributes are read by position in the CustomInputContent styleable: 3 is the title, 4
        // the hint, 5 the initial text, 0 the input type (0 when absent), 1 the maximum length and
        // 2 whether the title shows the tag icon.
        String mTitle = typedArray.getString(3);
        String mHint = typedArray.getString(4);
        String mContent = typedArray.getString(5);
        int type = typedArray.getInteger(0,0);
        max_length = typedArray.getInteger(1, 30);
        boolean tip = typedArray.getBoolean(2, false);

        typedArray.recycle();   // 释放

        if (tip){
            //添加certicon
            Drawable left1 = context.getResources().getDrawable(R.drawable.data_icon_tag);
            left1.setBounds(0, 0, left1.getMinimumWidth(), left1.getMinimumHeight());
            //是用了setCompoundDrawables方法时，需要给控件设置宽高，否则图标显示异常，
            title.setCompoundDrawables(left1,null,null,null);
        }

        // Any type outside 0–3 falls to default and keeps whatever input type the layout XML gives
        // the field.
        switch (type) {
            case 0: //普通输入
                content.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1: //电话
                content.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 2: //数字输入
                content.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 3: //邮箱
                content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            default:
                break;
        }

        title.setText(mTitle);
        content.setHint(mHint);
        content.setText(mContent);
        // Gaining focus moves the current hint into the view's tag and clears the hint; losing
        // focus copies the tag back as the hint, so the hint is restored from whatever the last
        // focus gain stored.
        content.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                EditText et = (EditText) view;
                if(!b){
                    //失去焦点
                    et.setHint(et.getTag().toString());
                }
                else{
                    //获取焦点
                    String hint = et.getHint() == null ? "" : et.getHint().toString();
                    et.setTag(hint);
                    et.setHint(null);
                }
            }
        });
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                //内容改变之前触发
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // This reads the whole field rather than the changed span; for example, "a:b"
                // filters to "ab". Calling setText runs this watcher again, but that second pass
                // sees text that is already filtered and equals its own filter result, so it does
                // not loop.
                String edit = content.getText().toString();
                String newText = stringFilter(edit);
                if(!edit.equals(newText)){
                    content.setText(newText);
                }
                //内容改变时触发
                if(textListener != null){
                    String e = content.getText().toString();
                    // The listener gets the filtered text, because it reads the field after any
                    // setText above.
                    textListener.onTextChanged(e);
                }
                // setText moves the cursor to the start, so it is put back at the end after the
                // text is filtered.
                if(!edit.equals(newText)){
                    content.setSelection(content.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //内容改变之后触发
                /**  截取字符串长度*/
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // Cuts everything from max_length to the end. For example, with a maximum of 30
                // and 32 characters, characters 30 and 31 are removed.
                if (s.length() > max_length) {
                    // Deleting from s fires the watcher again; that pass finds the length equal to
                    // max_length and stops.
                    s.delete(max_length, s.length());
                }
            }
        });
    }


    public String getContent() {
        return content.getText().toString();
    }

    public void setContent(String s) {
        content.setText(s);
        // The new text passes through the watcher, so it is filtered and cut to max_length before
        // the cursor is placed at its end.
        content.setSelection(content.length());
    }

    /**
     * true sets the hint to sub_color_third and the underline to the line colour; false sets both
     * to colorPrimary.
     */
    public void setStatus(boolean status) {
        if (status) {
            content.setHintTextColor(ContextCompat.getColor(context, R.color.sub_color_third));
            line.setBackgroundColor(ContextCompat.getColor(context,R.color.line));
        } else {
            content.setHintTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            line.setBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimary));
        }
    }
    public interface textChange {
        void onTextChanged(String s);
    }

    /**
     * Only one listener is held: each call to addTextChangedListener replaces the previous one,
     * and passing null turns notifications off.
     */
    textChange textListener;

    public void addTextChangedListener(textChange te) {
        this.textListener = te;
    }

    /**
     * 过滤特殊字符
     */
    public String stringFilter(String str) {
        // Removes slash, colon, asterisk, question mark, angle brackets, vertical bar, double
        // quote, newline and tab; the escaped colon does not add backslash to the set. A string
        // with no matches comes back unchanged, and the pattern is compiled again on every call.
        String regEx = "[/\\:*?<>|\"\n\t]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }


}
