/*
 * Multiplies the values typed into the moneth and number fields and returns the product to the
 * caller. Both text watchers share the Number and Moneth fields. Each change re-parses its own
 * field, writes the product into the saraly label and recolors Finish, which is greyed while the
 * product is zero or less. Finish returns the product under "content" with result code 520. Back,
 * from either the button or the hardware key, returns an empty "content" with the same code.
 */
package com.norvofen.zlh.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;

public class SalaryActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.moneth)
    EditText moneth;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.saraly)
    TextView saraly;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;

    /**
     * Last parsed values of the number and moneth fields; both start at 0, so the label shows 0
     * until both are filled.
     */
    int Number = 0;
    int Moneth = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_salary;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        actionTitleSub.setText(R.string.finish);
        title.setText(getIntent().getCharSequenceExtra("title"));
        moneth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s already holds the new text here. With moneth "12" and number "8000", Moneth
                // becomes 12, the label shows 96000 and Finish takes the primary color.
                Moneth = parseCount(s.toString());
                saraly.setText(String.valueOf(Number * Moneth));
                // The int product wraps on overflow: 100000 times 100000 yields 1410065408, which
                // is shown and keeps Finish in the primary color.
                if (Number * Moneth <= 0) {
                    actionTitleSub.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_second));
                } else {
                    actionTitleSub.setTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Number = parseCount(s.toString());
                saraly.setText(String.valueOf(Number * Moneth));
                if (Number * Moneth <= 0) {
                    actionTitleSub.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_second));
                } else {
                    actionTitleSub.setTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                exit();
                break;
            case R.id.action_title_sub:
                Intent intent = new Intent();
                // Recomputed from the stored values, so it matches the label; a zero product is
                // still returned as the text "0".
                intent.putExtra("content", String.valueOf(Number * Moneth));
                setResult(520, intent);

                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as the back button, so the caller gets the
        // empty-content result in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Converts field text to an int and treats empty text, non-numeric text and numbers beyond int
     * range as 0; "-5" parses to -5.
     */
    private int parseCount(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Empty content, not a missing extra, is all that separates leaving from confirming, because
     * the result code is the same 520 that Finish uses.
     */
    private void exit() {
        Intent intent = new Intent();
        intent.putExtra("content", "");
        setResult(520, intent);
        finish();
    }
}
