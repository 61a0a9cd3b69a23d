/*
 * Displays a scrolling explanatory page under an immersive status bar. Its title bar starts
 * transparent over the content and turns solid white once the page is scrolled past a threshold.
 */
package com.norvofen.zlh.view.activity.server;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.StatusBar.StatusBarUtil;
import com.norvofen.zlh.utils.StatusBar.SystemBarHelper;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;

/**
 * 人脉资产说明
 */

public class AssetHelperActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_fl)
    View titleFl;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_asset_helper;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The status bar is made immersive and set to light mode, which gives dark icons, before
        // the views are bound.
        SystemBarHelper.immersiveStatusBar(this, 0);
        StatusBarUtil.from(this).setLightStatusBar(true).process();//黑色状态栏
        ButterKnife.bind(this);
        title.setText("人脉资产说明");
        // Starts transparent to match the unscrolled state; from then on the scroll listener keeps
        // the bar in sync.
        titleFl.setBackgroundColor(ContextCompat.getColor(AL.instance(), R.color.transparent));
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY is in pixels. Past 100, for example at 150, the bar turns white with a
                // dark title and the nav_back icon. At 100 or less it returns to transparent with
                // a white title and nav_back_2. Colors are reapplied on every scroll event, not
                // only when the threshold is crossed.
                if (scrollY > 100) {
                    title.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                    titleFl.setBackgroundColor(ContextCompat.getColor(AL.instance(), R.color.color_white));
                    ivBack.setImageResource(R.drawable.nav_back);

                } else {
                    ivBack.setImageResource(R.drawable.nav_back_2);
                    title.setTextColor(ContextCompat.getColor(AL.instance(), R.color.color_white));
                    titleFl.setBackgroundColor(ContextCompat.getColor(AL.instance(), R.color.transparent));

                }
            }
        });
    }

    /**
     * Only the view with id back closes the screen; ivBack is bound separately just so its icon
     * can be swapped.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
