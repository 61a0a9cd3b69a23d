/*
 * Shows one comment with its replies and lets the user reply, like and open profiles from that
 * screen. processNetworkData loads the comment and fills the list with a header item followed by
 * the reply items. Row clicks arrive as MoreCmmentRx events on RxBus and are routed by index to
 * profile launch, toLike or reply setup. The fields commentType and evalId choose which comment
 * sendComment answers, and clearInputStatus resets them. Successful sends and likes on the main
 * comment are re-posted as DynamicDetailsRx events.
 */
package com.norvofen.zlh.view.activity.community;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.DynamicDetailsRx;
import com.norvofen.zlh.bean.RxBean.MoreCmmentRx;
import com.norvofen.zlh.bean.responsebean.commentDetails;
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
import com.norvofen.zlh.view.activity.message.HrHomepageActivity;
import com.norvofen.zlh.view.activity.message.PersonHomepageActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.MyTextChangedListener;
import com.norvofen.zlh.view.binder.community.MoreCommentTitle;
import com.norvofen.zlh.view.binder.community.MoreCommentTitleViewBinder;
import com.norvofen.zlh.view.binder.community.MoreCommentViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreCmmentActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.send)
    ImageView send;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.list)
    RecyclerView list;
    private MultiTypeAdapter commentAdapter;
    private Items items;
    private String myUid;
    /**
     * Id of the comment this screen is about, read from the "eval_id" extra with 0 as default; it
     * is sent to load the details and is the reply target when commentType is 1.
     */
    private int MianEvalId;
    /**
     * When true, the title uses its first string and the to_detail view is shown so the user can
     * open the full dynamic.
     */
    private boolean isRecord;
    @BindView(R.id.to_detail)
    View toDetail;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_more_feeback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        MianEvalId = getIntent().getIntExtra("eval_id", 0);
        isRecord = getIntent().getBooleanExtra("isRecord", false);
        ButterKnife.bind(this);
        // The title is chosen by isRecord, which is set from the intent above.
        title.setText(isRecord ?"评论详情" : "更多回复");
        if (isRecord) {
            toDetail.setVisibility(View.VISIBLE);
        }
        commentAdapter = new MultiTypeAdapter();
        list.setAdapter(commentAdapter);
        list.setLayoutManager(new LinearLayoutManager(AL.instance(), LinearLayoutManager.VERTICAL,
                false));
        list.setHasFixedSize(true);
        // Index 0 of the list is always a MoreCommentTitle and every later index is a
        // SonCommentBean; toLike and sendComment cast items on that layout.
        commentAdapter.register(MoreCommentTitle.class, new MoreCommentTitleViewBinder());
        commentAdapter.register(commentDetails.CommentBean.SonCommentBean.class, new MoreCommentViewBinder());
        // Bus events are delivered on the main thread and dropped at DESTROY, so the handler can
        // touch views directly.
        RxBus.getInstance().register(MoreCmmentRx.class)
                .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<MoreCmmentRx>() {
                    @Override
                    public void accept(MoreCmmentRx data) throws Exception {
                        Intent intent = new Intent();
                        switch (data.getIndex()) {
                            case 0://主页
                                // myUid is set only by the load in processNetworkData; a click on
                                // the user's own avatar does nothing.
                                if (!myUid.equals(data.getUid())) {
                                    intent.putExtra("uid", data.getUid());
                                    intent.putExtra("isFriend", data.isFriend());
                                    // User type 0 opens the person homepage, any other value opens
                                    // the HR homepage.
                                    if (data.getUserType() == 0) LoadingTool.launchActivity(MoreCmmentActivity
                                            .this, PersonHomepageActivity.class, intent);
                                    else
                                        LoadingTool.launchActivity(MoreCmmentActivity.this, HrHomepageActivity.class,
                                                intent);
                                }
                                break;
                            case 1://点赞
                                toLike(data.getEvalId());
                                break;
                            case 2://回复
                                Log.d(TAG, "accept: " + data.getEvalId());
                                // keybordHide is kept by the layout listener below: if the
                                // keyboard is down, this prepares a reply to the tapped reply; if
                                // it is up, the tap instead cancels the reply mode and closes it.
                                if (keybordHide) {
                                    et.requestFocus();
                                    et.setHint("回复 @" + MyHelpers.getName(data.getName()) + "：");
                                    evalId = data.getEvalId();
                                    // commentType 2 makes sendComment use evalId instead of
                                    // MianEvalId.
                                    commentType = 2;
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    // Toggling the soft input while it is hidden brings the
                                    // keyboard up for the focused field.
                                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                } else {
                                    clearInputStatus();
                                    MyHelpers.hideKeyboard(et);
                                }
                                break;
                        }
                    }
                });
        et.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Compares the visible window frame with the full root height to tell whether the
                // keyboard is open.
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView()
                        .getHeight();
                int heightDifference = screenHeight - (r.bottom);

                // Example: root height 1920 and visible bottom 1000 give a gap of 920, above 640,
                // so the keyboard counts as open; a gap of 100 counts as closed.
                boolean visible = heightDifference > screenHeight / 3;
                if (visible) {
                    keybordHide = false;
                } else {
                    // Each layout pass with the keyboard closed resets the hint and commentType,
                    // so a reply target lasts only while the keyboard stays open.
                    keybordHide = true;
                    clearInputStatus();
                }
            }
        });
        et.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send icon switches between its two drawables depending on whether the field
                // has text.
                if (TextUtils.isEmpty(s)) {
                    send.setImageResource(R.drawable.icon_sendout_n);
                } else {
                    send.setImageResource(R.drawable.icon_sendout_s);
                }
            }
        });
        // A zero change duration stops the cross-fade when a single row is refreshed through
        // notifyItemChanged after a like or a new reply.
        list.getItemAnimator().setChangeDuration(0);
    }

    @Override
    protected void processNetworkData() {
        // The dialog is dismissed in both onNext and onError.
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("eval_id", MianEvalId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .commentDetails(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<commentDetails>(AL.instance()) {
            @Override
            public void onNext(commentDetails data) {
                progressDialog.dismiss();
                // The uid returned with the comment is kept to tell the user's own avatar apart in
                // the bus handler.
                myUid = data.getComment().getSelf_uid();
                items = new Items();
                Gson gson = new Gson();
                // Serialising the comment and parsing it back copies every field whose JSON name
                // matches MoreCommentTitle into a new header object.
                String json = gson.toJson(data.getComment());
                MoreCommentTitle moreCommentTitle = gson.fromJson(json, MoreCommentTitle.class);
                items.add(moreCommentTitle);
                // Replies follow the header, so a reply's list position is one more than its index
                // in the response.
                items.addAll(data.getComment().getSon_comment());
                commentAdapter.setItems(items);
                commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                progressDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.back, R.id.send, R.id.to_detail})
    public void onViewClicked(View view) {
        // The click is handled only when NoDoubleClick.check returns false for this view id.
        if (!NoDoubleClick.check(view.getId())) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.send:
                    if (!TextUtils.isEmpty(et.getText().toString())) sendComment();
                    break;
                case R.id.to_detail:
                    Intent intent = new Intent();
                    // The same "id" extra is also sent as community_id when posting a comment.
                    intent.putExtra("id", getIntent().getIntExtra("id", 0));
                    LoadingTool.launchActivity(this, DynamicDetailsActivity.class, intent);
                    break;
            }
        }
    }

    /**
     * Starts true because the keyboard is closed when the screen opens; the layout listener
     * updates it afterwards.
     */
    private boolean keybordHide = true;
    /**
     * 1 means a reply to the main comment, 2 means a reply to the reply stored in evalId.
     */
    int commentType = 1;
    private int evalId;

    private void sendComment() {
        progressDialog.show();
        progressDialog.setContent("发送中");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("community_id", getIntent().getIntExtra("id", 0));
            // Example: after tapping reply on a reply with id 57, commentType is 2 and eval_id is
            // 57; otherwise it is MianEvalId.
            jsonObject.put("eval_id", commentType == 1 ? MianEvalId : evalId);
            jsonObject.put("content", et.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .commComments(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<dynamicEval>(AL.instance()) {
            @Override
            public void onNext(dynamicEval data) {
                progressDialog.dismiss();
                et.setText("");
                showToast("评论成功");
                ((MoreCommentTitle) items.get(0)).setSon_comment_count(data.getEval_nums());
                Gson gson = new Gson();
                String s = gson.toJson(data);
                // The response is mapped onto a reply item through the same Gson round trip as the
                // initial load, matching fields by JSON name.
                commentDetails.CommentBean.SonCommentBean bean = gson.fromJson(s, commentDetails.CommentBean.SonCommentBean.class);
                items.add(bean);
                // The header row is refreshed for the new count and the new reply is inserted and
                // scrolled to at the end.
                commentAdapter.notifyItemChanged(0);
                commentAdapter.notifyItemInserted(items.size() - 1);
                list.smoothScrollToPosition(items.size() - 1);
                // The keyboard is closed and the reply mode reset only if the keyboard is still
                // open.
                if (!keybordHide) {
                    MyHelpers.hideKeyboard(et);
                    clearInputStatus();
                }
                // Index 5 carries the new reply's content, the new reply count and the author and
                // target names to other bus subscribers.
                DynamicDetailsRx rx = new DynamicDetailsRx();
                rx.setIndex(5);
                rx.setContent(data.getContent());
                rx.setReply(data.getEval_nums());
                rx.setOperate_name(data.getEval_name());
                rx.setTo_username(data.getTo_username());
                RxBus.getInstance().post(rx);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view = getCurrentFocus();
                // Each touch-down passes the event and the focused view to the keyboard helper
                // before normal dispatch continues.
                MyHelpers.swithHideKeyboard(ev, view, MoreCmmentActivity.this);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void toLike(int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("id", id);
            // id_type 2 is sent with every like made from this screen, for the main comment and
            // for replies alike.
            jsonObject.put("id_type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .givelike(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<givelike>(AL.instance()) {
            @Override
            public void onNext(givelike data) {
                progressDialog.dismiss();
                int id = data.getId();
                // The returned id tells which item was liked: the main comment updates the header,
                // anything else is looked up among the replies.
                if (id != MianEvalId) {
                    // The search starts at 1 because index 0 is the header, and stops at the first
                    // reply whose id matches.
                    for (int i = 1; i < items.size(); i++) {
                        if (data.getId() == ((commentDetails.CommentBean.SonCommentBean) items.get(i)).getId()) {
                            ((commentDetails.CommentBean.SonCommentBean) items.get(i)).setLike_nums(data.getLike_nums());
                            ((commentDetails.CommentBean.SonCommentBean) items.get(i)).setIs_like(data.getIs_like());
                            commentAdapter.notifyItemChanged(i);
                            return;
                        }
                    }
                } else {
                    ((MoreCommentTitle) items.get(0)).setLike_nums(data.getLike_nums());
                    ((MoreCommentTitle) items.get(0)).setOut_is_like(data.getIs_like());
                    commentAdapter.notifyItemChanged(0);
                    // Only a like on the main comment is re-posted, as index 4 with the id, like
                    // state and like count.
                    DynamicDetailsRx rx = new DynamicDetailsRx();
                    rx.setIndex(4);
                    rx.setEvalId(data.getId());
                    rx.setIs_like(data.getIs_like());
                    rx.setLike_nums(data.getLike_nums());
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key always resets the reply hint and type before the default handling
                // runs.
                clearInputStatus();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void clearInputStatus() {
        // Restores replying to the main comment; evalId is left as it is because it is read only
        // when commentType is 2.
        et.setHint("");
        commentType = 1;
    }

}
