/*
 * Lets the user view or edit one piece of text and then returns it to the caller. The caller's
 * Intent extras set the mode. isSingle shows the single-line field and hides the multi-line one,
 * or the other way round. content pre-fills the visible field, title and hintContent label it,
 * isNumber limits the single-line field to digits, and noInput makes the screen read-only. Finish
 * returns the visible field's text under "content" with result code INPUT_OK. The back button
 * finishes without setting a result, so the caller receives a cancelled result.
 */
package com.norvofen.zlh.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;

public class InputInformtionActivity extends BaseActivity {

    /**
     * Result code sent back with the edited text; it equals the literal that SalaryActivity passes
     * to setResult.
     */
    public static final int INPUT_OK = 520;
    @BindView(R.id.et_signle)
    EditText etSignle;
    /**
     * Read once in initView; back() reads it again to choose which field's text to return.
     */
    private boolean isSingle;
    private CharSequence content;
    @BindView(R.id.et_more)
    EditText etMore;
    @BindView(R.id.rl_singleLine)
    RelativeLayout rlSingleLine;
    @BindView(R.id.rl_moreLine)
    RelativeLayout rlMoreLine;
    //是否薪资
    private boolean isSalary;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    private boolean isNumber;
    /**
     * When true, both fields are disabled and Finish is hidden, so the screen can only be left
     * through back, which returns no content.
     */
    private boolean noInput;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_input_informtion;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        actionTitleSub.setText(R.string.finish);
        isSingle = getIntent().getBooleanExtra("isSingle", false);
        isNumber = getIntent().getBooleanExtra("isNumber", false);
        title.setText(getIntent().getCharSequenceExtra("title"));
        content = getIntent().getCharSequenceExtra("content");
        isSalary = getIntent().getBooleanExtra("isSalary", false);
        noInput = getIntent().getBooleanExtra("noInput", false);
        if (isSingle) {
            rlMoreLine.setVisibility(View.GONE);
            // An empty or missing content extra leaves the field blank so the hint can show.
            if (!TextUtils.isEmpty(content)) {
                etSignle.setText(content);
            }
            // Posted rather than called directly, so the cursor moves to the end of the pre-filled
            // text after the view's queued work has run; with content "abc" the caret lands at 3.
            etSignle.post(new Runnable() {
                @Override
                public void run() {
                    etSignle.setSelection(etSignle.getText().length());
                }
            });
            etSignle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            if (!TextUtils.isEmpty(getIntent().getStringExtra("hintContent"))) {
                etSignle.setHint(getIntent().getStringExtra("hintContent"));
            }
        } else {
            rlSingleLine.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(content)) {
                etMore.setText(content);
            }
            etMore.setSelection(etMore.getText().length());
            etMore.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            if (!TextUtils.isEmpty(getIntent().getStringExtra("hintContent"))) {
                etMore.setHint(getIntent().getStringExtra("hintContent"));
            }
        }
        // This applies to the single-line field even in multi-line mode. setFilters replaces any
        // existing filters, so the field then takes at most 8 characters and a ninth typed digit
        // is dropped.
        if (isNumber) {
            etSignle.setInputType(InputType.TYPE_CLASS_NUMBER);
            etSignle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        }
        if (noInput) {
            etSignle.setEnabled(false);
            etMore.setEnabled(false);
            actionTitleSub.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                back();
                break;
            default:
                break;
        }
    }

    /**
     * Reads only the field that matches isSingle, so text in the hidden field is never returned;
     * an empty field returns an empty string, not a missing extra.
     */
    private void back() {
        Intent intent = new Intent();
        String text;
        if (isSingle) {
            text = etSignle.getText().toString();
        } else {
            text = etMore.getText().toString();
        }
        intent.putExtra("content", text);
        setResult(INPUT_OK, intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // getCurrentFocus() returns null when no view holds focus, and that would throw here; the
        // empty catch absorbs it so onPause still completes after super.onPause().
        try {
            // hiding the keyboard
            ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
