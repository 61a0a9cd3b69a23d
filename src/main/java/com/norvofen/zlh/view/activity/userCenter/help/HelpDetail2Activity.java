/*
 * Shows a fixed seven-step guide, one step per TextView, under the same user-type banner as the
 * help list. Each step is a SpannableString. TextAppearanceSpan gives the leading number, such as
 * "1.", the large primary style and gives chosen phrases the small black style. Span offsets are
 * hard-coded, so any change to a step's text means recounting them.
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

public class HelpDetail2Activity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_help_detail2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views must be bound before the texts below are set.
        ButterKnife.bind(this);

        title.setText("使用攻略");
        title1.setText("\"找伯乐\"，您的专属人事部");
        // Type 1 gets one banner and every other type gets the other, matching the list screen.
        if (PreferencesUtility.getInstance().getType() == 1) {
            titleImage.setImageResource(R.drawable.usingthestrategy_img_banner);
        } else {
            titleImage.setImageResource(R.drawable.usingthestrategy_img_banner04);
        }

        // Offsets count UTF-16 units from the start of the string, with each Chinese character and
        // each escaped quote mark taking one unit and the end index excluded.
        SpannableString spannableString = new SpannableString("1.企业存在招人难、成本高、没人力资源，选择\"找伯乐\"准没错。");
        // Range 0 to 2 covers the step number and its dot, here "1.".
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.text_size_large_primary),0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black),23,27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // BufferType.SPANNABLE keeps the text as a Spannable so the applied spans are shown.
        tv1.setText(spannableString, TextView.BufferType.SPANNABLE);

        SpannableString spannableString2 = new SpannableString("2.在\"招聘\"的界面点击\"发布职位\"按钮。");
        spannableString2.setSpan(new TextAppearanceSpan(this, R.style.text_size_large_primary),0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Index 2 is 在, so 3 to 7 covers 招聘 together with both of its quote marks.
        spannableString2.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black),3,7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 12 to 18 likewise spans 发布职位 with the quote marks on either side.
        spannableString2.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black),12,18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv2.setText(spannableString2, TextView.BufferType.SPANNABLE);

        SpannableString spannableString3 = new SpannableString("3.然后点击\"我要找伯乐\"的钮即。");
        spannableString3.setSpan(new TextAppearanceSpan(this, R.style.text_size_large_primary),0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // SPAN_EXCLUSIVE_EXCLUSIVE only matters if text is later inserted at a span's edge; such
        // text would not take on the span's style.
        spannableString3.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black),6,13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv3.setText(spannableString3, TextView.BufferType.SPANNABLE);

        SpannableString spannableString4 = new SpannableString("4.根据要求完成职位需求信息输入，之后完成该需求的费用支付即可。");
        spannableString4.setSpan(new TextAppearanceSpan(this, R.style.text_size_large_primary),0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString4.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black),8,16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each highlighted phrase needs its own span object, since setting one span instance again
        // only moves it to the newer range.
        spannableString4.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black),25,29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv4.setText(spannableString4, TextView.BufferType.SPANNABLE);

        SpannableString spannableString5 = new SpannableString("5.完成支付后，大数据将根据需求推荐出最优的伯乐。");
        spannableString5.setSpan(new TextAppearanceSpan(this, R.style.text_size_large_primary),0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString5.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black),16,24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv5.setText(spannableString5, TextView.BufferType.SPANNABLE);

        SpannableString spannableString6 = new SpannableString("6.您只需要要求心仪的伯乐完成企业的职位要求，然后坐等伯乐推荐人才即可。");
        spannableString6.setSpan(new TextAppearanceSpan(this, R.style.text_size_large_primary),0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString6.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black),6,22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv6.setText(spannableString6, TextView.BufferType.SPANNABLE);

        SpannableString spannableString7 = new SpannableString("7.需求结束。");
        // The last step styles only its number.
        spannableString7.setSpan(new TextAppearanceSpan(this, R.style.text_size_large_primary),0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv7.setText(spannableString7, TextView.BufferType.SPANNABLE);
    }


    /**
     * The back view only finishes the activity.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
