/*
 * Shows the RongIM conversation list. When a conversation is tapped, it uploads the file named by
 * the launching intent's data Uri to that conversation's target. The upload reply is wrapped in a
 * ResumeMessage and sent over RongIM. The recallHr endpoint is called only after that send
 * succeeds; its success then triggers a FRIEND_STATUS broadcast, saves the target id, opens a
 * private chat and finishes. The tap listener is set on RongIM in initView and set back to null in
 * onDestroy.
 */
package com.norvofen.zlh.view.activity.upload;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.parse.fileInfo;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.hruploadFile;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.ActivityUtils;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.RongYun.ConversationListAdapterEx;
import com.norvofen.zlh.view.RongYun.CustomExpression.ResumeMessage;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SeceltEnterpriseActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;

    /**
     * Built once by initConversationList and returned again on any later call.
     */
    private ConversationListFragment mConversationListFragment = null;

    private Conversation.ConversationType[] mConversationsTypes = null;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_secelt_enterprise;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The back arrow is hidden; the title's side action is labelled cancel and just finishes
        // the activity.
        back.setVisibility(View.INVISIBLE);
        actionTitleSub.setText(R.string.cancel);
        title.setText("我的联系人");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragmentConversationList = initConversationList();
        // replace, not add: a restored list lost its adapter and uri, so it is swapped for a new one.
        fragmentTransaction.replace(R.id.subconversationlist, fragmentConversationList, "").commit();
        // The listener is set through a static RongIM call, which is why onDestroy resets it to
        // null.
        RongIM.setConversationListBehaviorListener(new MyListen());


    }
    /**
     * Returning false from a callback leaves that event to RongIM's default handling. Only a plain
     * conversation click is taken over.
     */
    class MyListen implements RongIM.ConversationListBehaviorListener {
        @Override

        public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
            return false;
        }

        @Override
        public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
            return false;
        }

        @Override
        public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
            return false;
        }

        /**
         * Returns true in every branch, so RongIM does not open the conversation itself. A chat
         * opens only after the upload, send and recall have all succeeded.
         */
        @Override
        public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
            // The path is resolved from the launching intent's data Uri. An empty path shows the
            // failure toast and nothing is uploaded.
            String s = FileUtils.getPath(AL.instance(), getIntent().getData());
            if (TextUtils.isEmpty(s)) {
                showToast("上传简历失败，请稍后再试！");
            } else {
                File url = new File(s);
                // When FileUtils.Daewoo5M returns true for the file, a size toast is shown and no
                // upload starts.
                if (FileUtils.Daewoo5M(url)) {
                  showToast("文件不能超过5M");
                } else {
                    portFile(url, uiConversation.getConversationTargetId());
                }
            }


            return true;
        }
    }

    private Fragment initConversationList() {
        if (mConversationListFragment == null) {

            ConversationListFragment listFragment = new ConversationListFragment();
            listFragment.setAdapter(new ConversationListAdapterEx(RongContext.getInstance()));
            Uri uri;

            uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话 该会话非聚合显示


                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话 该会话非聚合显示
                    .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//公众服务会话
                    .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")//公众服务会话
                    .build();

            mConversationsTypes = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.PUBLIC_SERVICE, Conversation.ConversationType.APP_PUBLIC_SERVICE};



            listFragment.setUri(uri);

            mConversationListFragment = listFragment;
            return listFragment;
        } else {
            return mConversationListFragment;
        }
    }

    /**
     * Uploads the file as a multipart request with three parts: the token, the target id, and the
     * file under file_data with its own name. On success it sends the chat message.
     */
    private void portFile(File url, final String conversationTargetId) {
        // Both upload callbacks dismiss the dialog, before the RongIM send begins.
        progressDialog.show();
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), url);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file_data", url.getName(), requestFile);
        String token = PreferencesUtility.getInstance().getPostToken();
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), token);
        RequestBody targetId = RequestBody.create(MediaType.parse("multipart/form-data"), conversationTargetId);

        // Upload callbacks run on the main thread and are dropped once the activity reaches
        // DESTROY.
        ServiceFactory.getInstacne().createService(RetrofitService.class).hruploadFile(description, targetId, body).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<hruploadFile>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<hruploadFile>(AL.instance()) {
                    @Override
                    public void onNext(hruploadFile data) {
                        progressDialog.dismiss();
                        // The name comes from the local file, while the size and view url come
                        // from the upload reply. Gson turns this fileInfo into the JSON content of
                        // the ResumeMessage.
                        fileInfo fileInfo = new fileInfo();
                        fileInfo.setName(url.getName());
                        fileInfo.setSize(data.getFile_size());
                        fileInfo.setUrl(data.getFile_view_url());
                        Gson gson = new Gson();
                        final ResumeMessage file = new ResumeMessage();
                        // The message is always built as a private conversation with the tapped
                        // target, whatever type the tapped conversation has.
                        io.rong.imlib.model.Message myMessage = io.rong.imlib.model.Message.obtain(conversationTargetId, Conversation.ConversationType.PRIVATE, file);
                        String json = gson.toJson(fileInfo);
                        file.setContent(json);

                        // The recall request is made only from onSuccess. onAttached and onError
                        // just log, so a failed send leaves the activity open with no toast.
                        RongIM.getInstance().sendMessage(myMessage, json, null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(io.rong.imlib.model.Message message) {
                                Log.d("TAG", "indexS:onAttached " );

                            }

                            @Override
                            public void onSuccess(io.rong.imlib.model.Message message) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
                                    // The receiver is the sent message's target id, which is the
                                    // tapped conversation's target.
                                    jsonObject.put("receiver_uid", message.getTargetId());
                                    jsonObject.put("is_file",1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                ServiceFactory.getInstacne().getProxy(RetrofitService.class).recallHr(jsonObject)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .compose(SeceltEnterpriseActivity.this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY))
                                        .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                                            @Override
                                            public void onNext(BaseReopenseBean value) {
                                                Intent messageintent=new Intent("FRIEND_STATUS");
                                                messageintent.putExtra("uid",message.getTargetId());
                                                messageintent.putExtra("type",13);
                                                AL.instance().sendBroadcast(messageintent);
                                                showToast("上传简历成功");
                                                // The target id is saved before the chat opens. The
                                                // chat is titled with the name from the upload
                                                // reply.
                                                PreferencesUtility.getInstance().setIMtargtID(message.getTargetId());
                                                RongIM.getInstance().startPrivateChat(SeceltEnterpriseActivity.this, message.getTargetId(), data.getName());
                                                finish();
                                            }

                                            @Override
                                            public void onError(@NonNull Throwable e) {
                                                // A recall failure shows its own toast and finishes
                                                // without calling super.onError.
                                                showToast("发送简历失败，请稍后再试");
                                                finish();
                                            }

                                        });

                            }

                            @Override
                            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                                Log.d("TAG", "indexS:errorCode "+errorCode );
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        super.onError(e);
                    }

                });


    }

    @OnClick(R.id.action_title_sub)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The click listener is cleared here. If ActivityUtils counts this as the only activity
        // left, TablesActivity is launched before this one is destroyed.
        RongIM.setConversationListBehaviorListener(null);
        if (ActivityUtils.instance().getActivitySize() == 1) {
            LoadingTool.launchActivity(this, TablesActivity.class);
        }

        super.onDestroy();
       }
}
