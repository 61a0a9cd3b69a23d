/*
 * Shows an enterprise's job posts as a paged list, filtered by a recruit-process value picked from
 * a drop-down under the title. Pull-to-refresh, load-more, resume and bus events all set `page`
 * and then call `onRefresh()`. That method posts the token, page, filter and a page size of 20 to
 * the `manageReq` service, then replaces or appends rows in the shared `items` list on the main
 * thread. The drop-down `typeList` is slid on and off screen with `translationY`, and `isShow`
 * tracks whether it is open. `isFront` and `needRefresh` put off reloads until the screen is back
 * in front.
 */
package com.norvofen.zlh.view.activity.userCenter.enterprise;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.DirectFragmentData;
import com.norvofen.zlh.bean.responsebean.manageReq;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.enterprise.DirectDetailsActivicty;
import com.norvofen.zlh.view.activity.publishPost.PublishNewActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.PopUpWindow.MessageTypeSelect;
import com.norvofen.zlh.view.binder.PopUpWindow.MessageTypeSelectViewBinder;
import com.norvofen.zlh.view.binder.publish.UnEvaluateViewBinder;
import com.norvofen.zlh.view.custom.MyDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class PositionManagementActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.ll_title)
    View llTitle;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.typeList)
    RecyclerView typeList;
    @BindView(R.id.pop_view)
    View popView;
    @BindView(R.id.empty)
    View empty;
    /**
     * Filter value of the "全部职位" entry. `currentSecelt` starts at the same 0, so the first load
     * asks for every post.
     */
    private final int totalSecelt = 0;
    /**
     * Whether the drop-down is open. `onViewClicked` and the filter listener keep it in step with
     * `pickUp()`.
     */
    Boolean isShow = false;
    private int currentSecelt = 0;
    /**
     * 1-based page sent to the server. `onLoadMore` raises it, a refresh or filter change resets
     * it to 1, and `onError` rolls it back.
     */
    int page = 1;
    private MultiTypeAdapter adapter, typeAdapter;
    /**
     * Rows of the post list. Only `manageReq.PostDataBean` objects are added, which the bus
     * handler's casts rely on.
     */
    Items items = new Items();
    //是否在前台
    boolean isFront = false;
    //需要刷新
    boolean needRefresh = true;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_position_management;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        empty.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        title.setText("全部职位");
        adapter = new MultiTypeAdapter();
        // Each post row is drawn by `UnEvaluateViewBinder`. This is the only type registered, so
        // `items` must hold nothing else.
        adapter.register(manageReq.PostDataBean.class, new UnEvaluateViewBinder(null, false));
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addItemDecoration(new MyDecoration(this, 0));
        setPopupView();
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The subscription lives until DESTROY, so events that arrive while paused still edit
        // `items`. Only the full reload for index 0 is put off.
        RxBus.getInstance().register(DirectFragmentData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<DirectFragmentData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<DirectFragmentData>() {
                    @Override
                    public void accept(DirectFragmentData directFragmentData) throws Exception {
                        // The list is emptied at once so stale rows are not shown. The reload runs
                        // now if the screen is in front; otherwise `onResume` does it through
                        // `needRefresh`.
                        if (directFragmentData.getIndex() == 0) {//编辑完成或者删除
                            page = 1;
                            items.clear();
                            adapter.notifyDataSetChanged();
                            if (isFront) {
                                onRefresh();
                            } else {
                                needRefresh = true;
                            }
                        } else if (directFragmentData.getIndex() == 1) {//编辑
                            Intent intent = new Intent();
                            intent.putExtra("post_id", directFragmentData.getPost_id());
                            intent.putExtra("process", directFragmentData.getRecruit_process());
                            // Both extras are set before the switch. Process 1 opens the publish
                            // screen as a draft, 3 and 4 open the details screen, 5 only shows a
                            // toast, and any other value does nothing.
                            switch (directFragmentData.getRecruit_process()) {
                                case 1://草稿箱
                                    intent.putExtra("isDirect", true);
                                    intent.putExtra("isDraft", true);
                                    intent.putExtra("isCounselor", false);
                                    intent.putExtra("isDelete",true);
                                    LoadingTool.launchActivity(PositionManagementActivity.this, PublishNewActivity.class, intent);
                                    break;
                                case 3://已关闭
                                    LoadingTool.launchActivity(PositionManagementActivity.this, DirectDetailsActivicty.class, intent);
                                    break;
                                case 4://不允许编辑
                                    LoadingTool.launchActivity(PositionManagementActivity.this, DirectDetailsActivicty.class, intent);
                                    break;
                                case 5://该职位已失效
                                    showToast("该职位已失效");
                                    break;
                            }
                        } else if (directFragmentData.getIndex() == 2) {//点击了关闭
                            // Only the first row with a matching post id is set to process 4 and
                            // redrawn, and the `return` ends the search there. With no match the
                            // list stays as it is.
                            for (int i = 0; i < items.size(); i++) {
                                manageReq.PostDataBean bean = (manageReq.PostDataBean) items.get(i);
                                if (bean.getPost_id() == directFragmentData.getPost_id()) {
                                    ((manageReq.PostDataBean) items.get(i)).setRecruit_process(4);
                                    adapter.notifyItemChanged(i);
                                    return;
                                }
                            }
                        } else if (directFragmentData.getIndex() == 3) {//修改了列表显示的内容
                            // Copies the edited work years, education and salary into the first
                            // matching row and redraws only that row.
                            for (int i = 0; i < items.size(); i++) {
                                manageReq.PostDataBean bean = (manageReq.PostDataBean) items.get(i);
                                if (bean.getPost_id() == directFragmentData.getPost_id()) {
                                    ((manageReq.PostDataBean) items.get(i)).setWork_years(directFragmentData.getWork_years());
                                    ((manageReq.PostDataBean) items.get(i)).setEducation(directFragmentData.getEducation());
                                    ((manageReq.PostDataBean) items.get(i)).setSalary(directFragmentData.getSalary());
                                    adapter.notifyItemChanged(i);
                                    return;
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Serves pull-to-refresh, load-more, resume and bus reloads alike. It reads `page` and
     * `currentSecelt` as they stand, so callers must set them first.
     */
    public void onRefresh() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("page", page);
            jsonObject.put("recruit_process", currentSecelt);
            jsonObject.put("page_size", 20);
        } catch (JSONException e) {
            // A failed `put` is only printed, and the request is still sent with whatever fields
            // were added.
            e.printStackTrace();
        }
        // The call runs on the IO scheduler and its results arrive on the main thread. The
        // lifecycle binding drops them once the activity is destroyed, so views are not touched
        // after DESTROY.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .manageReq(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<manageReq>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<manageReq>(AL.instance()) {
                    @Override
                    public void onNext(manageReq data) {
                        if (data.getPost_data() != null && data.getPost_data().size() != 0) {
                            empty.setVisibility(View.GONE);
                            list.setVisibility(View.VISIBLE);
                            // New rows are appended after the rows already in the list.
                            int start = items.size();
                            // Page 1 replaces the whole list and closes the header. For later
                            // pages only the new range is announced: with 20 rows shown and 20
                            // more arriving, rows 20 to 39 are inserted.
                            if (page == 1) {
                                items.clear();
                                items.addAll(data.getPost_data());
                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();
                                refreshLayout.finishRefresh();
                            } else {
                                items.addAll(data.getPost_data());
                                adapter.notifyItemRangeInserted(start, data.getPost_data().size());
                                refreshLayout.finishLoadMore();
                            }
                            // A page shorter than 20 rows ends paging. For example, 7 rows marks
                            // the footer as out of data and stops load-more. A page of exactly 20
                            // keeps paging on, so the next request may come back empty and fall
                            // into the branch below.
                            if (data.getPost_data().size() != 20) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // An empty response on a later page keeps the rows already shown. An
                            // empty first page clears the list and shows the empty view.
                            if (page == 1){
                                items.clear();
                                adapter.notifyDataSetChanged();
                                list.setVisibility(View.INVISIBLE);
                                empty.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.closeHeaderOrFooter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stops the refresh or load-more spinner on failure. The page counter is
                        // rolled back, so a failed load-more retries the same page.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    /**
     * Builds the filter drop-down. Each row's view tag carries its process value, which the
     * listener reads back.
     */
    private void setPopupView() {
        typeAdapter = new MultiTypeAdapter();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is unboxed to `int`, so each row view must carry an Integer tag.
                currentSecelt = (int) v.getTag();
                isShow = false;
                ivTitle.setImageResource(R.drawable.notice_icon_dropdown);
                title.setText(MyHelpers.getMessageTitle(currentSecelt));
                // The list is rebuilt so the check mark moves to the chosen entry.
                setTypeData();
                //开始请求职位列表
                page = 1;
                items.clear();
                adapter.notifyDataSetChanged();
                // `autoRefresh` plays the header animation and calls `onRefresh(RefreshLayout)`,
                // which sends the request for the new filter.
                refreshLayout.autoRefresh();
                pickUp();
            }
        };
        MessageTypeSelectViewBinder messageTypeSelectViewBinder = new MessageTypeSelectViewBinder(listener);
        typeAdapter.register(MessageTypeSelect.class, messageTypeSelectViewBinder);
        typeList.setLayoutManager(new LinearLayoutManager(AL.instance(), LinearLayoutManager.VERTICAL, false));
        typeList.setAdapter(typeAdapter);
        setTypeData();
        // The hide is posted rather than run at once so that `typeList` has a measured height.
        // Before layout `getHeight()` is 0, and the list would not be moved off screen.
        typeList.postDelayed(new Runnable() {
            @Override
            public void run() {
                pickUpFirst();
            }
        }, 10);

    }


    /**
     * Rebuilds the four filter entries with values 0 to 3 and marks as checked the one equal to
     * `currentSecelt`.
     */
    private void setTypeData() {
        Items items = new Items();
        items.add(new MessageTypeSelect("全部职位", currentSecelt == totalSecelt, totalSecelt));
        items.add(new MessageTypeSelect("招聘中", currentSecelt == 1, 1));
        items.add(new MessageTypeSelect("草稿职位", currentSecelt == 2, 2));
        items.add(new MessageTypeSelect("已关闭", currentSecelt == 3, 3, false));
        typeAdapter.setItems(items);
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * Handles the back button, the publish button, taps on the title bar, and taps on the backdrop
     * that closes the drop-down.
     */
    @OnClick({R.id.back, R.id.publish, R.id.ll_title, R.id.bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.publish:
                LoadingTool.launchActivity(this, PublishNewActivity.class);
                break;
            case R.id.ll_title:
                if (!isShow) {
                    // Slides the list from wherever it is back to offset 0. The backdrop is shown
                    // so that a tap outside the list reaches the `bg` case.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(typeList, "translationY", typeList.getTranslationY(), 0);
                    objectAnimator.start();
                    ivTitle.setImageResource(R.drawable.notice_icon_dropup);
                    bg.setVisibility(View.VISIBLE);
                } else {
                    pickUp();
                }
                // The flag is flipped after it has been used, so it now records the new state.
                isShow = !isShow;
                break;
            case R.id.bg:
                isShow = false;
                pickUp();
                break;
        }
    }

    /**
     * Moves the list up by its own height with the default duration and hides the backdrop. It
     * leaves `isShow` alone, so callers must clear it themselves.
     */
    private void pickUp() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(typeList, "translationY", typeList.getTranslationY(), -typeList.getHeight());
        objectAnimator.start();
        ivTitle.setImageResource(R.drawable.notice_icon_dropdown);
        bg.setVisibility(View.GONE);
    }

    /**
     * The same slide-up as `pickUp()`, but with a 10 ms duration so the first hide looks instant.
     */
    private void pickUpFirst() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(typeList, "translationY", typeList.getTranslationY(), -typeList.getHeight());
        objectAnimator.setDuration(10);
        objectAnimator.start();
        ivTitle.setImageResource(R.drawable.notice_icon_dropdown);
        bg.setVisibility(View.GONE);
    }

    /**
     * Asks for the next page. `onError` undoes the increment if the request fails.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        page++;
        onRefresh();
    }

    /**
     * Restarts paging from page 1. Rows are swapped only when the response arrives.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        onRefresh();
    }

    /**
     * `needRefresh` starts true, so the first resume makes the first load. After that it only
     * reloads when an index-0 event came in while the screen was in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
        if (needRefresh) {
            onRefresh();
            needRefresh = false;
        }
    }

    /**
     * Once the screen is no longer in front, index-0 events set `needRefresh` instead of
     * reloading.
     */
    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
    }

    /**
     * Nothing extra is needed here: the bus and network subscriptions end through their DESTROY
     * bindings.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
