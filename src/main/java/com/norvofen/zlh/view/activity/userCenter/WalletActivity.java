/*
 * Wallet screen that shows the current balance from a balance query and hosts three tabbed
 * fragment pages (all, income, expense) under an indicator. Each page is a MingXiDetailsFragment
 * that learns its tab index through arguments. Bill taps reach this activity as WithdrawDetailRx
 * events on the RxBus rather than as direct calls, and open one of two detail screens with the
 * bill id. The balance is queried in initView and again whenever a result comes back, such as
 * after returning from the withdraw form.
 */
package com.norvofen.zlh.view.activity.userCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.WithdrawDetailRx;
import com.norvofen.zlh.bean.responsebean.userBalanceQuerey;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.SharedPreferenceUtil;
import com.norvofen.zlh.utils.SoundUtils;
import com.norvofen.zlh.utils.UIUtils;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.userCenter.person.WithdrawIncomeActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.UserCenter.MingXiDetailsFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.jump)
    TextView jump;
    @BindView(R.id.moretab_indicator)
    FixedIndicatorView moretabIndicator;
    @BindView(R.id.moretab_viewPager)
    ViewPager viewPager;
    @BindView(R.id.account_number)
    TextView accountNumber;

    /**
     * Tab labels in page order; the array's length is the page count, and index i becomes the
     * tabIndex of page i.
     */
    private String[] tags = {"全部", "收入", "支出"};
    /**
     * This is assigned in initView before the adapter is attached, because getViewForTab inflates
     * tabs with it.
     */
    private LayoutInflater inflate;
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.my_wallet);

        moretabIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
        // The bar under the selected tab uses the primary colour.
        moretabIndicator.setScrollBar(new TextWidthColorBar(this,moretabIndicator, ContextCompat.getColor(this,R.color.colorPrimary),
                10));
        // Selected tab text uses the primary colour and the other tabs use sub_color_first.
        moretabIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(
                ContextCompat.getColor(this, R.color.colorPrimary),
                ContextCompat.getColor(this, R.color.sub_color_first)));
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not rebuild the fragments.
        viewPager.setOffscreenPageLimit(2);

        indicatorViewPager = new IndicatorViewPager(moretabIndicator, viewPager);
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));

        // Events are handled on the main thread, and the subscription ends at DESTROY, so no
        // screen is launched from a destroyed activity.
        RxBus.getInstance().register(WithdrawDetailRx.class).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<WithdrawDetailRx>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<WithdrawDetailRx>() {
                    @Override
                    public void accept(WithdrawDetailRx data) throws Exception {
                        // Only events with index 0 are acted on. The isIncome flag chooses the
                        // income detail screen over the withdraw record detail, and both receive
                        // the same bill_id extra.
                        if(data.getIndex() == 0){
                            Intent intent = new Intent();
                            intent.putExtra("bill_id",data.getBill_id());
                            if(data.isIncome()){
                                LoadingTool.launchActivity(WalletActivity.this,WithdrawIncomeActivity.class,intent);
                            }else{
                                LoadingTool.launchActivity(WalletActivity.this, WithdrawRecordDetailActivity.class,intent);
                            }
                        }
                    }
                });
        setData();

        // The wallet sound plays only when the user's sound switch is on.
        if(SharedPreferenceUtil.getSoundSwith()) {
            SoundUtils.getInstance(AL.instance())
                    .playRinging(SoundUtils.Wallet);
        }
    }

    /**
     * Posts the token as JSON and shows the returned balance. The call runs on the io scheduler
     * and its result is handled on the main thread. The error callback is empty, so a failed query
     * leaves the previous text in place.
     */
    private void setData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).userBalanceQuerey(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<userBalanceQuerey>(AL.instance()) {
                    @Override
                    public void onNext(userBalanceQuerey rb) {
                        // Concatenating with an empty string gives the balance's default string
                        // form; for example, 12.5 shows as "12.5".
                        accountNumber.setText(""+rb.getBalance());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result starts a fresh query, whatever its request or result code, so the
        // balance reflects a withdrawal made on the form.
        setData();
    }

    @OnClick({R.id.back, R.id.jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.jump:
                Intent intent = new Intent();
                // The displayed balance text goes in as the "amount" extra, and request code 0
                // brings control back to onActivityResult, which queries the balance again.
                intent.putExtra("amount",accountNumber.getText().toString());
                LoadingTool.launchResultActivity(this, WithdrawActivity.class,intent,0);
                break;
        }
    }

    /**
     * Supplies both the indicator's tabs and the pager's pages, with both indexed by the same
     * position into tags.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tags.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // Each tab view is inflated once and then reused, and the cast below relies on the
                // layout's root being a TextView.
                convertView = inflate.inflate(R.layout.tab_community_top, container, false);
            }

            TextView textView = (TextView) convertView;
            // position is always below getCount(), so the modulo leaves it unchanged; for example,
            // position 2 shows the third label.
            textView.setText(tags[position % tags.length]);
            // Converts 2 dp to pixels for the side and bottom padding, with no top padding.
            int dip2px = UIUtils.dip2px(AL.instance(), 2);
            textView.setPadding(dip2px, 0, dip2px, dip2px);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // A new fragment is made for each request, and its tabIndex argument (0, 1 or 2) tells
            // it which list to show.
            MingXiDetailsFragment fragment = new MingXiDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tabIndex", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager treat every page as changed when the
            // adapter is notified, so pages are rebuilt rather than kept.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
