/*
 * Shows a fixed help page on free job posting and on how to send feedback, plus an image view that
 * can be previewed or saved. A tap on the image opens PhotoPreview on a one-item list holding an
 * android.resource URI for the same drawable. A long press asks whether to save that drawable to
 * external storage. Highlighted phrases use TextAppearanceSpan over hard-coded offsets, and the
 * banner follows the user type as on the other help pages.
 */
package com.norvofen.zlh.view.activity.userCenter.help;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.photoPicker.PhotoPreview;

import java.util.ArrayList;

public class HelpDetail4Activity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.wx_img)
    View wxImg;
    @BindView(R.id.tv2)
    TextView tv2;

    /**
     * Filled with one URI in initView and handed to PhotoPreview on each tap of the image.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_help_detail4;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("使用攻略");
        // The URI takes its resource id from R.drawable, so it follows regenerated resource ids.
        selectedPhotos.add("android.resource://com.norvofen.zlh/drawable/" + R.drawable.wechatimg1);

        // Type 1 gets one banner and every other type gets the other.
        if (PreferencesUtility.getInstance().getType() == 1) {
            titleImage.setImageResource(R.drawable.usingthestrategy_img_banner);
        } else {
            titleImage.setImageResource(R.drawable.usingthestrategy_img_banner04);
        }

        SpannableString spannableString = new SpannableString("小麦向您承诺，当前所有职位都是免费发布，小麦不会收取任何费用！");
        // Range 15 to 19 covers the four characters 免费发布.
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 15, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv1.setText(spannableString, TextView.BufferType.SPANNABLE);

        SpannableString spannableString2 = new SpannableString("如在搜索或发布职位中都未看到心仪的职位名称或人才，可通过\"我的\"页面中的\"反馈\"功能，告知我们您的需要，我们在收到反馈后，将会尽快更新该职位。");
        // Counting from 如 at 0, 28 to 32 covers "我的" with its quotes and 36 to 40 covers "反馈" with
        // its quotes.
        spannableString2.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 28, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 36, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv2.setText(spannableString2, TextView.BufferType.SPANNABLE);


        // Returning true consumes the long press, so the tap handler below does not also open the
        // preview.
        wxImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new MaterialDialog.Builder(HelpDetail4Activity.this)
                        .title("保存图片到本地？")
                        .positiveText("保存")
                        .buttonsGravity(GravityEnum.CENTER)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The dialog closes first, then drawable wechatimg1 is written as
                                // wechat_xiaomai.jpeg under the external storage root path using
                                // AL.instance(), and the save_success message follows.
                                dialog.dismiss();
                                FileUtils.saveDrawableToFile(AL.instance(), Environment.getExternalStorageDirectory().getPath(), "wechat_xiaomai.jpeg", R.drawable.wechatimg1);
                                showToast(getString(R.string.save_success));
                            }
                        })
                        .show();
                return true;
            }
        });

    }

    /**
     * One handler serves both views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.wx_img, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wx_img:
                // The preview opens at the only item, with the delete button hidden.
                PhotoPreview.builder()
                        .setPhotos(selectedPhotos)
                        .setShowDeleteButton(false)
                        .setCurrentItem(0)
                        .start(HelpDetail4Activity.this);
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
