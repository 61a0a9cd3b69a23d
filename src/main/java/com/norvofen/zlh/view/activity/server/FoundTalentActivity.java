/*
 * Fetches resumes ten per page and shows them as swipeable cards in a ViewPager. The "exchange"
 * button loads the next page, and "ok" opens the resume of the card in focus. The shared list
 * backs the adapter and is read by the page listener, the buttons and the broadcast receiver. When
 * there are more than three items the pager is treated as cyclic: adapter page p maps to list item
 * p-1, and the two end pages jump back into the range. onPageSelected keeps seceltUid on the item
 * in view, and a "FoundTanlet" broadcast opens the resume at a given tab index.
 */
package com.norvofen.zlh.view.activity.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.responsebean.resumeBatch;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.ResumeActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.BaseFragmentStateAdapter;
import com.norvofen.zlh.view.custom.CustPagerTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FoundTalentActivity extends BaseActivity {

    private ViewPager viewPager;
    private BaseFragmentStateAdapter baseFragmentStateAdapter;
    private View empty;
    /**
     * The page number sent with the next request; it goes up only after a non-empty response, so
     * an empty or failed page is requested again.
     */
    int page = 1;
    private View exchange, ok;
    /**
     * This list instance is handed to the adapter and then only cleared and refilled, never
     * replaced.
     */
    private ArrayList<resumeBatch.ResumesBean> list;
    /**
     * The last selected page; only the cyclic branch updates it, and that branch compares it with
     * each new position to tell a one-step swipe from a long jump.
     */
    private int mPosition;
    private String seceltUid;
    /**
     * True when more than three items were loaded; it decides both the page-to-item offset and the
     * wrap-around behaviour.
     */
    private boolean isCycle = false;
    private MyReceiver myReceiver;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_found_talent;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TextView title = (TextView) findViewById(R.id.title);
        // The role string decides the title text: one title for "hr" and another for every other
        // role.
        if (PreferencesUtility.getInstance().getRole().equals("hr")) {
            title.setText(R.string.foundtalent);
        } else {
            title.setText(R.string.sellyourself);
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        empty = findViewById(R.id.id_loading_and_retry);
        View back = findViewById(R.id.back);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.x40));
        // Keeping five pages on each side alive lets the transformer draw the neighbouring cards
        // around the centre one.
        viewPager.setOffscreenPageLimit(5);
        list = new ArrayList<>();
        viewPager.setPageTransformer(false, new CustPagerTransformer(this));
        baseFragmentStateAdapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(baseFragmentStateAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("tag", "position=" + position + ",mPosition=" + mPosition);
                // With three or fewer items there is no wrap, so page index and list index are the
                // same.
                if (list.size() <= 3) {
                    seceltUid = list.get(position).getUid();
                } else {
                    // A one-step swipe onto page 0 jumps without animation to page
                    // getListSize()-2, which by the p to p-1 mapping shows item getListSize()-3.
                    if (position == 0 && Math.max(position, mPosition) - Math.min(position, mPosition) == 1) {
                        viewPager.setCurrentItem(baseFragmentStateAdapter.getListSize() - 2, false);
                        seceltUid = list.get(baseFragmentStateAdapter.getListSize() - 3).getUid();

                    } else if (position == baseFragmentStateAdapter.getListSize() - 1 && Math.max(position, mPosition) - Math.min(position, mPosition) == 1) {

                        viewPager.setCurrentItem(1, false);
                        seceltUid = list.get(0).getUid();
                    } else if (Math.max(position, mPosition) - Math.min(position, mPosition) > list.size()) {
                        if (position > mPosition) {
                            viewPager.setCurrentItem(1, false);
                            seceltUid = list.get(0).getUid();
                        } else {
                            viewPager.setCurrentItem(baseFragmentStateAdapter.getListSize() - 2, false);
                            seceltUid = list.get(baseFragmentStateAdapter.getListSize() - 3).getUid();
                        }
                    } else {

                        // The normal case, with the one-page offset: page 5 selects list item 4.
                        seceltUid = list.get(position - 1).getUid();
                    }
                    mPosition = position;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        exchange = findViewById(R.id.exchange);
        exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getData();
            }
        });
        ok = findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent personalintent = new Intent();
                personalintent.putExtra("uid", seceltUid);
                personalintent.putExtra("review", true);
                // The resume id is looked up from the selected uid and the current list.
                personalintent.putExtra("resumeId", MyHelpers.getResumeId(seceltUid, list));
                LoadingTool.launchActivity(FoundTalentActivity.this, ResumeActivity.class, personalintent);
            }
        });
        getData();
        //注册广播
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("FoundTanlet");
        // Only senders that hold Constant.BROADCAST_PERMISSION can deliver to this receiver; it
        // stays registered until onDestroy.
        registerReceiver(myReceiver, intentFilter, Constant.BROADCAST_PERMISSION, null);
    }

    private void getData() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        JSONObject attr = new JSONObject();
        try {

            // page and pagesize are sent as strings.
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("pagesize", "10");
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and its results arrive on the main thread; the
        // subscription ends when the activity is destroyed, so callbacks never touch views after
        // that.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).resume_batch(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(this.<resumeBatch>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<resumeBatch>(AL.instance()) {
                    @Override
                    public void onNext(resumeBatch resume_batch) {
                        progressDialog.dismiss();
                        // If resumes is null the dialog is closed but the list, the views and the
                        // page number stay as they were.
                        if (resume_batch.getResumes() != null) {

                            // An empty page clears the cards and hides both action buttons until a
                            // request succeeds.
                            if (resume_batch.getResumes().size() == 0) {
                                list.clear();
                                baseFragmentStateAdapter.setAdapterData(list);
                                empty.setVisibility(View.VISIBLE);
                                exchange.setVisibility(View.INVISIBLE);
                                ok.setVisibility(View.INVISIBLE);
                            } else {
                                empty.setVisibility(View.INVISIBLE);
                                exchange.setVisibility(View.VISIBLE);
                                ok.setVisibility(View.VISIBLE);
                                list.clear();
                                list.addAll(resume_batch.getResumes());

                                baseFragmentStateAdapter.setAdapterData(list);
                                if (list.size() <= 3) {
                                    isCycle = false;
                                } else {
                                    isCycle = true;
                                }
                                // The first selection is the middle card, with the cyclic offset
                                // applied. With 10 items the pager opens page 5 and selects item
                                // 4; with 3 items it opens page 1 and selects item 1.
                                seceltUid = list.get(isCycle ? list.size() / 2 - 1 : list.size() / 2).getUid();
                                viewPager.setCurrentItem(list.size() / 2);
                                mPosition = list.size() / 2;
                                page++;
                                progressDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                        empty.setVisibility(View.VISIBLE);
                        exchange.setVisibility(View.INVISIBLE);
                        ok.setVisibility(View.INVISIBLE);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册广播
        this.unregisterReceiver(myReceiver);
    }

    //自定义广播
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing index is 0; in non-cyclic mode it becomes 1 below and maps to item 0.
            int tabIndex = intent.getIntExtra("tabIndex", 0);
            Intent personalintent = new Intent();
            // In non-cyclic mode the index is shifted by one so that the shared tabIndex-1 lookup
            // reaches the same item. For example, tabIndex 2 gives item 2 here but item 1 in
            // cyclic mode.
            if (!isCycle) {
                tabIndex =tabIndex+ 1;
            }
            // Indexes outside the list are ignored and no screen is opened.
            if (tabIndex-1<list.size()&&tabIndex-1>=0){
            // The url carries the item's uid and the current user's uid; the resume id is taken
            // straight from the list item.
            personalintent.putExtra("url", "https://www.app.example/#/personal/preArchivesPer?uid=" +
                    list.get(tabIndex - 1).getUid()+ "&role_type=hr" + "&hr_id=" + UserInfo.instance().getUid());
            personalintent.putExtra("uid", list.get(tabIndex-1).getUid());
            personalintent.putExtra("review", true);
            personalintent.putExtra("resumeId", list.get(tabIndex - 1).getResume_id());
            LoadingTool.launchActivity(FoundTalentActivity.this, ResumeActivity.class, personalintent);}

        }
    }
}
