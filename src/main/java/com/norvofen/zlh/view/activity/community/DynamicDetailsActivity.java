/*
 * Shows one community post, picked by the "id" intent extra, and lets the user like it, comment on
 * it and reply to its comments. processNetworkData loads the post and fills the header, the text,
 * an image grid, a row of liker avatars and the comment list. Taps inside comment rows reach the
 * onscreen code as DynamicDetailsRx events on RxBus. Reply taps set commentType and evalId, and
 * sendComment later reads them to pick the endpoint and the target. A global layout listener keeps
 * keybordHide current, and several click paths check it. After a like or comment on the post
 * succeeds, a CommunityRx event carrying the intent's "pageIndex" is posted on RxBus.
 */
package com.norvofen.zlh.view.activity.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CommunityRx;
import com.norvofen.zlh.bean.RxBean.DynamicDetailsRx;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.responsebean.dynamicDetails;
import com.norvofen.zlh.bean.responsebean.dynamicEval;
import com.norvofen.zlh.bean.responsebean.givelike;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseInfoActivity;
import com.norvofen.zlh.view.activity.message.HrHomepageActivity;
import com.norvofen.zlh.view.activity.message.PersonHomepageActivity;
import com.norvofen.zlh.view.activity.message.ReportActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.MyTextChangedListener;
import com.norvofen.zlh.view.binder.community.commentViewBinder;
import com.norvofen.zlh.view.binder.community.commnityType1;
import com.norvofen.zlh.view.binder.community.commnityType1ViewBinder;
import com.norvofen.zlh.view.binder.community.commnityType2;
import com.norvofen.zlh.view.binder.community.commnityType2ViewBinder;
import com.norvofen.zlh.view.binder.community.commnityType3;
import com.norvofen.zlh.view.binder.community.commnityType3ViewBinder;
import com.norvofen.zlh.view.binder.publish.Avater;
import com.norvofen.zlh.view.binder.publish.AvaterSmallViewBinder;
import com.norvofen.zlh.view.custom.MyDecoration;
import com.norvofen.zlh.view.custom.SpaceItemDecoration;
import com.norvofen.zlh.view.custom.like.LikeView;
import com.norvofen.zlh.view.photoPicker.PhotoPreview;
import com.norvofen.zlh.view.photoPicker.activityAdapter.RecyclerItemClickListener;
import com.norvofen.zlh.view.popupwindow.UnfriendedPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：动态详情页面
 */
public class DynamicDetailsActivity extends BaseActivity {

