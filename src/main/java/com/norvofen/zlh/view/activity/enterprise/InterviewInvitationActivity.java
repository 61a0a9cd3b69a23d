/*
 * Lets an employer send an interview invitation to the candidate whose uid arrives in the
 * launching intent. On load it fetches the inviter's logo, name, contact, address and post list,
 * and preselects the post when there is exactly one. The user then sets the post (a picker when
 * there are several, or a dialog pointing to publishing when there are none), picks a date and
 * time, and types a remark. Send validates these fields and posts them to one of two endpoints
 * chosen by isDelivery. On success it either broadcasts a DeliveryManagementRx event or sends a
 * RongIM invitation message, and then finishes.
 */
package com.norvofen.zlh.view.activity.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.DeliveryManagementRx;
import com.norvofen.zlh.bean.responsebean.demandInviteData;
import com.norvofen.zlh.bean.responsebean.interviewId;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.InputUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.RongYun.CustomExpression.InterviewInvitationMessage;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.activity.publishPost.PublishNewActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.base.MyTextChangedListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InterviewInvitationActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.enterprise_logo)
    SimpleDraweeView enterpriseLogo;
    @BindView(R.id.enterprise_name)
    TextView enterpriseName;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name_ll)
    LinearLayout nameLl;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.address_ll)
    LinearLayout addressLl;
    @BindView(R.id.postion)
    TextView postion;
    @BindView(R.id.postion_more)
    ImageView postionMore;
    @BindView(R.id.postion_ll)
    LinearLayout postionLl;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.see_resume)
    ImageView seeResume;
    @BindView(R.id.send)
    TextView send;
    /**
     * Candidate id from the intent. It is sent with both requests, passed to the resume screen and
     * used as the RongIM conversation target.
     */
    private String uid;
    private SinglePicker<String> genderDataPicker;
    /**
     * Starts as the intent's post id (0 when absent). It is replaced by the fetched id when
     * exactly one post exists, or by the picker choice. sendInvite sends this field, while the
     * delivery event uses the intent value instead.
     */
    private int postId;
    /**
     * Stays null until the fetch succeeds, so clicks on the position row do nothing before then.
     * Its size decides that row's behaviour: 1 means preselected, more than 1 opens a picker, and
     * 0 shows the publish dialog.
     */
    private List<demandInviteData.PostDataBean> post_data;
    /**
     * Chooses both the send endpoint and what happens after a successful send.
     */
    private boolean isDelivery;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_interview_invitation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        postId = getIntent().getIntExtra(Constant.postId, 0);
        uid = getIntent().getStringExtra("uid");
        isDelivery = getIntent().getBooleanExtra("isDelivery", false);
        // Must run before any bound view is touched, including the listeners set just below.
        ButterKnife.bind(this);
        title.setText("面试邀请函");
        // On focus the hint is moved into the view's tag and cleared, and on blur it is restored
        // from the tag. Restoring therefore relies on the field having gained focus at least once
        // before it loses it.
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText et = (EditText) v;
                if (!hasFocus) {
                    et.setHint(et.getTag().toString());
                } else {

                    String hint = et.getHint().toString();
                    et.setTag(hint);
                    et.setHint(null);

                }
            }
        });
        et.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Builds the remark counter with the count in orange. For example, 12 typed
                // characters show as "12/500".
                String content = "<font color=\"#ff864b\">" + charSequence.length() + "</font>" + "/500";
                number.setText(Html.fromHtml(content));
                // Only recolours the send button, and only when remark, position and time are all
                // filled. The real check happens on click, so a grey button can still send.
                if (charSequence.length() > 0 && !TextUtils.isEmpty(postion.getText().toString()) && !TextUtils.isEmpty(time.getText().toString())) {
                    send.setBackgroundResource(R.drawable.shape_primary_fill_6);
                } else {
                    send.setBackgroundResource(R.drawable.shape_d0d8d6_fill_6);
                }
            }
        });

    }


    @Override
    protected void processNetworkData() {
        // Dismissed in both onNext and onError, so the dialog never stays up after the request
        // ends.
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", uid);
            // Reads the post id straight from the intent extra rather than from the postId field.
            jsonObject.put("post_id", getIntent().getIntExtra(Constant.postId, 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs the request on the io scheduler and delivers results on the main thread. The
        // DESTROY binding disposes the subscription so the callbacks don't update views after the
        // activity is gone.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .demandInviteData(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<demandInviteData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<demandInviteData>(AL.instance()) {
                    @Override
                    public void onNext(demandInviteData data) {
                        progressDialog.dismiss();
                        enterpriseLogo.setImageURI(data.getEnterprise_logo());
                        enterpriseName.setText(data.getEnterprise_name());
                        name.setText(data.getPerson_name());
                        address.setText(data.getAddress());
                        post_data = data.getPost_data();
                        // Only a single post is filled in automatically, and its arrow is hidden
                        // because there is nothing to choose. With several posts the field stays
                        // blank until the picker is used.
                        if (post_data != null && post_data.size() == 1) {
                            postion.setText(post_data.get(0).getTitle());
                            postionMore.setVisibility(View.GONE);
                            postId = post_data.get(0).getId();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.back, R.id.send, R.id.see_resume, R.id.remark_ll, R.id.address_ll, R.id.postion_ll, R.id.time_ll})
    public void onViewClicked(View view) {
        // Returns early when NoDoubleClick reports a repeated tap on the same view id.
        if (NoDoubleClick.check(view.getId())) return;
        // Shared by all branches but only filled and used for the resume launch.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send:
                //立即发送
                String s = MyHelpers.JuageInterView(postion.getText().toString(), time.getText().toString(), et.getText().toString());
                if (s.equals("ok")) {
                    sendInvite();
                } else {
                    showToast(s);
                }

                break;
            case R.id.see_resume:
                intent.putExtra("uid", uid);
                intent.putExtra("hide", false);
                LoadingTool.launchActivity(this, ResumeLookActivity.class, intent);
                break;
            case R.id.postion_ll:
                // A picker is built only when there is more than one post to choose from.
                if (post_data != null && post_data.size() > 1) {
                    List<String> strings = new ArrayList<>();
                    for (demandInviteData.PostDataBean bean : post_data) {
                        strings.add(bean.getTitle());
                    }
                    // A new picker is built on every click and opens on index 0. This local
                    // variable shadows the field of the same name.
                    final SinglePicker<String> genderDataPicker = new SinglePicker<>(this, strings);
                    genderDataPicker.setCanceledOnTouchOutside(true);
                    genderDataPicker.setSelectedIndex(0);
                    genderDataPicker.setCycleDisable(true);
                    genderDataPicker.setCancelTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                    genderDataPicker.setSubmitTextColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary));
                    genderDataPicker.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                    genderDataPicker.setTopLineColor(ContextCompat.getColor(AL.instance(), R.color.line));
                    genderDataPicker.setDividerColor(ContextCompat.getColor(AL.instance(), R.color.line));
                    genderDataPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                        @Override
                        public void onItemPicked(int index, String item) {
                            // Titles were added in post_data order, so the picked index maps back
                            // to the same bean. For example, index 2 sets postId to
                            // post_data.get(2).getId().
                            postId = post_data.get(index).getId();
                            postion.setText(item);
                            genderDataPicker.dismiss();

                        }
                    });
                    genderDataPicker.show();
                }
                // With an empty list the user is offered PublishNewActivity, flagged isDirect. A
                // one-post list reaches neither branch, since that post is already set.
                if (post_data != null && post_data.size() == 0) {
                    new MaterialDialog.Builder(this)
                            .title("您还没有发布过直招职位哦")
                            .content("发布直招职位后才能邀请人才面试")
                            .positiveText("立即去发布")
                            .negativeText("待会再说")
                            .negativeColor(ContextCompat.getColor(this, R.color.greyblack))
                            .buttonsGravity(GravityEnum.CENTER)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent();
                                    intent.putExtra("isDirect", true);
                                    LoadingTool.launchActivity(InterviewInvitationActivity.this, PublishNewActivity.class, intent);
                                }
                            }).show();
                }
                break;

            case R.id.time_ll:
                // Hides the soft keyboard first so it does not cover the time picker.
                InputUtils.hintKeyboard(this);
                initCustomTimePicker();
                break;

        }
    }

    private void sendInvite() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", uid);
            // Sends the field value, which is the preselected or picked post, or the intent value
            // if neither set it.
            jsonObject.put("post_id", postId);
            jsonObject.put("remark", et.getText().toString());
            // Sends the visible post title under the key "postion", spelled exactly that way.
            jsonObject.put("postion", postion.getText().toString());
            // Sends the time text as the picker formatted it, in the form yyyy-MM-dd HH:mm.
            jsonObject.put("interview_time", time.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<interviewId> observable;
        // Both endpoints emit interviewId, so a single subscriber handles either request.
        if (isDelivery) {
            observable = ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                    .demandInvitePerson(jsonObject);
        } else {
            observable = ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                    .invitationSend(jsonObject);
        }
        observable.observeOn(AndroidSchedulers.mainThread())
                .compose(this.<interviewId>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<interviewId>(AL.instance()) {
                    @Override
                    public void onNext(final interviewId data) {
                        progressDialog.dismiss();
                        if (isDelivery) {
                            showToast("邀请面试成功，可在面试管理中查看");
                            DeliveryManagementRx deliveryManagementRx = new DeliveryManagementRx();
                            // Posts a DeliveryManagementRx to RxBus carrying index 4, the intent's
                            // post id and the uid, so any RxBus subscribers are notified. The
                            // activity then sets result code 0 with an empty intent.
                            deliveryManagementRx.setIndex(4);
                            deliveryManagementRx.setPost_id(String.valueOf(getIntent().getIntExtra(Constant.postId, 0)));
                            deliveryManagementRx.setUid(uid);
                            RxBus.getInstance().post(deliveryManagementRx);
                            setResult(0, new Intent());
                        } else {
                            showToast("发送成功");
                            final InterviewInvitationMessage message = new InterviewInvitationMessage();
                            // Wraps the custom invitation content in a private-conversation
                            // message addressed to uid. The title and interview id from the
                            // response are set on the content right after.
                            Message myMessage = Message.obtain(uid, Conversation.ConversationType.PRIVATE, message);
                            message.setTitle(data.getTitle());
                            message.setInterview_id(data.getInterview_id());
                            // All three send callbacks are empty, so the outcome of the chat
                            // message does not change anything on this screen.
                            RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {

                                }

                                @Override
                                public void onSuccess(Message message) {

                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                }
                            });
                        }
                        // Closes the screen after either success path. On error it stays open, so
                        // the user can try sending again.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }


    private void initCustomTimePicker() {

        /*
         * 系统Calendar的月份是从0-11的,所以调用Calendar的set方法来设置时间时,月份的范围也是从0-11
         * setRangDate方法控制起始终止时间
         */
        Calendar selectedDate = Calendar.getInstance();
        // Start and end dates keep the current time of day, because only the year, month and day
        // are overwritten.
        Calendar startDate = Calendar.getInstance();
        // Month 1 here is February, so the earliest selectable date is 23 February 2014.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        // Month 2 is March, so the latest selectable date is 28 March 2027.
        endDate.set(2027, 2, 28);
        //时间选择器
        TimePickerView pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats the chosen date as, for example, "yyyy-MM-dd HH:mm" without seconds,
                // which matches the picker's columns.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                InterviewInvitationActivity.this.time.setText(sdf.format(date));
                // Turns the button to the primary colour when a remark exists, without checking
                // the position field.
                if (!TextUtils.isEmpty(et.getText().toString())) {
                    send.setBackgroundResource(R.drawable.shape_primary_fill_6);
                }
            }
        })
                .setCancelColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary))
                .setSubmitColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false)
                .setDividerColor(ContextCompat.getColor(AL.instance(), R.color.line))
                .build();

        // A new picker is built and shown on each tap of the time row, opening at the current
        // moment.
        pvCustomTime.show();

    }

}
