/*
 * Shows the details of one entrust record, chosen by the entrust_id extra, and reacts to
 * CommissionRx values from the RxBus. initView binds the views, sets up a MultiTypeAdapter list of
 * HR entries and subscribes to the bus. processNetworkData posts the token and the entrust id, and
 * on success fills the header, the text fields and the list from the single entrustdetail
 * response. Both subscriptions are tied to the activity lifecycle through bindUntilEvent(DESTROY),
 * so their callbacks stop once the activity is destroyed.
 */
package com.norvofen.zlh.view.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CommissionRx;
import com.norvofen.zlh.bean.responsebean.entrustdetail;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.message.HrHomepageActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.person.RecommandDetailViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommandDetailActivity extends BaseActivity {

    @BindView(R.id.header)
    SimpleDraweeView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.des)
    TextView des;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.like)
    TextView like;
    @BindView(R.id.recommand_number)
    TextView recommandNumber;
    /**
     * Holds the HR rows; only entrustdetail.HrListBean has a binder registered, in initView, so
     * items of any other type have no binder.
     */
    private MultiTypeAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_recommand_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must come first, because every @BindView field is null until this call.
        ButterKnife.bind(this);
        title.setText("委托详情");
        adapter = new MultiTypeAdapter();
        list.setAdapter(adapter);
        adapter.register(entrustdetail.HrListBean.class, new RecommandDetailViewBinder());
        list.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // Receives CommissionRx values on the main thread until onDestroy. The index picks the
        // action: 100 opens a private chat, 101 opens the HR homepage, and 0, 1 or any other index
        // does nothing.
        RxBus.getInstance().register(CommissionRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<CommissionRx>() {
                    @Override
                    public void accept(CommissionRx data) throws Exception {
                        // The intent is built for every value but is only filled and used in case
                        // 101.
                        Intent intent = new Intent();
                        switch (data.getIndex()) {
                            case 0:
                            case 1:
                                break;
                            case 100:
                                // The chat target uid is stored in preferences before the chat
                                // opens, and the value's name is passed as the conversation title.
                                PreferencesUtility.getInstance().setIMtargtID(data.getUid());
                                RongIM.getInstance().startPrivateChat(RecommandDetailActivity.this, data.getUid(), data.getName());
                                break;
                            case 101:
                                // The HR homepage receives the uid and contact set to true as
                                // extras.
                                intent.putExtra("uid", data.getUid());
                                intent.putExtra("contact", true);
                                LoadingTool.launchActivity(RecommandDetailActivity.this, HrHomepageActivity.class, intent);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    protected void processNetworkData() {
        // The request body carries the stored post token and the entrust_id extra, so a missing
        // extra sends 0. A JSONException is only printed, and the request still goes out with
        // whatever fields were added before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("entrust_id", getIntent().getIntExtra("entrust_id", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is shown before the call and dismissed in both onNext and onError, so a
        // success or a failure each close it.
        progressDialog.show();
        // The call runs on the io scheduler and results arrive on the main thread, which lets
        // onNext set views directly.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .entrustdetail(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<entrustdetail>(AL.instance()) {
                    @Override
                    public void onNext(entrustdetail data) {
                        progressDialog.dismiss();
                        header.setImageURI(data.getAvatar());
                        name.setText(MyHelpers.getName(data.getName()));
                        position.setText(MyHelpers.getPosition(data.getExpect_position()));
                        time.setText(data.getCreate_time());
                        // TextUtils.isEmpty is true for both null and an empty string, so either
                        // case shows the fixed fallback text.
                        des.setText(TextUtils.isEmpty(data.getDesc()) ? "暂无更多描述" : data.getDesc());
                        like.setText(data.getHr_count() + "位伯乐对这个委托很感兴趣");
                        recommandNumber.setText("需求被推荐" + data.getRecommend_count() + "次");
                        // The hr_list replaces all adapter items, and notifyDataSetChanged redraws
                        // the whole list.
                        adapter.setItems(data.getHr_list());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, then the dialog is closed.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
