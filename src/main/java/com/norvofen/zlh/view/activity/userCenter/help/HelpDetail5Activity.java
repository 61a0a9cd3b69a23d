/*
 * Fills a help page of usage tips whose content depends on an integer "id" extra read from the
 * launching intent. initView binds the views, sets the fixed header title, picks a banner image
 * from the stored user type, then builds styled text for the chosen case. Each paragraph is a
 * SpannableString that applies text appearance styles over fixed character ranges, so the
 * hard-coded indices must track the literal strings exactly.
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

public class HelpDetail5Activity extends BaseActivity {

    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title)
    TextView title;

    /**
     * Copied from the intent in initView and used only there to choose which text to show.
     */
    private int id;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_help_detail5;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // A missing extra yields 0, so a caller that passes no id gets the first case.
        id = getIntent().getIntExtra("id", 0);
        title.setText("使用攻略");
        // Only a stored type of exactly 1 gets the first banner; every other value, including 0,
        // falls to banner04.
        if (PreferencesUtility.getInstance().getType() == 1) {
            titleImage.setImageResource(R.drawable.usingthestrategy_img_banner);
        } else {
            titleImage.setImageResource(R.drawable.usingthestrategy_img_banner04);
        }
        if (id == 0) {//职业年金
            SpannableString str = new SpannableString("1.职业年金是小麦君为伯乐打造的职业激励体系。奖励给为小麦作出贡献的伯乐。");
            str.setSpan(new TextAppearanceSpan(this, R.style.text_size_large_primary), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // End indices are exclusive: 16..23 covers the seven characters "职业激励体系。", full stop
            // included.
            str.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 16, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv1.setText(str, TextView.BufferType.SPANNABLE);

            SpannableString str2 = new SpannableString("2.职业年金在达成兑换条件后可进行提现！");
            str2.setSpan(new TextAppearanceSpan(this, R.style.text_size_large_primary), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 17..20 covers "提现！" and ends exactly at the string's length of 20, so shortening the
            // text without moving the range makes setSpan throw IndexOutOfBoundsException.
            str2.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 17, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv2.setText(str2, TextView.BufferType.SPANNABLE);
        } else if (id == 1) {
            title1.setText("为什么我不能接受企业委托？");
            SpannableString str = new SpannableString("确认个人主页已完善，未完善的用户无法受理企业委托。");
            // 0..9 styles "确认个人主页已完善"; this case leaves tv2 untouched.
            str.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv1.setText(str, TextView.BufferType.SPANNABLE);
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
