/*
 * Shows the test result from three int extras and lets the user share a link to WeChat. The share
 * popup is created on the first share tap and reused after that. The share link carries the user's
 * name, a scaled assets_evaluation and assets_amount. The header back button is hidden and its
 * click case does nothing, so R.id.to_assets, which finishes the activity, is the on-screen way
 * out.
 */
package com.norvofen.zlh.view.activity.contact;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.utils.shareUtils;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.popupwindow.SharePopView;

/**
 * 人脉二度详细评测结果
 */

public class ContactsTestFinshActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.asset_add)
    TextView assetAdd;
    private int assets_evaluation;
    private int add_assets_evaluation;
    private SharePopView sharePopView;
    private int assets_amount;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_contacts_test_finsh;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra defaults to 0, so the screen shows zeros rather than failing.
        assets_evaluation = getIntent().getIntExtra("assets_evaluation", 0);
        add_assets_evaluation = getIntent().getIntExtra("add_assets_evaluation", 0);
        assets_amount=getIntent().getIntExtra("assets_amount",0);
        // Binding must come before the setText calls below, because the bound view fields are null
        // until then.
        ButterKnife.bind(this);
        title.setText("人脉二度评测");
        // INVISIBLE rather than GONE keeps the back button's space in the header layout while
        // hiding it.
        back.setVisibility(View.INVISIBLE);
        String text = "当前资产估值" + assets_evaluation + "份";
        assetAdd.setText(String.valueOf(add_assets_evaluation));
        // The text passes through Html.fromHtml, so any markup in it would be rendered; here it
        // holds plain characters and the number.
        tip.setText(Html.fromHtml(text));
    }

    @OnClick({R.id.back, R.id.share, R.id.to_assets})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                break;
            case R.id.share:
                // The popup is built once and kept in the field. Its callbacks read
                // assets_evaluation and assets_amount when a button is clicked, not when the popup
                // is created.
                if (sharePopView == null) {
                    sharePopView = new SharePopView(this, getWindow().getDecorView().getRootView()) {
                        @Override
                        public void onTopButtonClick() {
                            sharePopView.dismiss();
                            // assets_evaluation / 10000 is integer division and truncates: 25000
                            // gives 2, and 9999 gives 0. The chat share passes the link, a title
                            // and a description.
                            shareUtils.instance(AL.instance()).shareToWXSceneSession("http://h5.campaign.example/820/1.html?n=" + UserInfo.instance().getName() + "&t=" + assets_evaluation / 10000 + "&c=" + assets_amount,
                                    "其实你也有一座矿", "小声告诉你，你的资产远超你的想象!");
                        }

                        @Override
                        public void onBottomButtonClick() {
                            sharePopView.dismiss();
                            // The timeline variant builds the same link, and additionally passes
                            // an image URL as its last argument.
                            shareUtils.instance(AL.instance()).shareToWXSceneTimeline("http://h5.campaign.example/820/1.html?n=" + UserInfo.instance().getName() + "&t=" + assets_evaluation / 10000 + "&c=" + assets_amount,
                                    "其实你也有一座矿", "小声告诉你，你的资产远超你的想象!", "http://static.bucket.example/logo.png");
                        }
                    };
                    sharePopView.show();
                } else {
                    sharePopView.show();
                }
                break;
            case R.id.to_assets:
                finish();
                break;
        }
    }
}
