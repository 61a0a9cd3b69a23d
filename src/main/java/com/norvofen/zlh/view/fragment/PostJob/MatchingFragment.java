/*
 * Lists the matched talent resumes for one post and lets the user invite each one. The post id
 * comes from the fragment arguments. The first setData shows resumes already cached in the
 * MatchingPerson singleton without a request. Later calls, such as those made through
 * setPostIdList, fetch fresh matches and write the first result back to that cache. Invite taps go
 * through invitePerson, which updates the button, ResumeSelect and MatchingPerson from the server
 * reply. A receiver registered for the "invite" action reloads the list from the cache, so other
 * screens' changes show up here.
 */
package com.norvofen.zlh.view.fragment.PostJob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.databean.ResumeSelect;
import com.norvofen.zlh.bean.responsebean.GetInvate;
import com.norvofen.zlh.bean.responsebean.MatchingPerson;
import com.norvofen.zlh.bean.responsebean.PostSelect;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.binder.PostJob.MatchingPersonViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大牛匹配
 */

public class MatchingFragment extends BaseLayoutFragment {
    private RecyclerView list;
    private MultiTypeAdapter adapter;
    private MatchingPersonViewBinder matchingPersonViewBinder;
    /**
     * Taken from the MatchingPerson cache in initView and taken again on each "invite" broadcast.
     */
    private ArrayList<PostSelect.DbPostsBean.ResumesBean> resumes;
    /**
     * Serialized as the post_id_list array in every non-initial load.
     */
    private ArrayList<Integer> postIdList;
    /**
     * Read from the arguments in initView; used as the cache key for MatchingPerson.
     */
    private int post_id;
    private MyReceiver receiver;

    /**
     * The post id goes into the arguments so it is read back in initView when the fragment is
     * created.
     */
    public static MatchingFragment newInstance(int post_id) {
        Bundle args = new Bundle();
        MatchingFragment fragment = new MatchingFragment();
        args.putInt("post_id", post_id);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        post_id = getArguments().getInt("post_id");
        View view = inflater.inflate(R.layout.fragment_matching, container, false);
        resumes = MatchingPerson.instance().getResumes(post_id);
        list = (RecyclerView) view.findViewById(R.id.list);
        adapter = new MultiTypeAdapter();
        matchingPersonViewBinder = new MatchingPersonViewBinder();
        adapter.register(PostSelect.DbPostsBean.ResumesBean.class, matchingPersonViewBinder);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        matchingPersonViewBinder.setOnItemClickListener(new MatchingPersonViewBinder.MyItemClickListener() {
            @Override
            public void onItemClick(ImageView iv, int post_id, int resume_id) {
                invitePerson(iv, post_id, resume_id);

            }
        });
        matchingPersonViewBinder.setOnItemTotalClickListener(new MatchingPersonViewBinder.MyItemTotalClickListener() {
            @Override
            public void onItemClick(String phoneNum) {
            }
        });
//注册一个广播，收到邀请变化后刷新列表
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("invite");
        // The broadcast permission means only senders holding Constant.BROADCAST_PERMISSION reach
        // the receiver. It is registered on the host activity, so it is unregistered from that
        // same activity in onDestroy.
        getActivity().registerReceiver(receiver, filter, Constant.BROADCAST_PERMISSION, null);
        return view;
    }
    /**
     * 邀请达人
     */
    private void invitePerson(ImageView iv, int post_id, int resume_id) {
        // The dialog blocks further taps until the reply or error arrives. The ids are sent as
        // strings together with the post token.
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("resume_id", String.valueOf(resume_id));
            jsonObject.put("post_id", String.valueOf(post_id));
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().createService(RetrofitService.class)
                .invitePerson(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<GetInvate>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<GetInvate>(AL.instance()) {
                    @Override
                    public void onNext(GetInvate collect) {
                        // The server's is_invite flag, not the button's current look, decides the
                        // new state. The button, the ResumeSelect set and the MatchingPerson
                        // status are all updated together, so a later broadcast reload shows the
                        // same choice.
                        if (collect.isIs_invite()) {
                            iv.setBackgroundResource(R.drawable.btn_yt_yes);
                            ResumeSelect.instance().add(resume_id);
                            MatchingPerson.instance().setStatus(post_id,resume_id,true);
                        } else {
                            iv.setBackgroundResource(R.drawable.btn_yt_not);
                            ResumeSelect.instance().remove(resume_id);
                            MatchingPerson.instance().setStatus(post_id,resume_id,false);

                        }

                        // The server's message is shown in both branches before the dialog closes.
                        showToast(collect.getMsg());
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseSubscriber's own error handling runs first, then the dialog is
                        // closed so it does not stay on screen.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });

    }

    /**
     * An inner class, so it reads the fragment's post_id and adapter directly.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads from the MatchingPerson cache rather than the network, so it reflects status
            // changes recorded by any invite call for this post.
            resumes = MatchingPerson.instance().getResumes(post_id);
            adapter.setItems(resumes);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * True until the first setData runs; it selects the cache-only path exactly once.
     */
    boolean init = true;

    /**
     * Pushes whatever the resumes field currently holds into the adapter and redraws every row.
     */
    public void setResumes() {
        adapter.setItems(resumes);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the ids and loads at once. If the first setData has not run yet, this call only shows
     * the cache and clears init.
     */
    public void setPostIdList(ArrayList<Integer> list) {
        this.postIdList = list;
        setData();
    }

    @Override
    protected void setData() {
        // For example, a first call with 3 cached resumes shows 3 rows and no request. Every call
        // after that shows loading and asks the server again.
        if (init) {
            if (resumes == null || resumes.size() == 0) {
                mLoadingAndRetryManager.showEmpty();
            } else {
                mLoadingAndRetryManager.showContent();
                setResumes();
            }
            init = false;
        } else {
            mLoadingAndRetryManager.showLoading();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
                // The ids go in as a JSON array; postIdList should be set before a non-initial load.
                jsonObject.put("post_id_list", new JSONArray(postIdList));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ServiceFactory.getInstacne().createService(RetrofitService.class)
                    .mateTalents(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(this.<PostSelect>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new BaseSubscriber<PostSelect>(AL.instance()) {
                        @Override
                        public void onNext(PostSelect posts) {
                            // A null reply, a null db_posts or an empty one shows the empty state,
                            // and the adapter rows are not changed here.
                            if (posts == null || posts.getDb_posts() == null || posts.getDb_posts().size() == 0) {
                                mLoadingAndRetryManager.showEmpty();
                                MatchingPerson.instance().getResumes(post_id);
                            } else {
                                mLoadingAndRetryManager.showContent();
                                // Only the first db_posts entry is used. It is stored under this
                                // fragment's post_id and shown, so a reply with two entries still
                                // displays one post's resumes.
                                MatchingPerson.instance().refalshPosts(post_id,posts.getDb_posts().get(0));
                                adapter.setItems(posts.getDb_posts().get(0).getResumes());
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // After BaseSubscriber handles the error, the retry view replaces the
                            // loading view.
                            mLoadingAndRetryManager.showRetry();
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // The binder is released, then the receiver registered in initView is removed from the
        // activity.
        matchingPersonViewBinder.relese();
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }
}