    /**
     * Every view field below is injected by ButterKnife.bind(this) in initView, so each one is
     * null until that call.
     */
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    ImageView actionTitleSub;
    @BindView(R.id.header)
    SimpleDraweeView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.enterprise_name)
    TextView enterpriseName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.feeback_number)
    TextView feebackNumber;
    /**
     * The post's like control; onViewClicked toggles it locally before the like request is sent,
     * so it changes even while the request is in flight.
     */
    @BindView(R.id.like)
    LikeView like;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.images_list)
    RecyclerView imagesList;
    @BindView(R.id.headers_list)
    RecyclerView headersList;
    @BindView(R.id.like_num)
    TextView likeNum;
    @BindView(R.id.comment_list)
    RecyclerView commentList;
    /**
     * Comment entry area; clicking it opens the keyboard in top-level comment mode, and image taps
     * trigger the same click through performClick.
     */
    @BindView(R.id.main_comment)
    View mainComment;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.send)
    ImageView send;

    /**
     * In mode 1, sendComment posts to dynamicEval with MianEvalId as eval_id. In mode 2, it posts
     * to commComments with evalId. clearInputStatus puts it back to 1.
     */
    int commentType = 1;//1：评论   2：回复
    private MultiTypeAdapter imagesAdapter;
    private MultiTypeAdapter avaterAdapter;
    private MultiTypeAdapter commentAdapter;
    /**
     * Written only by the global layout listener in initView; the reply tap, the main_comment
     * click and both send callbacks read it.
     */
    private boolean keybordHide = true;
    /**
     * Holds only CommentBean objects, which is why every loop casts its elements. This same list
     * is handed to commentAdapter, so changing it and then calling notify updates the screen.
     */
    private Items commentItems = new Items();
    /**
     * Avatars of users who liked the post; filled by the details load, then changed in place when
     * the post's like state flips.
     */
    Items headersItems = new Items();
    /**
     * Post id from the "id" extra, 0 if it is absent; it is sent to the server and compared with
     * like responses to tell a post like from a comment like.
     */
    private int MianEvalId;
    /**
     * Comment targeted by a reply; set by RxBus events 1 and 2 and used by sendComment in mode 2
     * and by event 5.
     */
    private int evalId;
    /**
     * Author data from the details response, used by the header click; author_uid stays null until
     * the load finishes, so header taps before then do nothing.
     */
    private int user_type;
    private String author_uid;
    private int is_friend;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before binding views; the same extra is read again in sendComment as community_id.
        MianEvalId = getIntent().getIntExtra("id", 0);
        ButterKnife.bind(this);
        title.setText(R.string.dynamic_detail);
        imagesAdapter = new MultiTypeAdapter();
        imagesList.setAdapter(imagesAdapter);
        // Three item types, one per grid shape, which processNetworkData chooses by image count.
        imagesAdapter.register(commnityType1.class, new commnityType1ViewBinder());
        imagesAdapter.register(commnityType2.class, new commnityType2ViewBinder());
        imagesAdapter.register(commnityType3.class, new commnityType3ViewBinder());
        avaterAdapter = new MultiTypeAdapter();
        avaterAdapter.register(Avater.class, new AvaterSmallViewBinder());
        headersList.setAdapter(avaterAdapter);
        headersList.setLayoutManager(new LinearLayoutManager(AL.instance(), LinearLayoutManager.HORIZONTAL, false));
        // A negative right offset makes each avatar overlap the next one.
        headersList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // The last avatar gets no offset, so the row does not reach past its last item;
                // with 3 avatars, positions 0 and 1 are shifted and position 2 is not.
                if (parent.getChildPosition(view) != avaterAdapter.getItems().size() - 1) {
                    outRect.right = -(int) view.getContext().getResources().getDimension(R.dimen.x4);
                }
            }
        });
        commentAdapter = new MultiTypeAdapter();
        commentList.setAdapter(commentAdapter);
        commentList.setLayoutManager(new LinearLayoutManager(AL.instance(),
                LinearLayoutManager.VERTICAL, false));
        commentList.addItemDecoration(new MyDecoration(this, 0));
        commentList.setHasFixedSize(true);
        commentList.setNestedScrollingEnabled(false);
        // commentAdapter has only CommentBean registered, so any other item type added to
        // commentItems would have no binder.
        commentAdapter.register(dynamicDetails.DetailsBean.CommentBean.class, new commentViewBinder());

        // Swaps the send icon between its empty and non-empty drawables as the text changes.
        et.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (TextUtils.isEmpty(charSequence)) {
                    send.setImageResource(R.drawable.icon_sendout_n);
                } else {
                    send.setImageResource(R.drawable.icon_sendout_s);
                }
            }
        });
        // The subscription is dropped at DESTROY. Each event is dispatched by getIndex, and every
        // branch gets an intent that already carries the event's eval_id.
        RxBus.getInstance().register(DynamicDetailsRx.class).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<DynamicDetailsRx>() {
            @Override
            public void accept(DynamicDetailsRx data) throws Exception {
                Intent intent = new Intent();
                intent.putExtra("eval_id", data.getEvalId());

                switch (data.getIndex()) {
                    case 0:
                        // Tapping one's own name opens nothing; user type 0 opens the personal
                        // page and any other type opens the HR page.
                        if (!UserInfo.instance().getUid().equals(data.getUid())) {
                            intent.putExtra("uid", data.getUid());
                            intent.putExtra("isFriend", data.isFriend());
                            if (data.getUserType() == 0)//跳转个人
                                LoadingTool.launchActivity(DynamicDetailsActivity.this, PersonHomepageActivity.class, intent);
                            else
                                LoadingTool.launchActivity(DynamicDetailsActivity.this, HrHomepageActivity.class, intent);
                        }

                        break;
                    case 1:
                        Log.d(TAG, "accept: " + data.getEvalId());
                        // With the keyboard hidden, the tap starts a reply: it focuses the input,
                        // sets an "回复 @name" hint, records the target in evalId, switches to mode
                        // 2 and forces the keyboard open. With the keyboard showing, the same tap
                        // cancels reply mode and hides it.
                        if (keybordHide) {//唤醒键盘
                            et.requestFocus();
                            et.setHint("回复 @" + MyHelpers.getName(data.getName()) + "：");
                            evalId = data.getEvalId();
                            commentType = 2;
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                        } else {
                            clearInputStatus();
                            MyHelpers.hideKeyboard(et);
                        }
                        break;
                    case 2://跳转更多回复页面
                        // Setting evalId here also makes a later event 5 attach its reply to this
                        // comment.
                        evalId = data.getEvalId();
                        LoadingTool.launchActivity(DynamicDetailsActivity.this, MoreCmmentActivity.class, intent);
                        break;
                    case 3://点赞
                        toLike(data.getEvalId(), 2);
                        break;
                    case 4://刷新评论点赞（子类评论）
                        // Copies like count and like state from the event onto the first comment
                        // with the same eval_id, and redraws only that row.
                        for (int i = 0; i < commentItems.size(); i++) {
                            if (data.getEvalId() == ((dynamicDetails.DetailsBean.CommentBean) commentItems.get(i)).getEval_id()) {
                                ((dynamicDetails.DetailsBean.CommentBean) commentItems.get(i)).setLike_nums(data.getLike_nums());
                                ((dynamicDetails.DetailsBean.CommentBean) commentItems.get(i)).setIs_like(data.getIs_like());
                                commentAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                        break;
                    case 5://子类回复    (耦合)
                        // A Gson round trip turns the event into a SubclassCommentBean by copying
                        // the fields whose JSON names match.
                        Gson gson = new Gson();
                        String s = gson.toJson(data);
                        dynamicDetails.DetailsBean.CommentBean.SubclassCommentBean bean = gson.fromJson(s, dynamicDetails.DetailsBean.CommentBean.SubclassCommentBean.class);
                        //更新适配器数据
                        for (int i = 0; i < commentItems.size(); i++) {
                            dynamicDetails.DetailsBean.CommentBean item = (dynamicDetails.DetailsBean.CommentBean) commentItems.get(i);
                            // The match uses the stored evalId, not the event's own id, so the
                            // reply goes to the comment last set by event 1 or 2; its reply count
                            // rises by one and the reply shown becomes the new one.
                            if (item.getEval_id() == evalId) {
                                item.setEval_nums(item.getEval_nums() + 1);
                                item.setSubclass_comment(bean);
                                commentAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                        break;
                    case 10://点击图片看大图
                        // Opens a full-screen preview of the event's image list at the tapped
                        // index, with deletion turned off.
                        PhotoPreview.builder()
                                .setPhotos(data.getImages())
                                .setCurrentItem(data.getImagesIndex())
                                .setShowDeleteButton(false)
                                .start(DynamicDetailsActivity.this);
                        break;
                }
            }
        });

        // Detects the soft keyboard from the visible frame. On a 1920 px root with a visible
        // bottom of 1100, the gap of 820 is above 640 (one third), so the keyboard counts as
        // shown; a bottom of 1800 leaves 120 and counts as hidden.
        et.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;

                boolean visible = heightDifference > screenHeight / 3;

                if (visible) {//键盘弹出
                    keybordHide = false;

                } else {//键盘隐藏
                    // Closing the keyboard also leaves reply mode, so the next send is a top-level
                    // comment again; evalId keeps its old value but is not used in mode 1.
                    keybordHide = true;
                    clearInputStatus();
                }
            }
        });
        imagesList.addOnItemTouchListener(new RecyclerItemClickListener(AL.instance(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on any image opens the comment input through the main_comment click path.
                mainComment.performClick();
            }
        }));
        // A zero change duration means notifyItemChanged redraws a row at once instead of
        // cross-fading it.
        commentList.getItemAnimator().setChangeDuration(0);
    }

    @Override
    protected void processNetworkData() {
        progressDialog.show();
        progressDialog.setContent("努力加载中");
        // The request body carries the post token and the post id; a JSONException is only
        // printed, and the request still goes out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("id", MianEvalId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The work runs on the io scheduler, the results arrive on the main thread, and delivery
        // stops once the activity is destroyed.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).dynamicDetails(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<dynamicDetails>(AL.instance()) {
                    @Override
                    public void onNext(dynamicDetails info) {
                        progressDialog.dismiss();
                        dynamicDetails.DetailsBean data = info.getDetails();
                        titleContent.setText(data.getTitle());
                        // Author type, uid and friend flag are stored here for the header click in
                        // onViewClicked.
                        user_type = info.getDetails().getUser_type();
                        author_uid = info.getDetails().getAuthor_uid();
                        is_friend = info.getDetails().getIs_friend();
                        content.setText(data.getContent());
                        if (!TextUtils.isEmpty(data.getAuthor_avatar()))
                            header.setImageURI(data.getAuthor_avatar());
                        name.setText(MyHelpers.getName(data.getAuthor()));
                        enterpriseName.setText(MyHelpers.getEnterpriseName(data.getEnterprise_name()));
                        time.setText(data.getPublic_time());
                        feebackNumber.setText(MyHelpers.getFeebackNumber(data.getEval_nums()));
                        if (info.getDetails().getIs_like() == 1) {
                            // Sets the starting like state with no animation; 1 means liked and
                            // any other value means not liked.
                            like.setCheckedWithoutAnimator(true);
                        } else {
                            like.setCheckedWithoutAnimator(false);
                        }
                        // Comments are filled only when the count is above zero; otherwise
                        // commentAdapter gets no list until the first comment is sent.
                        if (data.getEval_nums() > 0)
                            setComment(data.getComment());
                        // Avatars are collected before setLikeNumber runs, because that method
                        // passes headersItems to the adapter only when the like count is nonzero.
                        for (String avatar : data.getLikes_avatars()) {
                            headersItems.add(new Avater(avatar));
                        }

                        setLikeNumber(data.getLike_nums(), data.getIs_like());
                        // The image count picks the layout. One image gives a single column of
                        // type1 items. Two or four images give a 2-column grid of type2 items with
                        // spacing, so 4 images form a 2×2 block. Every other count gives a
                        // 3-column grid of type3 items. Each item also carries the full URL list.
                        if (data.getImgs() != null && data.getImgs().size() != 0) {
                            imagesList.setVisibility(View.VISIBLE);
                            Items items = new Items();
                            GridLayoutManager layoutManage;
                            switch (data.getImgs().size()) {
                                case 1:
                                    for (String imag : data.getImgs()) {
                                        commnityType1 commnityType1 = new commnityType1(2, imag);
                                        commnityType1.setUrls((ArrayList<String>) data.getImgs());
                                        items.add(commnityType1);
                                    }
                                    layoutManage = new GridLayoutManager(AL.instance(), 1);
                                    imagesList.setLayoutManager(layoutManage);
                                    imagesAdapter.setItems(items);
                                    imagesAdapter.notifyDataSetChanged();
                                    break;
                                case 2:
                                case 4:
                                    for (String imag : data.getImgs()) {
                                        commnityType2 commnityType2 = new commnityType2(2, imag);
                                        commnityType2.setUrls((ArrayList<String>) data.getImgs());
                                        items.add(commnityType2);
                                    }
                                    // Spacing of y20 pixels is applied for a 2-span grid, matching
                                    // the layout manager set on the next lines.
                                    imagesList.addItemDecoration(new SpaceItemDecoration(AL.instance().getResources().getDimensionPixelSize(R.dimen.y20), 2));
                                    layoutManage = new GridLayoutManager(AL.instance(), 2);
                                    imagesList.setLayoutManager(layoutManage);
                                    imagesAdapter.setItems(items);
                                    imagesAdapter.notifyDataSetChanged();
                                    break;
                                default:
                                    for (String imag : data.getImgs()) {
                                        commnityType3 commnityType3 = new commnityType3(2, imag);
                                        commnityType3.setUrls((ArrayList<String>) data.getImgs());
                                        items.add(commnityType3);
                                    }
                                    imagesList.addItemDecoration(new SpaceItemDecoration(AL.instance().getResources().getDimensionPixelSize(R.dimen.y20), 3));
                                    layoutManage = new GridLayoutManager(AL.instance(), 3);
                                    imagesList.setLayoutManager(layoutManage);
                                    imagesAdapter.setItems(items);
                                    imagesAdapter.notifyDataSetChanged();
                                    break;
                            }
                        } else {
                            // With no images, the grid is removed from the layout entirely.
                            imagesList.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The base subscriber handles the error first; then the loading dialog is
                        // closed so it does not stay on screen.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Appends to commentItems instead of replacing it, then hands that same list to the adapter.
     */
    private void setComment(List<dynamicDetails.DetailsBean.CommentBean> comment) {
        commentItems.addAll(comment);
        commentAdapter.setItems(commentItems);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * A count of 0 hides the avatar row and shows a placeholder message. Any other count shows,
     * for example, "3人点了赞" for 3 and rebinds the avatar list.
     */
    private void setLikeNumber(int like_nums, int is_like) {
        if (like_nums == 0) {
            headersList.setVisibility(View.GONE);
            likeNum.setText("还没有人点赞哦");
        } else {
            headersList.setVisibility(View.VISIBLE);
            likeNum.setText(like_nums + "人点了赞");
            avaterAdapter.setItems(headersItems);
            avaterAdapter.notifyDataSetChanged();
        }

    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.main_comment, R.id.like, R.id.send, R.id.header})
    public void onViewClicked(View view) {
        // NoDoubleClick.check gets the view id; when it returns true, the click is dropped.
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // In the overflow popup, index 0 opens ReportActivity with this activity's own
                // intent, so the report screen gets the same "id" and "pageIndex" extras. Any
                // other index shows a coming-soon toast.
                UnfriendedPopView unfriendedPopView = new UnfriendedPopView(this, getWindow().getDecorView().getRootView()) {
                    @Override
                    public void onTopButtonClick(int index) {
                        if (index == 0)
                            LoadingTool.launchActivity(DynamicDetailsActivity.this, ReportActivity.class, DynamicDetailsActivity.this.getIntent());
                        else
                            DynamicDetailsActivity.this.showToast(DynamicDetailsActivity.this.getString(R.string.coming_soon));
                    }
                };
                unfriendedPopView.popUpMyOverflow();
                unfriendedPopView.setButtonContent("分享");
                break;
            case R.id.header:
                // Works only after details have loaded and when the author is not the current
                // user. User type 1 opens the HR page, 0 the personal page and 5 the enterprise
                // page; any other type does nothing.
                if (author_uid != null && !author_uid.equals(UserInfo.instance().getUid())) {
                    Intent intent = new Intent();
                    intent.putExtra("uid", author_uid);
                    intent.putExtra("isFriend", is_friend);
                    if (user_type == 1)//跳转Hr
                        LoadingTool.launchActivity(this, HrHomepageActivity.class, intent);
                    else if (user_type == 0)//跳转个人
                        LoadingTool.launchActivity(this, PersonHomepageActivity.class, intent);
                    else if (user_type == 5)//跳转企业
                        LoadingTool.launchActivity(this, EnterpriseInfoActivity.class, intent);
                }
                break;
            case R.id.main_comment:
                // Works only while the keyboard is hidden. It resets to top-level comment mode
                // before forcing the keyboard open, so a pending reply target is dropped.
                if (keybordHide) {//唤醒键盘
                    clearInputStatus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                }
                break;
            case R.id.like:
                like.toggle();
                // id_type 1 marks a like on the post itself; comment likes come through RxBus
                // event 3 with id_type 2.
                toLike(MianEvalId, 1);
                break;
            case R.id.send:
                // Text made only of whitespace is not empty, so it is still sent.
                if (!TextUtils.isEmpty(et.getText().toString()))
                    sendComment();
                break;
        }
    }


    private void sendComment() {
        progressDialog.show();
        progressDialog.setContent("发送中");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // community_id is always the post id, and eval_id is the post in mode 1 or the
            // replied-to comment in mode 2.
            jsonObject.put("community_id", getIntent().getIntExtra("id", 0));
            jsonObject.put("eval_id", commentType == 1 ? MianEvalId : evalId);
            jsonObject.put("content", et.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (commentType == 1) {
            ServiceFactory.getInstacne().getProxy(RetrofitService.class).dynamicEval(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<dynamicEval>(AL.instance()) {
                        @Override
                        public void onNext(dynamicEval data) {
                            progressDialog.dismiss();
                            showToast("评论成功");
                            //更新头部评论数
                            feebackNumber.setText(MyHelpers.getFeebackNumber(data.getEval_nums()));
                            //清空评论输入框
                            et.setText("");
                            //更新适配器数据
                            Gson gson = new Gson();
                            // The response is copied into a CommentBean through Gson by matching
                            // JSON field names.
                            String s = gson.toJson(data);
                            dynamicDetails.DetailsBean.CommentBean bean = gson.fromJson(s, dynamicDetails.DetailsBean.CommentBean.class);
                            // A new comment starts with zero replies. build_num is the list size
                            // before the add, so with 3 existing comments the new one gets 3.
                            bean.setEval_nums(0);
                            bean.setBuild_num(commentItems.size());

                            commentItems.add(bean);
                            // A size of 1 after adding means this is the first comment; the
                            // adapter may not have this list yet, because setComment runs only
                            // when the post had comments. So the list is attached and fully
                            // refreshed; otherwise only the new row is inserted and scrolled to.
                            if (commentItems.size() < 2) {
                                commentAdapter.setItems(commentItems);
                                commentAdapter.notifyDataSetChanged();
                            } else {
                                commentAdapter.notifyItemInserted(commentItems.size() - 1);
                                commentList.smoothScrollToPosition(commentItems.size() - 1);
                            }
                            // The keyboard is hidden and reply mode cleared only if the keyboard
                            // is still showing.
                            if (!keybordHide) {
                                MyHelpers.hideKeyboard(et);
                                clearInputStatus();
                            }

                            // The post's new comment total goes to RxBus as a CommunityRx event.
                            sendCommentNumber(data.getEval_nums());//更新动态列表
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            progressDialog.dismiss();
                        }
                    });
        } else {
            ServiceFactory.getInstacne().getProxy(RetrofitService.class).commComments(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<dynamicEval>(AL.instance()) {
                        @Override
                        public void onNext(dynamicEval data) {
                            progressDialog.dismiss();
                            showToast("评论成功");
                            et.setText("");
                            //更新适配器数据
                            Gson gson = new Gson();
                            String s = gson.toJson(data);
                            // The reply response is copied into a SubclassCommentBean the same way
                            // event 5 builds one.
                            dynamicDetails.DetailsBean.CommentBean.SubclassCommentBean bean = gson.fromJson(s, dynamicDetails.DetailsBean.CommentBean.SubclassCommentBean.class);
                            sendCommentNumber(data.getEval_nums());//更新动态列表
                            // Every comment whose eval_id matches evalId gets one more reply and
                            // shows the new reply as its visible child.
                            for (int i = 0; i < commentItems.size(); i++) {
                                dynamicDetails.DetailsBean.CommentBean item = (dynamicDetails.DetailsBean.CommentBean) commentItems.get(i);
                                if (item.getEval_id() == evalId) {
                                    item.setEval_nums(item.getEval_nums() + 1);
                                    item.setSubclass_comment(bean);
                                    commentAdapter.notifyItemChanged(i);
                                }
                            }
                            if (!keybordHide) {
                                MyHelpers.hideKeyboard(et);
                                clearInputStatus();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            progressDialog.dismiss();
                        }
                    });

        }
    }

    /**
     * Posts a CommunityRx event with index 7, the intent's "pageIndex" (0 if absent), this post's
     * id and its new comment count.
     */
    private void sendCommentNumber(int number) {
        CommunityRx rx = new CommunityRx();
        rx.setPageIndex(getIntent().getIntExtra("pageIndex", 0));
        rx.setIndex(7);
        rx.setEval_nums(number);
        rx.setId(MianEvalId);
        RxBus.getInstance().post(rx);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View view = getCurrentFocus();
                MyHelpers.swithHideKeyboard(ev, view, DynamicDetailsActivity.this);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Clears the reply hint and returns to top-level comment mode; evalId is left as it is.
     */
    private void clearInputStatus() {
        et.setHint("");
        commentType = 1;
    }

    /**
     * Shared by post likes (type 1) and comment likes (type 2); the response decides which part of
     * the screen is updated.
     */
    private void toLike(int id, int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("id", id);
            jsonObject.put("id_type", type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).givelike(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<givelike>(AL.instance()) {
                    @Override
                    public void onNext(givelike data) {
                        // A response id other than the post id means a comment was liked. The
                        // first comment with that eval_id gets the server's count and state, and
                        // the callback returns.
                        if (data.getId() != MianEvalId) {//子类点赞
                            for (int i = 0; i < commentItems.size(); i++) {
                                if (data.getId() == ((dynamicDetails.DetailsBean.CommentBean) commentItems.get(i)).getEval_id()) {
                                    ((dynamicDetails.DetailsBean.CommentBean) commentItems.get(i)).setLike_nums(data.getLike_nums());
                                    ((dynamicDetails.DetailsBean.CommentBean) commentItems.get(i)).setIs_like(data.getIs_like());
                                    commentAdapter.notifyItemChanged(i);
                                    return;
                                }
                            }
                        } else {//主类点赞
                            // When the post is no longer liked, the avatar in the response is
                            // removed from the liker row. When it is liked, the avatar is
                            // appended.
                            if (data.getIs_like() != 1) {
                                for (int i = 0; i < headersItems.size(); i++) {
                                    if (((Avater) headersItems.get(i)).getAvater().equals(data.getAvatar())) {
                                        headersItems.remove(i);
                                        break;
                                    }
                                }
                                headersItems.remove(new Avater(data.getAvatar()));
                            } else {
                                headersItems.add(new Avater(data.getAvatar()));
                            }

                            // The like count and avatar row are refreshed from the server's
                            // numbers, and then a CommunityRx event with index 6 carries the new
                            // like state and count for this post and its page index.
                            setLikeNumber(data.getLike_nums(), data.getIs_like());
                            CommunityRx rx = new CommunityRx();
                            rx.setPageIndex(getIntent().getIntExtra("pageIndex", 0));
                            rx.setIndex(6);
                            rx.setIs_like(data.getIs_like());
                            rx.setLike_nums(data.getLike_nums());
                            rx.setId(MianEvalId);
                            RxBus.getInstance().post(rx);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

}
