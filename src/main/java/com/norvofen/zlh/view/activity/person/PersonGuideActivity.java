/*
 * Runs a three-page image guide with a caption that follows the selected page. Left and right
 * arrows step through the pages and wrap around at the ends. When launched with isFirst set, the
 * guide also closes itself after ten seconds. Close, back, and that timer all go through exit(),
 * which on a first launch continues to SelectHrActivity before finishing.
 */
package com.norvofen.zlh.view.activity.person;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.GlideImageLoader;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.view.activity.publishPost.SelectHrActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PersonGuideActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_person_guide;
    }

    /**
     * current holds the last selected page index from 0 to total - 1, and total is the number of
     * guide images, set once in initView.
     */
    int current = 0;

    int total = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setDelayTime(1800);
        ArrayList<String> images = new ArrayList<>();
        Uri uri = Uri.parse("res://" + getPackageName() + "/" + R.drawable.person_guide_img1);
        images.add(uri.toString());
        uri = Uri.parse("res://" + getPackageName() + "/" + R.drawable.person_guide_img2);
        images.add(uri.toString());
        uri = Uri.parse("res://" + getPackageName() + "/" + R.drawable.person_guide_img3);
        images.add(uri.toString());
        total = images.size();
        banner.setImages(images);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Captions exist for pages 0 to 2 only, one for each image added above; a page
                // added without a new case keeps the caption it had before.
                current = position;
                switch (current) {
                    case 0:
                        content.setText("1，描述自己的需求，选择需要被推荐的次数");
                        break;
                    case 1:
                        content.setText("2，与伯乐沟通，确定最合适的那个伯乐");
                        break;
                    case 2:
                        content.setText("3，等待伯乐的推荐，做好准备迎接企业的面试");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.start();
        if (getIntent().getBooleanExtra("isFirst", false)) {

            // On a first launch the guide ends itself after 10 seconds; binding to DESTROY drops
            // the timer if the user leaves earlier, so exit is not called a second time.
            Observable.timer(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Consumer<Long>() {

                                   @Override
                                   public void accept(@NonNull Long aLong) throws Exception {
                                       exit();
                                   }
                               }
                    );
        }
    }

    @OnClick({R.id.left, R.id.right, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                // Wraps around: with 3 images, left on page 0 asks for page 2, and right on page 2
                // asks for page 0.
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
                exit();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is sent through exit, so a first launch still goes on to SelectHrActivity;
        // returning false skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // The first-launch path hands this activity's own intent to SelectHrActivity, so its
        // extras, isFirst included, travel along.
        if (getIntent().getBooleanExtra("isFirst", false)) {
            LoadingTool.launchActivity(PersonGuideActivity.this, SelectHrActivity.class, getIntent());
        }
        finish();
    }
}
