/*
 * Runs the map-based hiring flow as a lazily created singleton. Each request body is built as a
 * JSONObject or a Gson string and sent through the RetrofitService proxy from ServiceFactory on an
 * IO thread, with results handled on the Android main thread and tied to the activity's lifecycle.
 * Shared state lives in singletons: Publish.getInstance() is the job draft that submitOption,
 * confime and conserveReq update or serialize, and MyLocation supplies coordinates. submitOption
 * stores the draft and chains into nearbypeople, which draws candidates on the MapFragment.
 * confime publishes with the invited resumes and, depending on the server's need_do code,
 * broadcasts success or opens competeCert. Static helpers turn a map level into a search distance.
 */
package com.norvofen.zlh.net;

import android.content.Intent;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.bean.Map.MyLocation;
import com.norvofen.zlh.bean.RxBean.DirectFragmentData;
import com.norvofen.zlh.bean.RxBean.GoingFragmentData;
import com.norvofen.zlh.bean.push.Publish;
import com.norvofen.zlh.bean.responsebean.PostIDnew;
import com.norvofen.zlh.bean.responsebean.nearbydetail;
import com.norvofen.zlh.bean.responsebean.nearbypeople;
import com.norvofen.zlh.bean.responsebean.postId;
import com.norvofen.zlh.bean.responsebean.publish;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseDataActivity;
import com.norvofen.zlh.view.activity.userCenter.EnterpriseCertActivity;
import com.norvofen.zlh.view.activity.userCenter.EnterpriseCretNewActivity;
import com.norvofen.zlh.view.fragment.PostJob.MapFragment;
import com.norvofen.zlh.view.popupwindow.EnterpriseCertPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapNetprocess {
    /**
     * Once getIntance creates it, this one object is reused; it has no instance fields, so each
     * method works only from its arguments and shared singletons.
     */
    private static MapNetprocess intance;
    private MapNetprocess(){}
    public static MapNetprocess getIntance(){
        if (intance==null){
            intance=new MapNetprocess();
        }
        return intance;
    }

    /**
     * Asks the server whether an unpublished draft exists for the current token; showDialog runs
     * only when data.isExist() is true, and otherwise the response is dropped.
     */
    public void getUnPublish(final TablesActivity act, final MapFragment fragment){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            // A failed put is only printed, and the request below is still sent with whatever the
            // object already holds.
            e.printStackTrace();
        }
        // subscribeOn acts on the upstream request wherever it sits in the chain, while observeOn
        // delivers onNext on the main thread so the UI can be touched there.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .unpub(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(act.<Publish>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<Publish>(AL.instance()) {
                    @Override
                    public void onNext(Publish data) {
                        if (data.isExist()){
                            showDialog(act,fragment,data);
                        }

                    }
                });
    }
    /**
     * 弹出未发布选项
     * @param act
     * @param fragment
     * @param publish
     */
    private void showDialog(final TablesActivity act, final MapFragment fragment, Publish publish){

    }

    /**
     * 拉附近的求职者
     * @param isSearch 是否是搜索 搜索期望职位
     */

    public void nearbypeople(final TablesActivity act, final MapFragment fragment, boolean isSearch, int post_id, int distance, final boolean needProcess){
        // The fragment's progress indicator shown here is cleared in both onNext and onError
        // below.
        fragment.setProcessDialog(true);
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("distance",distance);
            // Search mode sends the post_id and the scroll coordinates exactly as stored, with
            // search set to 1.
            if (isSearch){
                jsonObject.put("search",1);
                jsonObject.put("post_id",post_id);
                jsonObject.put("longitude", MyLocation.getInstance().getScrollLongitude());
                jsonObject.put("latitude",MyLocation.getInstance().getScrollLatitude());

            }else {
                // Outside search mode each axis falls back to the device position only when its
                // scroll value is exactly 0.0; with a scroll longitude of 0 and a device longitude
                // of 113.3, 113.3 is sent. Each axis is checked separately, so one can come from
                // scrolling and the other from the device.
                jsonObject.put("longitude", MyLocation.getInstance().getScrollLongitude()==0. ?MyLocation.getInstance().getMlongitude()
                        :MyLocation.getInstance().getScrollLongitude());
                jsonObject.put("latitude",MyLocation.getInstance().getScrollLatitude()==0. ? MyLocation.getInstance().getmLatitude()
                        :MyLocation.getInstance().getScrollLatitude());
                jsonObject.put("search",0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .nearbypeople(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(act.<nearbypeople>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<nearbypeople>(AL.instance()) {
                    @Override
                    public void onNext(nearbypeople data) {
                       fragment.setProcessDialog(false);
                        // When needProcess is true the response only clears the indicator, and no
                        // markers are drawn.
                        if (!needProcess){
                            fragment.drawMakers(data.getUser_list(),System.currentTimeMillis());

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The indicator is hidden before delegating, so a failed request does not
                        // leave it showing.
                        fragment.setProcessDialog(false);
                        super.onError(e);
                    }
                });
    }

    public static final int Multiple = 6;

    /*
   提交单个，或多个职位
    */
    public void submitOption(final TablesActivity act, final MapFragment fragment, final int getDistance, final boolean needProcess){
        // The shared Publish draft is stamped with the token and step 2 before serializing, so
        // these values stay on it for later calls such as conserveReq.
        Gson gson = new Gson();
        Publish.getInstance().setToken(PreferencesUtility.getInstance().getPostToken());
        Publish.getInstance().setStep(2);
        String s = gson.toJson(Publish.getInstance());
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .storageReq(s)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(act.<PostIDnew>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<PostIDnew>(AL.instance()) {
                    @Override
                    public void onNext(PostIDnew bb) {
                        // The post id returned by storageReq feeds a search-mode nearbypeople call
                        // with the caller's distance, so candidates for that job are drawn.
                        nearbypeople(act, fragment,true, bb.getPost_id(), getDistance,needProcess);

                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                
                    }
                });
    }






    /*
        发布职位
         */
    public void confime(final TablesActivity activity, final MapFragment fragment, ArrayList<nearbydetail> yetInviteUser){
        // An empty invite list ends here with a toast, before any change to Publish or any network
        // call.
        if(yetInviteUser.size()==0){
            activity.showToast("请先邀请心仪的人才");
            return;
        }

        JSONArray ids=new JSONArray();
        ArrayList<Integer> resumeIds=new ArrayList<>();
        // Each resume id goes both into the JSON array for this request and into the list stored
        // on Publish, so the draft keeps the invite list even if the request fails.
        for (nearbydetail bean : yetInviteUser) {
            ids.put(bean.getResume_id());
            resumeIds.add(bean.getResume_id());
        }
        Publish.getInstance().setInvite_resume(resumeIds);
        // Shown before the request; both onNext and onError dismiss it.
        activity.progressDialog.show();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("token",PreferencesUtility.getInstance().getPostToken());
            // The post id is read from the shared Publish draft, not from the PostIDnew that
            // submitOption received.
            jsonObject.put("post_id",Publish.getInstance().getPost_id());
            jsonObject.put("invite_resume",ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .publish(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<publish>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<publish>(AL.instance()) {
                    @Override
                    public void onNext(publish data) {
                        activity.progressDialog.dismiss();
                                // need_do 0 means published: a "MAP" broadcast carrying the
                                // post_id, then a toast. 1 and 2 pass the same index to
                                // competeCert, 3 and 4 both pass 3, and any other value only
                                // dismisses the dialog.
                                switch (data.getNeed_do()){
                                    case 0:
                                        Intent intent=new Intent("MAP");
                                        intent.putExtra("post_id",data.getPost_id());
                                        activity.sendBroadcast(intent);
                                        activity.showToast("发布职位成功，顾问正在路上");
                                        break;
                                    case 1:
                                        competeCert(activity,fragment,1);

                                        break;
                                    case 2:
                                        competeCert(activity,fragment,2);
                                        break;
                                    case 3:
                                    case 4:
                                        competeCert(activity,fragment,3);
                                        break;

                                }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        activity.progressDialog.dismiss();
                    }
                });

    }
    /*
        完善资料提示
         */
    public void competeCert(final TablesActivity act, final MapFragment fragment, int index){
        // The popup is anchored to the window's decor view, and index picks its variant. The index
        // handed back to onUpdateClick picks which screen opens.
        EnterpriseCertPopView certPopView=new EnterpriseCertPopView(act, act.getWindow().getDecorView(),index){
            @Override
            public void onUpdateClick(int index) {
                // 1 opens EnterpriseCertActivity, 2 opens EnterpriseDataActivity, and 3 or 4 opens
                // EnterpriseCretNewActivity. Any other value opens nothing but still runs the
                // broadcast, the save and the bus posts below.
                switch (index){
                    case 1:
                        LoadingTool.launchActivity(act, EnterpriseCertActivity.class);
                        break;
                    case 2:
                        LoadingTool.launchActivity(act, EnterpriseDataActivity.class);
                        break;
                    case 3:
                    case 4:
                        LoadingTool.launchActivity(act, EnterpriseCretNewActivity.class);
                        break;
                }
                // 通知地图并保存当前职位需求
                Intent intent=new Intent("MAP");
                // Unlike the success broadcast in confime, this one carries no post_id extra.
                act.sendBroadcast(intent);
                conserveReq(act,fragment);
                // Index 0 is posted on RxBus to subscribers of DirectFragmentData, and then to
                // subscribers of GoingFragmentData.
                DirectFragmentData rx=new DirectFragmentData();
                rx.setIndex(0);
                RxBus.getInstance().post(rx);
                GoingFragmentData rx1=new GoingFragmentData();
                rx1.setIndex(0);
                RxBus.getInstance().post(rx1);

            }
        };
        certPopView.show();

    }
    /**
     * Sends the whole Publish draft, including any invite list set by confime and the token and
     * step set by submitOption. The returned postId is ignored, and errors go only to
     * BaseSubscriber.
     */
    private void conserveReq( final TablesActivity act,final MapFragment fragment){
        Gson gson = new Gson();
        String s = gson.toJson(Publish.getInstance());
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .demandConserveReq(s)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(act.<postId>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<postId>(AL.instance()) {
                    @Override
                    public void onNext(postId bb) {

                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                
                    }
                });
    }





    /**
     * Distance values that getDistance returns for the map levels that carry the same number.
     */
    public static final int level17=600;
    public static final int level14=6000;
    public static final int level10=120000;
    public static final int level9=150000;
    public static final int level13=12000;
    public static final int level8=300000;
    public static final int level12=30000;
    public static final int level11=60000;
    public static final int level7=600000;
    public static final int level6=1200000;
    public static final int level5=1200000;
    /**
     * Levels 6 to 14 map to their own constant; level 9 returns 150000. Levels 15 to 19 all reuse
     * level14 (6000), and any other level, such as 5 or 20, falls through to 5000.
     */
    public static int getDistance(int level){

        int distance=5000;
        switch (level){
            case 6:
                distance=level6;
                break;
            case 7:
                distance=level7;
                break;
            case 8:
                distance=level8;
                break;

            case 9:
                distance=level9;
                break;
            case 10:
                distance=level10;
                break;
            case 11:
                distance=level11;
                break;
            case 12:
                distance=level12;
                break;
            case 13:
                distance=level13;
                break;
            case 14:
                distance=level14;;
                break;
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                distance=level14;
                break;
        }
        return distance;
    }

    /*
    滑动地图搜索的距离
     */
    public static int getScrollDistance(int level){
        // For levels 6 through 19 this is exactly half of getDistance; level 10 gives 60000
        // against 120000. Level 5 gives 600000 against getDistance's 5000, and levels outside 5 to
        // 19 get 2500.
        int distance;
        switch (level){
            case 17:
            case 18:
            case 19:
            case 14:
            case 15:
            case 16:
                distance=3000;
                break;
            case 13:
                distance=6000;
                break;

            case 12:
                distance=15000;
                break;
            case 11:
                distance=30000;
                break;

            case 10:
                distance=60000;
                break;
            case 9:
                distance=75000;
                break;
            case 8:
                distance=150000;
                break;
            case 7:
                distance=300000;
                break;
            case 6:
                distance=600000;
                break;
            case 5:
                distance=600000;
                break;

            default:
                 distance=2500;

        }
        return distance;
    }
    public static final float Divisor=2;
    public static final int ZoomLimit=7;
}
