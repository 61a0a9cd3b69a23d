/*
 * Shows three full-screen images in a ViewPager and reveals the enter button only on the last one.
 * The adapter builds a fresh ImageView for each page when the pager asks for it and removes it
 * when the pager drops it, using the view itself as the page key. Tapping enter starts the next
 * screen with isLaunch set and closes the guide.
 */
package com.norvofen.zlh.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.StatusBar.SystemBarHelper;
import com.norvofen.zlh.view.activity.login.IdChoiceActivity;
import com.norvofen.zlh.view.base.BaseActivity;

/**
 * First-run guide pages; the button on the last page goes on like LaunchActivity.toMainPage: role
 * choice when nobody is logged in, the main tabs otherwise.
 */
public class GuideActivity extends BaseActivity {

    /**
     * The page count and the last-page check both read this array, so adding a page needs no other
     * change.
     */
    private static final int[] PAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.enter)
    View enter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarHelper.immersiveStatusBar(this, 0);
        ButterKnife.bind(this);
        // Hidden at the start because onPageSelected is not called for the first page shown.
        enter.setVisibility(View.GONE);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                enter.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick(R.id.enter)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("isLaunch", true);
        // An empty only-code is treated as not logged in and leads to the role choice screen.
        if (TextUtils.isEmpty(UserInfo.instance().getOnlyCode())) {
            LoadingTool.launchActivity(this, IdChoiceActivity.class, intent);
        } else {
            LoadingTool.launchActivity(this, TablesActivity.class, intent);
        }
        // Finishing removes the guide from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }
}
