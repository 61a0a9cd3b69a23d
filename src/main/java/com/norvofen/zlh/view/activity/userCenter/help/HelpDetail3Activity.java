/*
 * Shows a fixed guide to company certification: an intro line and two numbered steps. Key phrases
 * are styled through TextAppearanceSpan over hard-coded offsets, and the banner is chosen by user
 * type as on the other help pages.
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

public class HelpDetail3Activity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_help_detail3;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding comes first, since the views are null until then.
        ButterKnife.bind(this);
        title.setText("使用攻略");
        // Same banner rule as the help list: type 1 gets one image and all other types get the
        // other.
        if (PreferencesUtility.getInstance().getType() == 1) {
            titleImage.setImageResource(R.drawable.usingthestrategy_img_banner);
        } else {
            titleImage.setImageResource(R.drawable.usingthestrategy_img_banner04);
        }

        // The intro has no step number, so it gets only a small black span and no large primary
        // one.
        SpannableString spannableString = new SpannableString("根据国家相关的法律规定，发布职位信息需要企业提交一定的资料认证。");
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv1.setText(spannableString, TextView.BufferType.SPANNABLE);

        SpannableString spannableString2 = new SpannableString("1.在\"我的\"页面点击\"认证\"功能。");
        // 0 to 2 is the "1." prefix; later offsets count from the start of the string, prefix
        // included.
        spannableString2.setSpan(new TextAppearanceSpan(this, R.style.text_size_large_primary), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 11, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv2.setText(spannableString2, TextView.BufferType.SPANNABLE);

        SpannableString spannableString3 = new SpannableString("2.按照页面提示上传企业营业执照和填写申请人信息即可，提交后等待平台审核，审核通过后即可发布职位需求。");
        // This step has three highlighted phrases, each with its own span object over a range of
        // the full string.
        spannableString3.setSpan(new TextAppearanceSpan(this, R.style.text_size_large_primary), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString3.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 9, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString3.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString3.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 37, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv3.setText(spannableString3, TextView.BufferType.SPANNABLE);
    }


    /**
     * Only the back view is handled here, and it finishes the activity.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
