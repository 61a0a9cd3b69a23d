/*
 * Shows a fixed five-step help page with an image view that supports two gestures. A tap opens a
 * full-screen preview of one bundled image through PhotoPreview, fed from selectedPhotos. A long
 * press opens a confirmation dialog whose positive button writes the same drawable to a JPEG file
 * in external storage and then shows a toast. The banner is fixed here, not chosen by user type as
 * in the sibling help pages.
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
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.photoPicker.PhotoPreview;

import java.util.ArrayList;

public class HelpDetail7Activity extends BaseActivity {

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
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.wx_img)
    View wxImg;
    /**
     * Holds the single image URI handed to the preview; it is filled once in initView and never
     * changed.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_help_detail7;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("使用攻略");
        // The banner here does not depend on the stored user type.
        titleImage.setImageResource(R.drawable.usingthestrategy_img_banner02);
        // The preview is given this resource URI, built from R.drawable.wechatimg1, the same
        // drawable the save dialog writes.
        selectedPhotos.add("android.resource://com.norvofen.zlh/drawable/" + R.drawable.wechatimg1);
        SpannableString str = new SpannableString("1.主动向企业介绍自己的优势，并帮助企业分析他所需求的职位人才特性。");
        str.setSpan(new TextAppearanceSpan(this, R.style.text_size_large_primary), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 0..2 styles the step number "1." and 2..4 styles "主动".
        str.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 16..22 covers "帮助企业分析"; the end index is exclusive.
        str.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv1.setText(str, TextView.BufferType.SPANNABLE);

        SpannableString str2 = new SpannableString("2.向企业介绍自己手上的人才优势。");
        str2.setSpan(new TextAppearanceSpan(this, R.style.text_size_large_primary), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 12..16 styles "人才优势", leaving the closing full stop unstyled.
        str2.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv2.setText(str2, TextView.BufferType.SPANNABLE);

        SpannableString str3 = new SpannableString("3.与企业建立信任感，接受/邀请企业的服务委托。");
        str3.setSpan(new TextAppearanceSpan(this, R.style.text_size_large_primary), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 5..10 styles "建立信任感".
        str3.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv3.setText(str3, TextView.BufferType.SPANNABLE);

        SpannableString str4 = new SpannableString("4.向企业推荐优质的人才。");
        str4.setSpan(new TextAppearanceSpan(this, R.style.text_size_large_primary), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 5..7 styles "推荐", the two characters after "4.向企业".
        str4.setSpan(new TextAppearanceSpan(this, R.style.text_size_small_black), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv4.setText(str4, TextView.BufferType.SPANNABLE);

        SpannableString str5 = new SpannableString("5.推荐完成，推荐金到手，就是这么简单！");
        str5.setSpan(new TextAppearanceSpan(this, R.style.text_size_large_primary), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the step number is styled in this last line.
        tv5.setText(str5, TextView.BufferType.SPANNABLE);

        // This long-click listener is set by hand, while the tap on the same view comes from the
        // @OnClick binding below; the two listeners exist side by side.
        wxImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new MaterialDialog.Builder(HelpDetail7Activity.this)
                        .title("保存图片到本地？")
                        .positiveText("保存")
                        .buttonsGravity(GravityEnum.CENTER)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The dialog is closed first, so it is already gone while the file
                                // is written.
                                dialog.dismiss();
                                // Writes R.drawable.wechatimg1 as "wechat_xiaomai.jpeg" at the
                                // root of external storage, with AL.instance() as the first
                                // argument; an existing file of that name sits at the same path.
                                FileUtils.saveDrawableToFile(AL.instance(),
                                        Environment.getExternalStorageDirectory().getPath(),
                                        "wechat_xiaomai.jpeg",
                                        R.drawable.wechatimg1);
                                // The toast follows the save call directly, with no result
                                // checked.
                                showToast(getString(R.string.save_success));
                            }
                        }).show();
                // Returning true marks the long press as handled, so Android does not also run the
                // tap handler when the finger is lifted.
                return true;
            }
        });
    }

    /**
     * One handler serves both views and branches on the clicked view's id.
     */
    @OnClick({R.id.back, R.id.wx_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.wx_img:
                // Opens the preview on the single URI at index 0 with deleting turned off, so the
                // one-item list cannot be emptied from the preview.
                PhotoPreview.builder()
                        .setPhotos(selectedPhotos)
                        .setShowDeleteButton(false)
                        .setCurrentItem(0)
                        .start(this);
                break;
        }
    }
}
