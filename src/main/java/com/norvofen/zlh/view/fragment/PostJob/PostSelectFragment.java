/*
 * Lists the posts picked for a job, with how many people each post has invited to interview, and
 * creates a service order once every post has at least one invite. initView reads the arguments
 * and sets up the list and buttons. setData uses those fields, so it must run after initView.
 * setData asks the server for matched talents and keeps the posts in the MatchingPerson singleton.
 * getinvitenum then merges each post's invite count into those stored posts and shows them.
 * createServerorder checks the same stored counts before it sends the order.
 */
package com.norvofen.zlh.view.fragment.PostJob;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.InterviewNums;
import com.norvofen.zlh.bean.responsebean.MatchingPerson;
import com.norvofen.zlh.bean.responsebean.PostSelect;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.post.MatchingActivity;
import com.norvofen.zlh.view.activity.post.PostOrderActivity;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.binder.PostJob.PostSelectViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostSelectFragment extends BaseLayoutFragment{
    private PostSelectViewBinder postSelectViewBinder;
    private MultiTypeAdapter adapter;
    /**
     * Post ids from the arguments; they are sent in the talent, invite-count and order requests.
     */
    private ArrayList<Integer> postIdList;
    private TextView prepareInterview;
    private CharSequence public_id;
    private int collect_id;
    private CharSequence order_no;
    private List<PostSelect.DbPostsBean> Posts;


    /**
     * Each value is stored under the key that initView reads back, so the keys here and there must
     * match. public_id comes in as a String but is stored and read as a CharSequence.
     */
    public static PostSelectFragment newInstance(ArrayList<Integer> postIdList,
                                                 String public_id, int collect_id,
                                                 CharSequence order_no) {
        Bundle args = new Bundle();
        args.putIntegerArrayList("post_id_list", postIdList);
        args.putCharSequence("public_id", public_id);
        args.putInt("collect_id", collect_id);
        args.putCharSequence("order_no",order_no);
        PostSelectFragment fragment = new PostSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setData() {

        // The loading view stays up until a callback shows the empty, retry or content view; the
        // content view only appears after getinvitenum succeeds.
        mLoadingAndRetryManager.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            Log.e("TAG", "setData: "+public_id );
            jsonObject.put("public_id", public_id);
            jsonObject.put("post_id_list", new JSONArray(postIdList));
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The request runs on the io scheduler and its result comes back on the main thread so the
        // callbacks can touch views. bindUntilEvent(DESTROY) stops delivery once the fragment is
        // destroyed.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .mateTalents(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<PostSelect>(
                        AL.instance()){
                    @Override
                    public void onNext(PostSelect posts) {
                        // Only a null response or a null post list counts as empty. An empty but
                        // non-null list takes the else branch and ends up as content with no rows.
                        if (posts==null||posts.getDb_posts()==null){
                            mLoadingAndRetryManager.showEmpty();
                        }else {
                            // The cast needs getDb_posts to return an ArrayList. The posts must be
                            // stored before getinvitenum runs, because its merge walks the stored
                            // list.
                            MatchingPerson.instance().setPostsBean((ArrayList<PostSelect.DbPostsBean>) posts.getDb_posts());
                            getinvitenum();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingAndRetryManager.showRetry();
                    }
                });
    }
    public void getinvitenum() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("post_id_list",new JSONArray(postIdList));
            jsonObject.put("token",PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .invitenum(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<InterviewNums>(
                        AL.instance()){
                    @Override
                    public void onNext(InterviewNums in) {
                        // For each count entry, every stored post with the same post_id gets that
                        // entry's interview_nums. Posts without an entry keep their current value.
                        // Example: counts for ids 3 and 7 against stored posts 3, 5 and 7 update 3
                        // and 7 and leave 5 unchanged.
                        for (InterviewNums.PostInvitarBean b:in.getPost_invitar()) {
                            for (PostSelect.DbPostsBean bb: MatchingPerson.instance().getPostsBean()) {
                                if (b.getPost_id() == bb.getPost_id()){
                                    bb.setInterview_nums(b.getInterview_nums());
                                }
                            }
                        }
                        // The list is filled only here, after the counts are merged, so rows never
                        // show posts without their counts.
                        mLoadingAndRetryManager.showContent();
                        adapter.setItems(MatchingPerson.instance().getPostsBean());
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingAndRetryManager.showRetry();
                    }
                });
    }
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // The arguments are read here, so postIdList, public_id, collect_id and order_no are set
        // before setData or a click uses them.
        postIdList = getArguments().getIntegerArrayList("post_id_list");
        public_id = getArguments().getCharSequence("public_id");
        collect_id = getArguments().getInt("collect_id");
        order_no = getArguments().getCharSequence("order_no");
        View view = inflater.inflate(R.layout.fragment_post_select, container, false);
        RecyclerView list = view.findViewById(R.id.list);
        prepareInterview = view.findViewById(R.id.prepare_interview);
        adapter = new MultiTypeAdapter();
        postSelectViewBinder = new PostSelectViewBinder();
        adapter.register(PostSelect.DbPostsBean.class,postSelectViewBinder);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // A row tap opens MatchingActivity for a result with request code 0. Only the post id and
        // title are passed; the resumes list from the callback is not forwarded.
        postSelectViewBinder.setOnItemClickListener(new PostSelectViewBinder.MyItemClickListener() {
            @Override
            public void onItemClick(int postId, String postTitle, ArrayList<PostSelect.DbPostsBean.ResumesBean> list) {
                Intent intent = new Intent();
                intent.putExtra("postId",postId);
                intent.putExtra("title",postTitle);
                LoadingTool.launchResultActivity(getActivity(),MatchingActivity.class,intent,0);
            }
        });
        view.findViewById(R.id.prepare_interview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createServerorder();
            }
        });
        return view;
    }

    /**
     * 检查每个职位都已邀请面试人才后创建订单
     */
    private void createServerorder(){
        for (PostSelect.DbPostsBean p:MatchingPerson.instance().getPostsBean()){
            if (TextUtils.isEmpty(p.getInterview_nums())||Integer.valueOf(p.getInterview_nums())==0){
                showToast("有职位未邀请面试人才，请先去邀请吧");
                return;
            }

        }


        // The dialog is shown only after the check passes, and both onNext and onError dismiss it.
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // Copies the ids into a new JSON array in list order.
            for (int i = 0;i<postIdList.size();i++){
                jsonArray.put(postIdList.get(i));
            }
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("public_id", public_id);
            jsonObject.put("enterprise_uid",UserInfo.instance().getUid());
            jsonObject.put("post_id_list",jsonArray);
            // collect_id is sent as a string, not a number.
            jsonObject.put("collect_id",String.valueOf(collect_id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .createServerorder(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(
                        AL.instance()){
                    @Override
                    public void onNext(BaseReopenseBean in) {
                        // The "UNPAY" broadcast goes out before PostOrderActivity opens. The same
                        // public_id, ids, collect_id and order_no are then passed on to that
                        // screen.
                        Intent filterIntent= new Intent("UNPAY");
                        getActivity().sendBroadcast(filterIntent);
                        Intent intent = new Intent();
                        intent.putExtra("public_id",public_id);
                        intent.putExtra("post_id_list",postIdList);
                        intent.putExtra("collect_id",collect_id);
                        intent.putExtra("order_no",order_no);
                        LoadingTool.launchActivity(getActivity(), PostOrderActivity.class,intent);
                        // Finishing the host activity keeps Back from returning to this selection
                        // screen once the order exists.
                        getActivity().finish();
                        progressDialog.dismiss();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }
    @Override
    public void onDestroy() {
        // The binder is released before the base class's own teardown runs.
        postSelectViewBinder.relese();
        super.onDestroy();
    }
}
