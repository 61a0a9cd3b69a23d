/*
 * Shows a fixed help page on sending files, with the same title and the same type-based banner
 * choice as the other help pages. Unlike its siblings it reads no "id" extra, so every launch
 * shows the same three paragraphs, each with one styled range.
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

public class HelpDetail6Activity extends BaseActivity {

    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.title)
    TextView title;

    /**
     * Declared but never assigned or read here.
     */
    private int id;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_help_detail6;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("id", 0);
        title.setText("使用攻略");
        // A stored type of 1 selects the first banner; any other value selects banner04.
        if (PreferencesUtility.getInstance().getType() == 1) {
            titleImage.setImageResource(R.drawable.usingthestrategy_img_banner);
        } else {
            titleImage.setImageResource(R.drawable.usingthestrategy_img_banner04);
        }
        SpannableString str = new SpannableString("1）安卓可以直接打开本地文件游览器，选择想要分享的文件发送给企业用户；");
        // Indices count Java chars with an exclusive end: 6..18 covers "直接打开本地文件游览器，", comma
        // included.
        str.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 6, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv1.setText(str, TextView.BufferType.SPANNABLE);

        SpannableString str2 = new SpannableString("2）您还可以通过第三方应用，如微信，先打开文件再选择用其他应用打开，选择小麦专猎发送即可。");
        // 8..13 styles "第三方应用", the five characters after "2）您还可以通过".
        str2.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 8, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv2.setText(str2, TextView.BufferType.SPANNABLE);

        SpannableString str3 = new SpannableString("您可以通过第三方应用打开文件，再通过使用小麦专猎打开本文件的形式进行发送。");
        // 5..10 styles the same phrase "第三方应用", here starting after "您可以通过".
        str3.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv3.setText(str3, TextView.BufferType.SPANNABLE);


    }

    /**
     * Only the back view is bound, and tapping it closes the page.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
