/*
 * Drives the top action bar of a private chat screen and handles the actions raised by chat cards.
 * processNetworkData records the peer uid as targetId and fetches the peer's status record, which
 * is stored in data. setTopView then renders the record according to the local user's type and the
 * peer's type. The constructor subscribes to RongRx bus events, and most actions from the current
 * peer either call exchangeHandle, which posts the choice and reloads the record, or are passed on
 * as FRIEND_STATUS broadcasts with a numeric type extra. exchangeWX sends a request to the peer
 * and then reloads or, for fun_type 3, updates data in place; sendMes sends resume cards over
 * RongIM and reports each delivered one to the server. Every Retrofit call and the bus
 * subscription are bound to the activity until DESTROY.
 */
package com.norvofen.zlh.viewmodel.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.ResumeCommissionRx;
import com.norvofen.zlh.bean.RxBean.RongRx;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.exchangedata;
import com.norvofen.zlh.bean.responsebean.hrsendresume;
import com.norvofen.zlh.bean.responsebean.judgeFriend;
import com.norvofen.zlh.databinding.ActivityConversationBinding;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.RongYun.commission.PersonResumeMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseViewModel, whose getProvider() supplies the lifecycle used by every bindUntilEvent
 * call in this class.
 */
public class RongYunModel extends BaseViewModel {
    private static final String TAG = "RongYunModel";
    /**
     * Written only by processNetworkData; later used as receiver_uid by exchangeWX and as the uid
     * in most FRIEND_STATUS broadcasts.
     */
    private String targetId;

