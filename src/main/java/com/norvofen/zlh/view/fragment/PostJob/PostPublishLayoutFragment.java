/*
 * Lists the unpaid posts of one publish batch and routes the confirm button. setData sends
 * public_id and the post token to unpayPosts. A successful reply shows the posts, appends an "add
 * requirement" row when there are two or fewer, and sorts post ids by salary into validList or
 * unValidList. Confirm with no valid ids sends unValidList to lowRequirements, then opens the
 * success screen and finishes the host activity. Otherwise it opens PostContractActivity with
 * validList. Both id lists live on the fragment instance and only grow, so a reload adds to the
 * ids already collected.
 */
package com.norvofen.zlh.view.fragment.PostJob;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.databean.ResumeAdd;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.publistPost;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.WebGeneralActivity;
import com.norvofen.zlh.view.activity.post.PostContractActivity;
import com.norvofen.zlh.view.activity.post.PostPublishSuccessActivity;
import com.norvofen.zlh.view.activity.post.PostReiqureActivity;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.binder.PostJob.PublishPostBinder;
import com.norvofen.zlh.view.binder.Resume.ResumeAddBinber;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostPublishLayoutFragment extends BaseLayoutFragment {

    private RecyclerView list;
    private MultiTypeAdapter adapter;
    /**
     * Read from the arguments in initView or replaced through setPostID. Listeners read the field
     * at click time, so they see the latest value.
     */
    private CharSequence publicId;
    private PublishPostBinder publishPostBinder;
    private ResumeAddBinber resumeAddBinber;

    /**
     * The content argument is stored under the "public_id" key that initView reads back as
     * publicId.
     */
    public static PostPublishLayoutFragment newInstance(ArrayList<Integer> list, String content, boolean isLazyLoad) {

        Bundle args = new Bundle();
        args.putIntegerArrayList("list", list);
        args.putCharSequence("public_id", content);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        PostPublishLayoutFragment fragment = new PostPublishLayoutFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Starts as the "list" argument and is replaced by the server's post_id_list after each
     * successful load.
     */
    private ArrayList<Integer> postList;
    /**
     * Ids are only added, with contains() checks preventing duplicates, so ids from earlier loads
     * remain.
     */
    private ArrayList<Integer> validList = new ArrayList<>();
    private ArrayList<Integer> unValidList = new ArrayList<>();


    @Override
    public void setData() {
        // Loading stays visible until a callback switches to content, empty or retry.
        mLoadingAndRetryManager.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("public_id", publicId);
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();

        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .unpayPosts(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<publistPost>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<publistPost>(AL.instance()) {

                    @Override
                    public void onNext(publistPost posts) {
                        // A null reply shows the empty state; otherwise content is shown even for
                        // an empty post list.
                        if (posts != null) {
                            mLoadingAndRetryManager.showContent();
                            Items items = new Items();
                            items.addAll(posts.getPost_list());
                            // The add row appears for up to two posts, e.g. 2 posts give 3 rows,
                            // while 3 posts give 3 rows and no add row.
                            if (posts.getPost_list().size() <= 2) {
                                items.add(new ResumeAdd("添加招聘需求",0));
                            }
                            adapter.setItems(items);
                            adapter.notifyDataSetChanged();
                            for (publistPost.PostListBean item : posts.getPost_list()) {
                                // Salary 12 or above counts as valid, e.g. 12 goes to validList
                                // and 11 to unValidList.
                                if (item.getSalary() >= 12) {
                                    if (!validList.contains(item.getPost_id())) {
                                        validList.add(item.getPost_id());
                                    }
                                } else {
                                    if (!unValidList.contains(item.getPost_id())) {
                                        unValidList.add(item.getPost_id());
                                    }
                                }
                            }
                            postList = (ArrayList<Integer>) posts.getPost_id_list();
                        } else {
                            mLoadingAndRetryManager.showEmpty();
                        }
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
        View view = inflater.inflate(R.layout.fragment_post_publish, container, false);
        publicId = getArguments().getCharSequence("public_id");
        // postList is set here but overwritten by the next successful setData reply.
        postList = getArguments().getIntegerArrayList("list");
        list = (RecyclerView) view.findViewById(R.id.list);
        adapter = new MultiTypeAdapter();
        publishPostBinder = new PublishPostBinder();
        adapter.register(publistPost.PostListBean.class, publishPostBinder);
        resumeAddBinber = new ResumeAddBinber();
        adapter.register(ResumeAdd.class, resumeAddBinber);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        // Adds spacing between rows using the y20 dimension.
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), true));
        publishPostBinder.setOnItemClickListener(new PublishPostBinder.MyItemClickListener() {
            @Override
            public void onItemClick(int postid) {
                Intent intent = new Intent();
                intent.putExtra("url", "http://www.jobportal.example/home/orderDetails?show=false&post_id=" + postid);
                LoadingTool.launchActivity(getActivity(), WebGeneralActivity.class, intent);
            }
        });
        resumeAddBinber.setOnItemClickListener(new ResumeAddBinber.MyItemClickListener() {
            @Override
            public void onItemClick(int id) {
                Intent intent = new Intent();
                intent.putExtra("url", "http://www.jobportal.example/server/postJob");
                intent.putExtra("public_id", publicId);
                // The add-requirement screen is opened for a result with request code 0 and
                // carries publicId along with its URL.
                LoadingTool.launchResultActivity(getActivity(), PostReiqureActivity.class, intent, 0);
            }
        });

        view.findViewById(R.id.confirm_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no valid ids, the low-requirement request is sent; if unValidList is also
                // empty, it goes out with an empty post_id_list array.
                if (validList.size() == 0) {
                    postUnvalidPost();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("url", "http://www.jobportal.example/home/contractInfo");
                    intent.putExtra("public_id", publicId);
                    // The ArrayList is passed through the Serializable putExtra overload.
                    intent.putExtra("post_id_list", validList);
                    LoadingTool.launchResultActivity(getActivity(), PostContractActivity.class, intent, 0);
                }
            }
        });

        return view;
    }

    private void postUnvalidPost() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();
        // Each id is unboxed into the array and logged at error level under the base class TAG.
        for (int i : unValidList) {
            array.put(i);
            Log.e(TAG, "unValidList: "+i );
        }
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id_list", array);
        } catch (JSONException e) {
            // The request is still sent with whatever fields were added before the failure.
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .lowRequirements(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseReopenseBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean posts) {
                        progressDialog.dismiss();
                        Intent intent = new Intent();
                        // The success screen gets a "finish" flag of true, and the host activity
                        // is finished right after launching it.
                        intent.putExtra("finish", true);
                        LoadingTool.launchActivity(getActivity(), PostPublishSuccessActivity.class, intent);
                        getActivity().finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs first; the dialog is then closed, and the user stays
                        // on this screen.
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Changes the id used by the next setData call and by later clicks that pass publicId on.
     */
    public void setPostID(CharSequence id) {
        this.publicId = id;
    }

    @Override
    public void onDestroy() {
        // Releases the two binders that initView creates, before the base class's own onDestroy
        // runs.
        publishPostBinder.relese();
        resumeAddBinber.relese();
        super.onDestroy();
    }

}
