/*
 * Shows a four-page guide for HR users: a banner of bundled images with a caption for each page,
 * arrow buttons that step through the pages and wrap at both ends, and a close button. The page
 * listener keeps current in step with the banner, and the arrow handlers read current and total to
 * choose the target page.
 */
package com.norvofen.zlh.view.activity.server;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.GlideImageLoader;
import com.norvofen.zlh.view.base.BaseActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;

public class HrGuideActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.content)
    TextView content;
    /**
     * Index of the page last reported to onPageSelected; starts at 0.
     */
    int current = 0;
    /**
     * Number of guide images, set once in initView, which makes it 4.
     */
    int total = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hr_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // no indicator
        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        // Auto-advance interval in milliseconds.
        banner.setDelayTime(1800);
        ArrayList<String> images = new ArrayList<>();
        Uri uri = Uri.parse("res://" + getPackageName() + "/" + R.drawable.hr_guide_img1);
        images.add(uri.toString());
        images.add(Uri.parse("res://" + getPackageName() + "/" + R.drawable.hr_guide_img2).toString());
        images.add(Uri.parse("res://" + getPackageName() + "/" + R.drawable.hr_guide_img3).toString());
        images.add(Uri.parse("res://" + getPackageName() + "/" + R.drawable.hr_guide_img4).toString());
        total = images.size();
        banner.setImages(images);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Records the selected page and sets its caption; a position outside 0 to 3 keeps the
            // previous caption.
            @Override
            public void onPageSelected(int position) {
                current = position;
                switch (current) {
                    case 0:
                        content.setText("1，与推荐的求职者建立委托，可获得额外奖金");
                        break;
                    case 1:
                        content.setText("2，与求职者进行沟通，了解求职者的现状并给予专业上的引导");
                        break;
                    case 2:
                        content.setText("3，根据求职者的现状和需求，将简历推荐给合适的用人单位");
                        break;
                    case 3:
                        content.setText("4，企业确认启用简历，委托金到钱包");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.start();

    }

    /**
     * Wraps around: left on page 0 goes to total-1 (page 3), right on page 3 goes to page 0, and
     * otherwise each arrow moves one step. The target index is handed to banner.onPageSelected.
     */
    @OnClick({R.id.left, R.id.right, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                if (current <= 0) {
                    banner.onPageSelected(total - 1);
                } else {
                    banner.onPageSelected(current - 1);
                }
                break;
            case R.id.right:
                if (current >= total - 1) {
                    banner.onPageSelected(0);
                } else {
                    banner.onPageSelected(current + 1);
                }
                break;
            case R.id.close:
                finish();
                break;
        }
    }
}
