/*
 * Shows a four-step help page on posting a job, each step a SpannableString with its number styled
 * by one appearance and quoted button or menu labels styled by another. It reads the "id" extra
 * and the stored user type like its sibling pages, but only the type affects what is shown: it
 * picks the banner. The hard-coded span ranges count Java chars, where each escaped quote is one
 * char, so editing a string requires recounting its ranges.
 */
package com.norvofen.zlh.view.activity.userCenter.help;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.base.BaseActivity;

public class HelpDetailActivity extends BaseActivity {

    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.title)
    TextView title;

    /**
     * Assigned from the intent but not read afterwards; the text does not depend on it.
     */
    private int id;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_help_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent.
        id = getIntent().getIntExtra("id", 0);
        title.setText("使用攻略");
        if (PreferencesUtility.getInstance().getType() == 1) {
            titleImage.setImageResource(R.drawable.usingthestrategy_img_banner);
        } else {
            titleImage.setImageResource(R.drawable.usingthestrategy_img_banner04);
        }

        SpannableString str = new SpannableString("1.在\"招聘\"的界面点击\"发布职位\"按钮。");
        str.setSpan(new TextAppearanceSpan(this, R.style.text_size_large_primary), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Escaped quotes count as one char each: 3..7 covers "\"招聘\"", both quotes included.
        str.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 13..18 starts at "发" after the opening quote and ends after the closing quote, covering
        // "发布职位\"".
        str.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 13, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv1.setText(str, TextView.BufferType.SPANNABLE);

        SpannableString str2 = new SpannableString("2.然后点击\"我要找人才\"的按钮。");
        str2.setSpan(new TextAppearanceSpan(this, R.style.text_size_large_primary), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 6..13 covers the quoted label "\"我要找人才\"", quotes included.
        str2.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 6, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv2.setText(str2, TextView.BufferType.SPANNABLE);

        SpannableString str3 = new SpannableString("3.根据要求完成\"职位信息输入\"，然后点击\"发布职位\"按钮即可完成需求发布。");
        str3.setSpan(new TextAppearanceSpan(this, R.style.text_size_large_primary), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Two labels are styled: 8..16 is "\"职位信息输入\"" and 21..27 is "\"发布职位\"", each with its
        // quotes.
        str3.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 8, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str3.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv3.setText(str3, TextView.BufferType.SPANNABLE);

        SpannableString str4 = new SpannableString("4.已发布的职位需求可以在\"我的\"-\"职位管理\"中查看和管理。");
        str4.setSpan(new TextAppearanceSpan(this, R.style.text_size_large_primary), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 13..24 spans the whole menu path "\"我的\"-\"职位管理\"", dash included.
        str4.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 13, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv4.setText(str4, TextView.BufferType.SPANNABLE);
    }

    /**
     * Only the back view is bound, and tapping it finishes the activity.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
