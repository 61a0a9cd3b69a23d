package com.norvofen.zlh.view.activity.enterprise;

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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SelectHRGuideActivity extends BaseActivity {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.title)
    TextView title;
    /**
     * current changes only in onPageSelected. total is set once the image list is built, which
     * makes it 4.
     */
    int current = 0;
    int total = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_hrguide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        banner.setBannerStyle(0);
        banner.setImageLoader(new GlideImageLoader());
        banner.setDelayTime(1800);
        ArrayList<String> images = new ArrayList<>();
        Uri uri = Uri.parse("res://" + getPackageName() + "/" + R.drawable.select_hrguide_img1);
        images.add(uri.toString());

        uri = Uri.parse("res://" + getPackageName() + "/" + R.drawable.select_hrguide_img2);
        images.add(uri.toString());

        uri = Uri.parse("res://" + getPackageName() + "/" + R.drawable.select_hrguide_img3);
        images.add(uri.toString());

        uri = Uri.parse("res://" + getPackageName() + "/" + R.drawable.select_hrguide_img4);
        images.add(uri.toString());

        // Here total is 4, and the arrow handlers use it to wrap around.
        total = images.size();
        banner.setImages(images);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                current = position;
                // Cases 0 to 3 follow the image order. A page outside that range keeps the
                // previous caption.
                switch (current) {
                    case 0:
                        content.setText("选择您中意的伯乐进行服务呼叫");
                        break;
                    case 1:
                        content.setText("与伯乐确认企业需求，确定聘用伯乐");
                        break;
                    case 2:
                        content.setText("等待伯乐推送专业人才");
                        break;
                    case 3:
                        content.setText("查看伯乐推送的人才");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.start();


        // on first launch the guide closes itself after ten seconds
        if (getIntent().getBooleanExtra("isFirst",false)) {
            // The timer fires on the main thread and is disposed on DESTROY, so exit is not called
            // again after the screen is gone.
            Observable.timer(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Long>() {
                @Override
                public void accept(@NonNull Long aLong) throws Exception {
                    exit();
                }
            });
        }
    }

    @OnClick({R.id.left, R.id.right, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                // Wrap-around with total 4: left on page 0 goes to 3, right on page 3 goes to 0,
                // and other taps move by one.
                if (current <= 0) {
                    banner.onPageSelected(total -1);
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
        // The back key goes through exit so that a first launch still opens SelectHrActivity;
        // super.onKeyDown is not called for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            exit();
            return false;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Both the close path and the timer path end here, so the first-launch hand-off happens
     * whichever one fires first.
     */
    public void exit() {
        if (getIntent().getBooleanExtra("isFirst", false)) {
            // Forwards the intent it received, so every extra, isFirst included, reaches
            // SelectHrActivity.
            LoadingTool.launchActivity(this, SelectHrActivity.class, getIntent());
        }
        finish();
    }
}
