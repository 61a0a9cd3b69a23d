/*
 * Lists the resumes for one post and lets the employer switch each resume's interview invite.
 * initView reads the post id and sets up the list. setData uses that id to load the resumes.
 * Tapping a row's image calls invitePerson, which sends the request and sets that image from the
 * server's answer. It then records the invite status in the MatchingPerson singleton, keyed by
 * post and resume id, and sends an "invite" broadcast.
 */
package com.norvofen.zlh.view.fragment.PostJob;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.GetInvate;
import com.norvofen.zlh.bean.responsebean.MatchingPerson;
import com.norvofen.zlh.bean.responsebean.YetInvite;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.binder.PostJob.YetInviteViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class YetInviteFragment extends BaseLayoutFragment {
    private YetInviteViewBinder yetInviteViewBinder;
    private MultiTypeAdapter adapter;
    /**
     * Post id from the arguments; setData and invitePerson both send it as a string.
     */
    private int postId;

    /**
     * The "post_id" key must match the one initView reads.
     */
    public static YetInviteFragment newInstance(int postId) {
        Bundle args = new Bundle();
        args.putInt("post_id", postId);
        YetInviteFragment fragment = new YetInviteFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Read here so postId is set before setData or an invite click uses it.
        postId = getArguments().getInt("post_id");
        View view = inflater.inflate(R.layout.fragment_yet_invite, container, false);
        RecyclerView list = view.findViewById(R.id.list);
        adapter = new MultiTypeAdapter();
        yetInviteViewBinder = new YetInviteViewBinder();
        adapter.register(YetInvite.ResumeListBean.class,yetInviteViewBinder);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The binder passes back the tapped ImageView and the resume id, so the response can
        // update that exact row's image.
        yetInviteViewBinder.setOnItemClickListener(new YetInviteViewBinder.MyItemClickListener() {
            @Override
            public void onItemClick(ImageView iv, int resume_id) {
                invitePerson(iv,resume_id);
            }
        });
        yetInviteViewBinder.setOnItemTotalClickListener(new YetInviteViewBinder.MyItemTotalClickListener() {
            @Override
            public void onItemClick(String uid) {

            }
        });
        return view;
    }

    /**
     * iv and resume_id are final because the response callback uses them after the request
     * returns.
     */
    private void invitePerson(final ImageView iv, final int resume_id) {
        // The dialog blocks further taps while the request runs; onNext and onError both dismiss
        // it.
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // resume_id and post_id are sent as strings.
            jsonObject.put("resume_id", String.valueOf(resume_id));
            jsonObject.put("post_id", String.valueOf(postId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .invitePerson(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<GetInvate>(
                        AL.instance()){
                    @Override
                    public void onNext(GetInvate invate) {
                        // The server's is_invite value sets the new state, not a local toggle. For
                        // example, if the answer says true, the image shows btn_yt_yes and
                        // MatchingPerson stores true for this post and resume, whatever the row
                        // showed before.
                        if (invate.isIs_invite()){
                            iv.setBackgroundResource(R.drawable.btn_yt_yes);
                            MatchingPerson.instance().setStatus(postId,resume_id,true);
                        }else {
                            iv.setBackgroundResource(R.drawable.btn_yt_not);
                            MatchingPerson.instance().setStatus(postId,resume_id,false);
                        }
                        progressDialog.dismiss();
                        // The "invite" broadcast is sent only after the image and the stored
                        // status are updated. A failed request sends no broadcast and leaves both
                        // unchanged.
                        Intent intent = new Intent("invite");
                        getActivity().sendBroadcast(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    protected void setData() {
        // The loading view stays up until the callback shows the content, empty or retry view.
        mLoadingAndRetryManager.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", String.valueOf(postId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .getInvite(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<YetInvite>(AL.instance()) {
                    @Override
                    public void onNext(YetInvite yi) {
                        // A null response, a null list or an empty list all show the empty view.
                        // Only a list with at least one resume replaces the adapter items.
                        if (yi!=null&&yi.getResume_list()!=null&&yi.getResume_list().size()!=0){
                            mLoadingAndRetryManager.showContent();
                            adapter.setItems(yi.getResume_list());
                            adapter.notifyDataSetChanged();
                        }else {
                            mLoadingAndRetryManager.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error shows the retry view and leaves any earlier items in the
                        // adapter.
                        mLoadingAndRetryManager.showRetry();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The binder is released before the base class's own teardown runs.
        yetInviteViewBinder.relese();
        super.onDestroy();
    }
}
