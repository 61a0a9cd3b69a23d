/*
 * Lists the candidates for one position, whose id is stored in the fragment arguments by
 * newInstance. initView sets up the list and subscribes to PositionCandidateRx events on the
 * shared RxBus; each event opens the resume screen for the candidate uid it carries. setData reads
 * the post id back, requests the candidates with the stored token, and switches the
 * loading-and-retry manager between loading, empty, content and retry states. Both subscriptions
 * are bound to the fragment's DESTROY event.
 */
package com.norvofen.zlh.view.fragment.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.PositionCandidateRx;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.binder.publish.PersonCandidate;
import com.norvofen.zlh.view.binder.publish.PersonCandidateViewBinder;
import com.norvofen.zlh.view.custom.MyDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class PositionCandidateListFragment extends BaseLayoutFragment {
    private RecyclerView list;
    private MultiTypeAdapter adapter;

    /**
     * The post id travels in the argument Bundle rather than a field, so it survives the fragment
     * being recreated; setData reads it with getArguments().
     */
    public static PositionCandidateListFragment newInstance(int post_id) {
        PositionCandidateListFragment positionCandidateListFragment = new PositionCandidateListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("post_id", post_id);
        positionCandidateListFragment.setArguments(bundle);
        return positionCandidateListFragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_position_candidate_list, container, false);
        list = (RecyclerView) view.findViewById(R.id.swipe_target);
        adapter = new MultiTypeAdapter();
        // Each candidate row is drawn by PersonCandidateViewBinder; clicks on those rows are not
        // wired here but arrive through the RxBus subscription below.
        adapter.register(PersonCandidate.CandidateBean.class, new PersonCandidateViewBinder());
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new MyDecoration(getContext(), 0));
        // Any PositionCandidateRx posted to the bus while this fragment is alive is handled here,
        // not only events from this list. Every live instance reacts, so two open instances would
        // each launch the resume screen.
        RxBus.getInstance().register(PositionCandidateRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PositionCandidateRx>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<PositionCandidateRx>() {
                    @Override
                    public void accept(PositionCandidateRx positionCandidateRx) throws Exception {
                        Intent intent = new Intent();
                        // The uid from the event is the only extra passed to the resume screen.
                        intent.putExtra("uid", positionCandidateRx.getUid());
                        LoadingTool.launchActivity(getActivity(), ResumeLookActivity.class, intent);
                    }
                });
        return view;
    }

    @Override
    protected void setData() {
        // Shows the loading state first; each path below then replaces it, with empty, content or
        // retry.
        mLoadingAndRetryManager.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // getInt returns 0 when the argument is absent, so a fragment created without
            // newInstance sends post_id 0.
            jsonObject.put("post_id", getArguments().getInt("post_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .candidates(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<PersonCandidate>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<PersonCandidate>(AL.instance()) {

                    @Override
                    public void onNext(PersonCandidate data) {
                        // On an empty reply only the empty state is shown; the adapter keeps
                        // whatever items it had before.
                        if (data.getCandidate().size() == 0) {
                            mLoadingAndRetryManager.showEmpty();
                        } else {
                            mLoadingAndRetryManager.showContent();
                            adapter.setItems(data.getCandidate());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the retry state replaces the loading view.
                        mLoadingAndRetryManager.showRetry();
                    }
                });
    }
}
