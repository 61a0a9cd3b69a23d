/*
 * Lazily builds a list of hotRecommend.DataBean items filtered by the tag passed in the arguments.
 * Each time the fragment resumes, setData posts the saved token and tag, shows the progress
 * dialog, and either fills the adapter or reveals the empty view. Results come back on the main
 * thread and stop being delivered once the fragment is destroyed.
 */
package com.norvofen.zlh.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.hotRecommend;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.LazyNewFragment;
import com.norvofen.zlh.view.binder.message.HotRecommendViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class HotRecommendFragment extends LazyNewFragment {
    /**
     * Argument keys; callers must set arguments, since onCreateViewLazy reads them without a null
     * check.
     */
    public static final String INTENT_INT_INDEX = "intent_int_index";
    public static final String TAG = "tag";


    private TextView textView;
    private int tabIndex;
    private MultiTypeAdapter adapter;
    private String tag;
    private View empty;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_tabmain_item);
        tabIndex = getArguments().getInt(INTENT_INT_INDEX);
        tag = getArguments().getString(TAG);
        RecyclerView list = (RecyclerView) findViewById(R.id.swipe_target);
        empty = findViewById(R.id.base_empty);
        // INVISIBLE hides the view but keeps its layout space; it is shown only when a response
        // has no items.
        empty.setVisibility(View.INVISIBLE);
        adapter = new MultiTypeAdapter();
        HotRecommendViewBinder hotRecommendViewBinder = new HotRecommendViewBinder();
        adapter.register(hotRecommend.DataBean.class, hotRecommendViewBinder);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), true));

    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Runs on every lazy resume, so the list is fetched again each time the fragment returns
        // to view.
        setData();

    }


    private void setData() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        // The org.json put with a null value removes the key, so a null tag sends a body without
        // "tag".
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("tag", tag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and delivers to the main thread. bindUntilEvent
        // ends delivery at DESTROY, so callbacks do not reach views after the fragment is gone.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .hotRecommend(jsonObject)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<hotRecommend>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<hotRecommend>(AL.instance()) {
                    @Override
                    public void onNext(hotRecommend data) {
                        progressDialog.dismiss();
                        // A null or empty list shows the empty view and leaves the adapter holding
                        // whatever items it already had.
                        if (data.getData() != null && data.getData().size() != 0) {
                            empty.setVisibility(View.INVISIBLE);
                            // setItems replaces the whole list, so earlier results are not
                            // appended to.
                            adapter.setItems(data.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            empty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The dialog must also be dismissed here, because onNext does not run when
                        // the request fails.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }
}
