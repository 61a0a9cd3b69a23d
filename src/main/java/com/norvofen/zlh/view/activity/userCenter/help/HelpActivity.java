/*
 * Lists help topics fetched from the server and opens a matching detail screen when a HelpRx event
 * arrives on RxBus. initView wires the RecyclerView to a MultiTypeAdapter and subscribes to the
 * bus. processNetworkData posts the saved token, numbers the returned items by position and hands
 * them to the adapter. The RxBus handler switches on ids 0 to 3, which are the positions given to
 * the first four items in onNext. The stored user type picks both the banner image and which set
 * of detail screens opens.
 */
package com.norvofen.zlh.view.activity.userCenter.help;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.HelpRx;
import com.norvofen.zlh.bean.responsebean.userStrategy;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.UserCenter.HelpViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.title_image)
    ImageView titleImage;
    /**
     * Created in initView; its items are replaced each time the strategy request returns data.
     */
    private MultiTypeAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must come before any use of the annotated views, which stay null until then.
        ButterKnife.bind(this);

        title.setText("使用攻略");
        adapter=new MultiTypeAdapter();
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // The items handed to setItems are DatasBean objects, so this registration is what lets
        // the adapter render them.
        adapter.register(userStrategy.DatasBean.class, new HelpViewBinder());

        // Bus events are handled on the main thread because the handler launches activities, and
        // the subscription is dropped when the activity is destroyed.
        RxBus.getInstance().register(HelpRx.class).
                observeOn(AndroidSchedulers.mainThread())
                .compose(this.<HelpRx>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<HelpRx>() {
                    @Override
                    public void accept(HelpRx s) throws Exception {
                        Intent intent=new Intent();
                        // The id extra is passed on to whichever detail screen opens.
                        intent.putExtra("id",s.getId());
                        // For type 1, ids 0 and 1 both open HelpDetail5Activity, 2 opens
                        // HelpDetail6Activity and 3 opens HelpDetail7Activity; any other id opens
                        // nothing.
                        if (PreferencesUtility.getInstance().getType()==1){
                            switch (s.getId()){
                                case 0:
                                    LoadingTool.launchActivity(HelpActivity.this,HelpDetail5Activity.class,intent);
                                    break;
                                case 1:
                                    LoadingTool.launchActivity(HelpActivity.this,HelpDetail5Activity.class,intent);
                                    break;
                                case 2:
                                    LoadingTool.launchActivity(HelpActivity.this,HelpDetail6Activity.class,intent);
                                    break;
                                case 3:
                                    LoadingTool.launchActivity(HelpActivity.this,HelpDetail7Activity.class,intent);
                                    break;
                            }
                        }else {
                            // Any other type maps ids 0 to 3 one to one onto HelpDetailActivity
                            // and HelpDetail2 to HelpDetail4; other ids are ignored.
                            switch (s.getId()){
                                case 0:
                                    LoadingTool.launchActivity(HelpActivity.this,HelpDetailActivity.class,intent);
                                    break;
                                case 1:
                                    LoadingTool.launchActivity(HelpActivity.this,HelpDetail2Activity.class,intent);
                                    break;
                                case 2:
                                    LoadingTool.launchActivity(HelpActivity.this,HelpDetail3Activity.class,intent);
                                    break;
                                case 3:
                                    LoadingTool.launchActivity(HelpActivity.this,HelpDetail4Activity.class,intent);
                                    break;
                            }
                        }

                    }
                });
        if (PreferencesUtility.getInstance().getType()==1){
            titleImage.setImageResource(R.drawable.usingthestrategy_img_banner);
        }else {
            titleImage.setImageResource(R.drawable.usingthestrategy_img_banner04);
        }
    }

    @Override
    protected void processNetworkData() {
        // The request body carries only the token; a JSONException is printed and the request is
        // still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is closed again in onNext or onError below.
        progressDialog.show();
        // The call runs on the io scheduler, results arrive on the main thread, and the stream is
        // disposed at DESTROY.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).userStrategy(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<userStrategy>(AL.instance()) {
                    @Override
                    public void onNext(userStrategy data) {
                        progressDialog.dismiss();
                        // A null response or a null item list leaves the current list unchanged.
                        if (data!=null&&data.getDatas()!=null){
                            // Each item's id becomes its position, and only the last item gets
                            // line set to true; for three items the ids are 0, 1, 2 and line is
                            // false, false, true.
                            for (int i=0;i<data.getDatas().size();i++){
                                data.getDatas().get(i).setId(i);
                                if (i<data.getDatas().size()-1){
                                    data.getDatas().get(i).setLine(false);
                                }else {
                                    data.getDatas().get(i).setLine(true);
                                }
                            }
                            adapter.setItems(data.getDatas());
                            // setItems replaces the whole list, so a full refresh follows.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseSubscriber's own error handling runs first, then the dialog is
                        // closed.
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
