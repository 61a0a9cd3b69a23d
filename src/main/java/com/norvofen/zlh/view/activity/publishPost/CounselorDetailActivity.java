/*
 * Shows a counselor's profile, identified by the "uid" extra, as one vertical list of sections.
 * initView registers a view binder for each section class. processNetworkData requests the adviser
 * data with the stored token and the uid, then builds the list: base info, assets, other info and
 * service list, each followed by a Gap20 spacer. The progress dialog is shown before the request
 * and dismissed on success or error.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.Gap20;
import com.norvofen.zlh.bean.responsebean.adviserData;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.Gap20ViewBinder;
import com.norvofen.zlh.view.binder.publish.CounselorAsset;
import com.norvofen.zlh.view.binder.publish.CounselorAssetViewBinder;
import com.norvofen.zlh.view.binder.publish.CounselorBaseInfo;
import com.norvofen.zlh.view.binder.publish.CounselorBaseInfoViewBinder;
import com.norvofen.zlh.view.binder.publish.CounselorOtherInfo;
import com.norvofen.zlh.view.binder.publish.CounselorOtherInfoViewBinder;
import com.norvofen.zlh.view.binder.publish.CounselorServiceList;
import com.norvofen.zlh.view.binder.publish.CounselorServiceListViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class CounselorDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    RecyclerView list;
    private MultiTypeAdapter adapter;
    /**
     * Read from the intent before the request is built. A null uid means no uid key is sent, since
     * org.json removes a key when put is called with a null value.
     */
    private String uid;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_counselor_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        uid=getIntent().getStringExtra("uid");
        ButterKnife.bind(this);
        title.setText("TA的资料");
        // Every class that onNext adds to the item list must be registered here, because
        // MultiTypeAdapter cannot display an item whose class has no binder.
        adapter = new MultiTypeAdapter();
        adapter.register(CounselorBaseInfo.class, new CounselorBaseInfoViewBinder());
        adapter.register(Gap20.class, new Gap20ViewBinder());
        adapter.register(CounselorOtherInfo.class, new CounselorOtherInfoViewBinder());
        adapter.register(CounselorServiceList.class, new CounselorServiceListViewBinder());
        adapter.register(CounselorAsset.class, new CounselorAssetViewBinder());
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(AL.instance(),LinearLayoutManager.VERTICAL,false));
        // Promises the RecyclerView that adapter changes do not alter its own size, which lets it
        // skip some layout passes when items change.
        list.setHasFixedSize(true);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void processNetworkData() {
        progressDialog.show();
        JSONObject jsonObject=new JSONObject();

        // A JSONException is only printed, and the request is still sent.
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid",uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs on the io scheduler and delivers on the main thread. bindToLifecycle disposes the
        // subscription at the lifecycle event that matches where it was made, so a late response
        // does not reach a finished activity.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).adviserData(jsonObject).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<adviserData>(AL.instance()) {
            @Override
            public void onNext(adviserData data) {
                progressDialog.dismiss();
                // Builds exactly eight items, four sections each followed by a Gap20 spacer, and
                // setItems replaces any earlier list rather than appending to it.
                Items items=new Items();
                items.add(new CounselorBaseInfo(data.getAvatar(),data.getHas_like(),data.getName(),data.getService_order_num(),data.getLevel()));
                items.add(new Gap20());
                items.add(new CounselorAsset(data.getAssets_amount(),data.getAssets_valuation(),data.getAssets_rate()));
                items.add(new Gap20());
                items.add(new CounselorOtherInfo(data.getTalent_field(),data.getPerson_follow_count(),data.getTalent_post(),data.getOnlycode(),data.getTelephone()));
                items.add(new Gap20());
                items.add(new CounselorServiceList(data.getPost_list()));
                items.add(new Gap20());
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber handles the error first; the dialog is then dismissed so it
                // does not stay open after a failed request.
                super.onError(e);
                progressDialog.dismiss();
            }
        });
    }
}