    /**
     * Peer's user_type from the last successful load; -1 means no load has succeeded yet.
     */
    public int type = -1;
    /**
     * Last status record returned by judgeFriend; null until the first load succeeds and replaced
     * only by later successful loads. setTopView and the index 8, 9 and 10 branches read it.
     */
    public judgeFriend data;
    /**
     * Bound loading flag: set true by exchangeWX and exchangeHandle, and cleared on both success
     * and error of every judgeFriend, exchangedata and handleexchange call.
     */
    public final ObservableBoolean isShowLoading = new ObservableBoolean();
    /**
     * Message text for the view, set from the bus handler and from exchangeWX.
     */
    public final ObservableField<String> errorMessage = new ObservableField<>();


/**
 * Generated binding of the conversation layout; all view updates go through it, so they must run
 * on the main thread, which is why each subscription observes on AndroidSchedulers.mainThread().
 */
ActivityConversationBinding binding;
    /**
     * Registers itself as the binding's view model, posts a ResumeCommissionRx with index 4, and
     * subscribes to RongRx events. No load starts here: processNetworkData must be called with the
     * peer uid before peer events are acted on.
     */
    public RongYunModel(LifecycleProvider<ActivityEvent> provider, ActivityConversationBinding activityConversationBinding) {
        super(provider);
        binding=activityConversationBinding;
        binding.setViewModel(this);
        ResumeCommissionRx resumeCommissionRx = new ResumeCommissionRx();
        resumeCommissionRx.setIndex(4);
        RxBus.getInstance().post(resumeCommissionRx);
        // Observed on the main thread because the branches touch the clipboard, views and bound
        // fields; disposed on DESTROY so the bus does not hold this model after the activity ends.
        RxBus.getInstance().register(RongRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<RongRx>() {
                    @Override
                    public void accept(RongRx data) throws Exception {
                        Intent messageintent = new Intent();
                        // Index 13 does not need the loaded chat data, all other actions do
                        if (data.getIndex() != 13 && RongYunModel.this.data == null) {
                            errorMessage.set("正在加载数据，请稍候再试");
                            processNetworkData(targetId);
                        } else {
                            // Events from other conversations are ignored, and so are events that
                            // arrive before any target has been set.
                            if (targetId != null && targetId.equals(data.getSender_uid())) {
                                // Index mapping for exchangeHandle: 0 and 1 send fun_type 0, 5 and
                                // 6 send fun_type 1, with is_accept 1 for the first of each pair
                                // and 2 for the second; each success reloads the status record.
                                if (data.getIndex() == 0) {
                                    exchangeHandle(data.getTalk_id(), 0, 1);
                                } else if (data.getIndex() == 1) {
                                    exchangeHandle(data.getTalk_id(), 0, 2);
                                } else if (data.getIndex() == 2) {// 复制微信号
                                    // Index 2 needs no server call: the wechat_num carried by the
                                    // event goes straight onto the system clipboard, and the
                                    // confirmation appears through errorMessage.
                                    ClipboardManager clip = (ClipboardManager) AL.instance().getSystemService(Context.CLIPBOARD_SERVICE);
                                    clip.setText(data.getWechat_num());
                                    errorMessage.set("已复制微信号");

                                } else if (data.getIndex() == 3) {
                                    // Indexes 3 and 4 differ only in the type extra, 1 or 2; both
                                    // put the event's wechat_num under the tellphone key.
                                    messageintent = new Intent("FRIEND_STATUS");
                                    messageintent.putExtra("uid", targetId);
                                    messageintent.putExtra("type", 1);
                                    messageintent.putExtra("tellphone", data.getWechat_num());//借用一下
                                    AL.instance().sendBroadcast(messageintent);

                                } else if (data.getIndex() == 4) {
                                    messageintent = new Intent("FRIEND_STATUS");
                                    messageintent.putExtra("uid", targetId);
                                    messageintent.putExtra("type", 2);
                                    messageintent.putExtra("tellphone", data.getWechat_num());//借用一下
                                    AL.instance().sendBroadcast(messageintent);
                                } else if (data.getIndex() == 5) {
                                    exchangeHandle(data.getTalk_id(), 1, 1);
                                } else if (data.getIndex() == 6) {
                                    exchangeHandle(data.getTalk_id(), 1, 2);
                                } else if (data.getIndex() == 7) {
                                    // Index 7 passes on the post from the event, as post_id and
                                    // title, with type 3; the receiver of FRIEND_STATUS decides
                                    // what follows.
                                    messageintent = new Intent("FRIEND_STATUS");
                                    messageintent.putExtra("uid", targetId);
                                    messageintent.putExtra("type", 3);
                                    messageintent.putExtra("post_id", data.getPost_id());
                                    messageintent.putExtra("title", data.getTitle());
                                    AL.instance().sendBroadcast(messageintent);

                                } else if (data.getIndex() == 8) {
                                    // Chooses fun_type 4 when the local type is 5, or when the
                                    // local type is 0 and the peer's user_type is 1; every other
                                    // pair uses fun_type 2. Example: local type 1 talking to a
                                    // type-0 peer sends fun_type 2 with is_accept 1. Reading data
                                    // is possible here because the guard above rules out a null
                                    // data for every index except 13.
                                    if (PreferencesUtility.getInstance().getType() == 5 || (PreferencesUtility.getInstance().getType() == 0 && RongYunModel.this.data.getUser_type() == 1)) {
                                        exchangeHandle(data.getTalk_id(), 4, 1);
                                    } else {
                                        exchangeHandle(data.getTalk_id(), 2, 1);
                                    }
                                } else if (data.getIndex() == 9) {
                                    // Same role test as index 8, sent with is_accept 2.
                                    if (PreferencesUtility.getInstance().getType() == 5 || (PreferencesUtility.getInstance().getType() == 0 && RongYunModel.this.data.getUser_type() == 1)) {
                                        exchangeHandle(data.getTalk_id(), 4, 2);
                                    } else {
                                        exchangeHandle(data.getTalk_id(), 2, 2);
                                    }
                                } else if (data.getIndex() == 10) {
                                    messageintent = new Intent("FRIEND_STATUS");
                                    messageintent.putExtra("uid", targetId);
                                    messageintent.putExtra("post_id", data.getPost_id());
                                    // Type extra by role pair: local 5 gives 5, local 1 with peer
                                    // 5 gives 6, local 1 with peer 0 gives 8, and anything else,
                                    // such as local 0 with peer 1, gives 7. The checks run in this
                                    // order, so local type 5 wins whatever the peer's type.
                                    if (PreferencesUtility.getInstance().getType() == 5) {
                                        messageintent.putExtra("type", 5);
                                    } else if (PreferencesUtility.getInstance().getType() == 1 && RongYunModel.this.data.getUser_type() == 5) {
                                        messageintent.putExtra("type", 6);
                                    } else if (PreferencesUtility.getInstance().getType() == 1 && RongYunModel.this.data.getUser_type() == 0) {
                                        messageintent.putExtra("type", 8);
                                    } else {
                                        messageintent.putExtra("type", 7);
                                    }
                                    AL.instance().sendBroadcast(messageintent);

                                } else if (data.getIndex() == 11) {
                                    messageintent = new Intent("FRIEND_STATUS");
                                    // Indexes 11 and 12 send the event's sender uid, which equals
                                    // targetId here because of the sender check above.
                                    messageintent.putExtra("uid", data.getSender_uid());
                                    messageintent.putExtra("type", 11);
                                    AL.instance().sendBroadcast(messageintent);
                                } else if (data.getIndex() == 12) {
                                    messageintent = new Intent("FRIEND_STATUS");
                                    messageintent.putExtra("person_uid", data.getPerson_uid());
                                    messageintent.putExtra("uid", data.getSender_uid());
                                    messageintent.putExtra("type", 12);
                                    AL.instance().sendBroadcast(messageintent);
                                } else if (data.getIndex() == 13) {
                                    // Passes isFile 0 and the event's post_id; a null user_info
                                    // would throw in sendMes's for-each loop.
                                    sendMes(data.getUser_info(), 0, data.getPost_id());
                                } else if (data.getIndex() == 14) {
                                    messageintent = new Intent("FRIEND_STATUS");
                                    // Index 14 sends type 9 and carries both targetId and the
                                    // person_uid from the event.
                                    messageintent.putExtra("uid", targetId);
                                    messageintent.putExtra("person_uid", data.getPerson_uid());
                                    messageintent.putExtra("type", 9);
                                    AL.instance().sendBroadcast(messageintent);
                                } else if (data.getIndex() == 15) {
                                    // Index 15 is a plain refresh of the status record for the
                                    // current peer.
                                    processNetworkData(targetId);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Sets targetId before building the request, so even a failed load lets later bus events from
     * this peer pass the sender check. A JSONException is only printed, and the request is still
     * sent with whatever fields were added. It never raises isShowLoading itself but clears it on
     * both outcomes, which ends the spinner left on by exchangeWX or exchangeHandle, whose
     * successes call back here.
     */
    public void processNetworkData(String targetId) {
        this.targetId = targetId;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("receiver_uid", targetId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).judgeFriend(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<judgeFriend>(AL.instance()) {

                    @Override
                    public void onNext(judgeFriend data) {
                        // The top bar is made visible here and nowhere else in this class, so it
                        // appears only after a load succeeds.
                        binding.llTop.setVisibility(View.VISIBLE);
                        isShowLoading.set(false);
                        RongYunModel.this.type = data.getUser_type();// 0：个人 1：猎头
                        // Stored before setTopView runs, because setTopView reads every flag from
                        // this field.
                        RongYunModel.this.data=data;
                        setTopView();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure data and type keep their previous values, which may still be
                        // null and -1; BaseSubscriber handles the error before the spinner is
                        // cleared.
                        super.onError(e);
                        isShowLoading.set(false);
                    }
                });
    }

    /**
     * Renders the top bar from data and must only run after data is set. The wx and phone entries
     * switch to the pending look only when their flag is 1 and are not reset otherwise. The rest
     * branches first on the local user's type from preferences, then on the peer's user_type, and
     * sets the commission and urge-online entries from is_entrust, is_ask_entrust and
     * is_urge_onlines, with a highlighted look for the default state and a greyed sub_color_third
     * look for the states checked explicitly.
     */
    private void setTopView() {
        if (data.getIs_sending_wx() == 1) {

            binding.ivWx.setImageResource(R.drawable.exchangewechat_n);

            binding.wx.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_third));
            binding.wx.setText(R.string.requireding);
        }
        if (data.getIs_sending_tel() == 1) {

            binding.ivPhone.setImageResource(R.drawable.exchangephone_n);
            binding.phone.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_third));
            binding.phone.setText(R.string.requireding);

        }

        if (PreferencesUtility.getInstance().getType() == 0) {//我们是个人

            if (data.getUser_type() == 1) {//数据是猎头
                binding.commssion.setText("委托Ta");
                if (data.getIs_urge_onlines() == 1) {
                    binding.resume.setText("已提醒");
                    binding.resume.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_third));
                    binding.ivResume.setImageResource(R.drawable.bolemanagement_urgegoonlined);
                } else {
                    binding.resume.setText("催上线");
                    binding.ivResume.setImageResource(R.drawable.bolemanagement_urgegoonline);
                    binding.resume.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                }
                // is_entrust 1 and 2 both use the greyed colour but differ in label and icon; any
                // other value, including 0, shows the active entrust label and icon.
                if (data.getIs_entrust() == 1) {
                    binding.commssion.setText("申请中");

                    binding.commssion.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_third));
                    binding.ivCommssion.setImageResource(R.drawable.applicationforentrustment);
                } else if (data.getIs_entrust() == 2) {
                    binding.commssion.setText("已委托");

                    binding.commssion.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_third));
                    binding.ivCommssion.setImageResource(R.drawable.commissioned);
                } else {
                    binding.commssion.setText("委托Ta");
                    binding.commssion.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                    binding.ivCommssion.setImageResource(R.drawable.entrust);
                }
            } else {
                // When the peer is not type 1, the urge and commission entries are hidden, and the
                // wx and phone entries get fixed left margins from dp_190 and dp_230.
                binding.llResume.setVisibility(View.GONE);
                binding.llCommssion.setVisibility(View.GONE);
                // getDimension returns pixels as a float, and the int cast truncates it to whole
                // pixels.
                LinearLayout.LayoutParams llLayoutParams = (LinearLayout.LayoutParams) binding.llWx.getLayoutParams();

                llLayoutParams.leftMargin= (int) AL.instance().getResources().getDimension(R.dimen.dp_190);
                binding.llWx.setLayoutParams(llLayoutParams);

                llLayoutParams = (LinearLayout.LayoutParams) binding.llPhone.getLayoutParams();

                llLayoutParams.leftMargin= (int) AL.instance().getResources().getDimension(R.dimen.dp_230);
                binding.llPhone.setLayoutParams(llLayoutParams);

            }
        } else if (PreferencesUtility.getInstance().getType() == 1) {//猎头


            // For local type 1, only a type-0 peer updates the urge-online entry; the commission
            // entry below is set for every peer type, from is_ask_entrust rather than is_entrust.
            if (data.getUser_type() == 0) {//数据是个人

                if (data.getIs_urge_onlines() == 1) {
                    binding.resume.setText("已提醒");
                    binding.resume.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_third));
                    binding.ivResume.setImageResource(R.drawable.bolemanagement_urgegoonlined);
                } else {
                    binding.resume.setText("催上线");
                    binding.ivResume.setImageResource(R.drawable.bolemanagement_urgegoonline);
                    binding.resume.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                }

            }

            Log.e(TAG, "getIs_ask_entrust(): " + data.getIs_ask_entrust());
            if (data.getIs_ask_entrust() == 1) {
                binding.commssion.setText("申请中");

                binding.commssion.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_third));
                binding.ivCommssion.setImageResource(R.drawable.applicationforentrustment);
            } else if (data.getIs_ask_entrust() == 2) {
                Log.e(TAG, "getIs_ask_entrust()2: " + data.getIs_ask_entrust());

                binding.commssion.setText("已委托");
                binding.commssion.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_third));
                binding.ivCommssion.setImageResource(R.drawable.prayentrust_s);
            } else {
                binding.commssion.setText("求委托");

                binding.commssion.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                binding.ivCommssion.setImageResource(R.drawable.prayentrust);

            }
        } else {
            // Any local type other than 0 or 1 lands here, type 5 included. With a type-0 peer,
            // the urge entry is hidden, the commission entry becomes the interview action, and
            // is_entrust is not consulted.
            if (data.getUser_type() == 0) {//数据是个人
                binding.llResume.setVisibility(View.GONE);

                binding.commssion.setText("面试Ta");
                binding.ivCommssion.setImageResource(R.drawable.interview_con);
                LinearLayout.LayoutParams llLayoutParams = (LinearLayout.LayoutParams) binding.llWx.getLayoutParams();

                llLayoutParams.leftMargin= (int) AL.instance().getResources().getDimension(R.dimen.dp_116);
                binding.llWx.setLayoutParams(llLayoutParams);

                llLayoutParams = (LinearLayout.LayoutParams) binding.llPhone.getLayoutParams();
                llLayoutParams.leftMargin= (int) AL.instance().getResources().getDimension(R.dimen.dp_144);
                binding.llPhone.setLayoutParams(llLayoutParams);
                // llCommssion receives the same LayoutParams object just given to llPhone, so it
                // also takes the dp_144 left margin.
                binding.llCommssion.setLayoutParams(llLayoutParams);
            } else {
                // Peers that are not type 0 get the same commission and urge rendering as the
                // local-type-0, peer-type-1 case above.
                if (data.getIs_entrust() == 1) {

                    binding.commssion.setText("申请中");

                    binding.commssion.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_third));
                    binding.ivCommssion.setImageResource(R.drawable.applicationforentrustment);
                } else if (data.getIs_entrust() == 2) {

                    binding.commssion.setText("已委托");
                    binding.commssion.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_third));
                    binding.ivCommssion.setImageResource(R.drawable.commissioned);
                } else {

                    binding.commssion.setText("委托Ta");
                    binding.commssion.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                    binding.ivCommssion.setImageResource(R.drawable.entrust);
                }
                if (data.getIs_urge_onlines() == 1) {
                    binding.resume.setText("已提醒");

                    binding.resume.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_third));
                    binding.ivResume.setImageResource(R.drawable.bolemanagement_urgegoonlined);
                } else {
                    binding.resume.setText("催上线");

                    binding.ivResume.setImageResource(R.drawable.bolemanagement_urgegoonline);
                    binding.resume.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                }

            }
        }
    }

    /**
     * Sends a request with fun_type type for post postId to targetId, so processNetworkData must
     * have run first; the parameter type hides the field of the same name. On success it handles
     * fill_data first, then either updates data locally (type 3) or reloads it, then checks the
     * type 2 follow-up. These steps are independent, so a fill_data of 1 still lets the reload
     * run.
     */
    public void exchangeWX(int type, int postId) {

        isShowLoading.set(true);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("receiver_uid", targetId);
            jsonObject.put("fun_type", type);
            jsonObject.put("post_id", postId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).exchangedata(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        new BaseSubscriber<exchangedata>(AL.instance()) {
                            @Override
                            public void onNext(exchangedata bean) {
                                isShowLoading.set(false);
                                Intent messageintent;
                                // A fill_data of 1 or 2 shows the profile message and sends a
                                // FRIEND_STATUS carrying that value with type 14, 15 or 16 for
                                // local types 0, 1 and 5; any other local type sends the broadcast
                                // with no type extra.
                                if (bean.getFill_data() == 1 || bean.getFill_data() == 2) {
                                    errorMessage.set("请先完善资料");

                                    messageintent = new Intent("FRIEND_STATUS");
                                    messageintent.putExtra("uid", targetId);
                                    messageintent.putExtra("fill_data", bean.getFill_data());
                                    if (PreferencesUtility.getInstance().getType() == 0) {
                                        messageintent.putExtra("type", 14);
                                    } else if (PreferencesUtility.getInstance().getType() == 1) {
                                        messageintent.putExtra("type", 15);
                                    } else if (PreferencesUtility.getInstance().getType() == 5) {
                                        messageintent.putExtra("type", 16);
                                    }
                                    AL.instance().sendBroadcast(messageintent);
                                }


                                // fun_type 3 skips the reload: data is updated in place and
                                // redrawn, which needs a non-null data, so this path assumes a
                                // load has already succeeded. Example: exchangeWX(3, id) switches
                                // the urge entry to its reminded state without a second request.
                                if (type == 3) {
                                    errorMessage.set("已催上线");
                                    RongYunModel.this.data.setIs_urge_onlines(1);
                                    setTopView();
                                } else {
                                    processNetworkData(targetId);
                                }

                                // When a type 2 request returns no_user_entruse 1, a further
                                // FRIEND_STATUS with type 17 is sent after the reload has been
                                // started.
                                if (type == 2 && bean.getNo_user_entruse() == 1) {
                                    messageintent = new Intent("FRIEND_STATUS");
                                    messageintent.putExtra("uid", targetId);
                                    messageintent.putExtra("type", 17);
                                    AL.instance().sendBroadcast(messageintent);
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                super.onError(e);
                                isShowLoading.set(false);
                            }
                        }
                );
    }

    /**
     * Answers the exchange identified by talk_id with fun_type type and is_accept accept, both
     * passed unchanged from the bus handler's mapping. Unlike exchangeWX, the request needs no
     * targetId, but the reload on success does. Example: index 6 becomes the event's talk_id,
     * fun_type 1, is_accept 2.
     */
    public void exchangeHandle(int talk_id, int type, int accept) {

        isShowLoading.set(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("talk_id", talk_id);
            jsonObject.put("fun_type", type);
            jsonObject.put("is_accept", accept);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).handleexchange(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                            @Override
                            public void onNext(BaseReopenseBean bean) {
                                isShowLoading.set(false);

                                // The reload clears the spinner again and redraws the bar with the
                                // server's new state.
                                processNetworkData(targetId);

                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                super.onError(e);
                                isShowLoading.set(false);
                            }
                        }
                );
    }

    /**
     * Sends one PersonResumeMessage per entry of user_info over RongIM as a private message to
     * that entry's receiver_uid, not to targetId. The message body and the push content are the
     * entry serialized by Gson. Only after RongIM reports success is recallHr posted for that
     * entry; a failed send is only logged, with no retry. An empty list does nothing.
     */
    public void sendMes(ArrayList<hrsendresume.ResumeListBean> user_info, final int isFile, final int post_id) {
        // One Gson instance serves every entry of the loop.
        Gson gson = new Gson();
        for (final hrsendresume.ResumeListBean bean : user_info) {
            Log.e(TAG, "sendMes: 1"+bean.getUid() );
            PersonResumeMessage messageContent = new PersonResumeMessage();
            Message message = Message.obtain(bean.getReceiver_uid(), Conversation.ConversationType.PRIVATE, messageContent);
            String s = gson.toJson(bean);
            messageContent.setContent(s);
            // The JSON string is passed as the push content, and the push data is null.
            RongIM.getInstance().sendMessage(message, s, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(io.rong.imlib.model.Message message) {
                    Log.d("TAG", "indexS:onAttached ");
                }

                @Override
                public void onSuccess(io.rong.imlib.model.Message message) {
                    Log.d("TAG", "indexS:onSuccess ");
                    // bean is the loop's final variable captured by the callback, so each success
                    // reports the entry that was actually sent.
                    JSONObject jsonObject = new JSONObject();
                    Log.e(TAG, "sendMes: 2"+bean.getUid() );
                    try {
                        jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());

                        jsonObject.put("sender_uid",bean.getSender_uid());
                        jsonObject.put("receiver_uid",bean.getReceiver_uid());
                        jsonObject.put("text",bean.getText());
                        jsonObject.put("hr_text",bean.getHr_text());
                        // isFile and post_id are the method's arguments, shared by every entry of
                        // one call.
                        jsonObject.put("is_file", isFile);
                        jsonObject.put("post_id", post_id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ServiceFactory.getInstacne().getProxy(RetrofitService.class).recallHr(jsonObject)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(
                                    new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                                        @Override
                                        public void onNext(BaseReopenseBean bean) {
                                            // The recallHr result is only logged; errors go to
                                            // BaseSubscriber and nothing is retried.
                                            Log.e(TAG, "sendMes: 3");
                                        }
                                        @Override
                                        public void onError(@NonNull Throwable e) {
                                            super.onError(e);
                                        }
                                    }
                            );
                }

                @Override
                public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                    // A failed send ends handling for that entry: no recallHr is posted and the
                    // loading flag is not touched.
                    Log.d("TAG", "indexS:errorCode " + errorCode);
                }
            });
        }
    }

}
