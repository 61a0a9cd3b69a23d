/*
 * Builds and sends the map screen's network requests and turns their responses into calls back on
 * the MapActivity. Every request runs on the io scheduler, delivers on the main thread and is
 * disposed when the activity is destroyed. State is shared through singletons: the Publish draft
 * gathers the token, step, invited resume ids and recruit way between calls, and MyLocation
 * supplies coordinates. submitOption stores the draft, then searches nearby people with the
 * returned post id. confime publishes the chosen invitees and, depending on the server's need_do,
 * may open a certificate popup whose click saves the draft through conserveReq. getDistance and
 * getScrollDistance turn a map zoom level into a search distance.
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
import com.norvofen.zlh.bean.responsebean.demandInviteds;
import com.norvofen.zlh.bean.responsebean.nearbydetail;
import com.norvofen.zlh.bean.responsebean.nearbypeople;
import com.norvofen.zlh.bean.responsebean.postId;
import com.norvofen.zlh.bean.responsebean.publish;
import com.norvofen.zlh.bean.responsebean.resumeId;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseDataActivity;
import com.norvofen.zlh.view.activity.publishPost.MapActivity;
import com.norvofen.zlh.view.activity.userCenter.EnterpriseCertActivity;
import com.norvofen.zlh.view.activity.userCenter.EnterpriseCretNewActivity;
import com.norvofen.zlh.view.popupwindow.EnterpriseCertPopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//init net param for MapActivity
public class MapActivityNetprocess {

    /**
     * Shared instance, created on the first getIntance call and returned by every later one.
     */
    private static MapActivityNetprocess intance;
    public static final int Multiple = 6;
    /**
     * Multiplier for the level constants, so level14 is (int)(3000 * 2f) = 6000.
     */
    public static final float Divisor = 2f;//除数
    /**
     * For each N from 6 to 14, levelN equals getDistance(N), for example level10 = 60000 * 2 =
     * 120000. Both level6 and level5 come to 1200000.
     */
    public static final int level14= (int) ( 3000 * Divisor);//6000
    public static final int level13= (int) (  6000 * Divisor);
    public static final int level12= (int) (  15000 * Divisor);
    public static final int level11= (int) (  30000 * Divisor);
    public static final int level10= (int) (  60000 * Divisor);
    public static final int level9=  (int) (  75000 * Divisor);
    public static final int level8=  (int) (  150000  * Divisor);
    public static final int level7=  (int) (  300000  * Divisor);
    public static final int level6=   (int) ( 600000  * Divisor);
    public static final int level5=   (int) ( 600000  * Divisor);
    public static final int ZoomLimit=7;


    /**
     * Private, so the only instance is the one getIntance creates.
     */
    private MapActivityNetprocess() {

    }

    /**
     * Creates the instance if none exists yet, so the first caller pays the construction and later
     * callers reuse it.
     */
    public static MapActivityNetprocess getIntance() {
        if (intance == null) {
            intance = new MapActivityNetprocess();
        }
        return intance;
    }



    /**
     * Shows the activity's progress dialog, posts token, distance, coordinates and a search flag,
     * then hides the dialog when the response or an error arrives. Markers are drawn only when
     * needProcess is false, stamped with the time the response came in.
     */
    public void nearbypeoples(final MapActivity act, boolean isSearch, int post_id, int distance, boolean needProcess) {
        act.setProcessDialog(true);

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("distance",distance);
            // Search mode always uses the scrolled map centre and sends the post id, even when the
            // scroll coordinates are still 0.
            if (isSearch) {
                jsonObject.put("search", 1);
                jsonObject.put("post_id", post_id);
                jsonObject.put("longitude", MyLocation.getInstance().getScrollLongitude());
                jsonObject.put("latitude",MyLocation.getInstance().getScrollLatitude());

            }else {
                //初始定位
                jsonObject.put("longitude", MyLocation.getInstance().getScrollLongitude() == 0d? MyLocation.getInstance().getMlongitude(): MyLocation.getInstance().getScrollLongitude());
                // Each coordinate falls back on its own. With scroll latitude 0.0 and scroll
                // longitude 116.4, the request sends mLatitude but 116.4.
                jsonObject.put("latitude",MyLocation.getInstance().getScrollLatitude() == 0d?
                         MyLocation.getInstance().getmLatitude(): MyLocation.getInstance().getScrollLatitude());
                jsonObject.put("search", 0);
            }

        } catch (JSONException e) {
            // A failed put is only logged, and the request still goes out with the fields added
            // before the failure.
            e.printStackTrace();
        }

        // bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed, so no
        // callback touches a dead activity.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).nearbypeople(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).compose(act.<nearbypeople>bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).
                subscribe(new BaseSubscriber<nearbypeople>(AL.instance()) {
                    @Override
                    public void onNext(nearbypeople data) {
                        act.setProcessDialog(false);
                        // With needProcess true the response only closes the dialog and the map
                        // keeps its current markers.
                        if (!needProcess) {
                            act.drawMakers(data.getUser_list(), System.currentTimeMillis());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        act.setProcessDialog(false);
                        // Closes the dialog first, then leaves the rest of the error handling to
                        // BaseSubscriber.
                        super.onError(e);
                    }
                });
    }



    /**
     * Stamps the shared Publish draft with the current token and step 2, then serializes the whole
     * draft with Gson and sends it. The post id from the response drives a search-mode
     * nearbypeoples call with the given distance and needProcess.
     */
    public void submitOption(final MapActivity act, int getDistance, boolean needProcess) {

        Gson gson = new Gson();
        // Token and step must be set before toJson, or the JSON would carry whatever the draft
        // held before.
        Publish.getInstance().setToken(PreferencesUtility.getInstance().getPostToken());
        Publish.getInstance().setStep(2);
        String s = gson.toJson(Publish.getInstance());


        ServiceFactory.getInstacne().getProxy(RetrofitService.class).storageReq(s)
                .observeOn(AndroidSchedulers.mainThread()).compose(act.<PostIDnew>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<PostIDnew>(AL.instance()) {
            @Override
            public void onNext(PostIDnew bb) {

                // Always a search request, so the scrolled map centre is used and not the device
                // location.
                nearbypeoples(act,true,bb.getPost_id(),getDistance,needProcess);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // No dialog was opened here, so the error is passed straight to BaseSubscriber.
                super.onError(e);
            }
        });

    }




    /**
     * An empty list only shows a toast and sends nothing. Otherwise it copies every resume id into
     * the request array and into the Publish draft, posts the publish request, and picks the next
     * step from need_do.
     */
    public void confime(final MapActivity activity, ArrayList<nearbydetail>  yetInviteUser) {
        if (yetInviteUser.size() == 0) {
            activity.showToast("请先邀请心仪的人才");
            return;
        }
        // Ids are added in list order, so duplicates in yetInviteUser are sent as duplicates.
        int i = 0;
        JSONArray ids = new JSONArray();
        ArrayList<Integer> resumeIds = new ArrayList<Integer>();
        while (i < yetInviteUser.size()) {
            ids.put(yetInviteUser.get(i).getResume_id());
            resumeIds.add(yetInviteUser.get(i).getResume_id());
            i++;
        }
        Publish.getInstance().setInvite_resume(resumeIds);
        // Shown here and dismissed in both onNext and onError, so each finished request closes it.
        activity.progressDialog.show();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("token",PreferencesUtility.getInstance().getPostToken() );
            jsonObject.put("post_id",Publish.getInstance().getPost_id());
            jsonObject.put("invite_resume",ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).publish(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).compose(activity.<publish>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<publish>(AL.instance()) {
            @Override
            public void onNext(publish data) {
                activity.progressDialog.dismiss();
                // 0 broadcasts "MAP" with the new post id and shows a toast. 1, 2 and 3 open the
                // certificate popup with that index. 4 falls into case 3 and opens it with index
                // 3. Any other value only closes the dialog.
                switch (data.getNeed_do()) {
                    case 0:
                        Intent           intent         = new Intent("MAP");
                        intent.putExtra("post_id",data.getPost_id());
                        activity.sendBroadcast(intent);
                        activity.showToast("发布职位成功，需要一点时间进行审核，请稍候");
                        break;
                    case 1:
                        competeCert(activity,1,yetInviteUser);
                        break;
                    case 2:
                        competeCert(activity,2,yetInviteUser);
                        break;
                    // No statements of its own, so execution runs on into case 3.
                    case 4:

                    case 3:
                        competeCert(activity,3,yetInviteUser);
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



    /**
     * Shows a popup built with index. Whichever option is clicked, it launches the matching
     * activity, broadcasts "MAP" without extras, saves the draft with the same invitees, and posts
     * index 0 to both the DirectFragmentData and GoingFragmentData RxBus subscribers.
     */
    public void competeCert(final MapActivity act, final int index, final ArrayList<nearbydetail> yetInviteUser){
        EnterpriseCertPopView certPopView = new EnterpriseCertPopView(act, act.getWindow().getDecorView(), index) {

            @Override
            public void onUpdateClick(int index) {

                // This index is the callback argument, which hides the method parameter. Values 3
                // and 4 open the same activity.
                switch (index) {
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
                // Runs after the switch for every index, including ones no case matches, so the
                // broadcast and the save always happen.
                Intent intent = new Intent("MAP");
                act.sendBroadcast(intent);
                conserveReq(act, yetInviteUser);
                DirectFragmentData rx1 = new DirectFragmentData();
                rx1.setIndex(0);
                RxBus.getInstance().post(rx1);
                //更新通知消息
                GoingFragmentData rx2 = new GoingFragmentData();
                rx2.setIndex(0);
                RxBus.getInstance().post(rx2);

            }
        };
        certPopView.show();
    }



    /**
     * Rebuilds the invitee list on the Publish draft, sets recruit way 1 and sends the whole
     * serialized draft. On success it reports back through act.conserveReqSuccess(). Failures go
     * only to BaseSubscriber.
     */
    public void conserveReq(MapActivity act,ArrayList<nearbydetail>  yetInviteUser){

        int i = 0;
        JSONArray ids = new JSONArray();
        ArrayList<Integer> resumeIds = new ArrayList<Integer>();
        while (i < yetInviteUser.size()) {
            ids.put(yetInviteUser.get(i).getResume_id());
            resumeIds.add(yetInviteUser.get(i).getResume_id());
            i++;
        }
        // Must come before toJson so the saved draft carries exactly these invitees. An empty list
        // is stored as empty.
        Publish.getInstance().setInvite_resume(resumeIds);

        Gson   gson = new Gson();
        // Set on the shared draft and left there, so later serializations of Publish also carry
        // recruit way 1.
        Publish.getInstance().setRecruit_way(1);
        String s    = gson.toJson(Publish.getInstance());

        ServiceFactory.getInstacne().getProxy(RetrofitService.class).demandConserveReq(s)
                .observeOn(AndroidSchedulers.mainThread()).compose(act.<postId>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<postId>(AL.instance()) {
            @Override
            public void onNext(postId bb) {


                act.conserveReqSuccess();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                    super.onError(e);
            }
        });
    }


    /**
     * Adds one resume to the post held in the Publish draft. On success it broadcasts "MAP" with
     * index 1 and the resume id the server returns, which may be read in place of the id that was
     * sent.
     */
    public void ivitePerson(final MapActivity act,int resume_id){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id", Publish.getInstance().getPost_id());
            jsonObject.put("resume_id", resume_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).addPerson(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(act.<resumeId>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<resumeId>(AL.instance()) {
                    @Override
                    public void onNext(resumeId data) {
                        Intent intent = new Intent("MAP");
                        intent.putExtra("index", 1);
                        intent.putExtra("resume_id", data.getResume_id());
                       // Sent through AL.instance() rather than act.
                       AL.instance().sendBroadcast(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }


    /**
     * Asks for the people already invited to the draft's post and hands the response's resume data
     * to act.setSelectPerson. Errors go only to BaseSubscriber and leave the current selection as
     * it is.
     */
    public void getPerson(final MapActivity act){

        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("token",PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("post_id",Publish.getInstance().getPost_id());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServiceFactory.getInstacne().getProxy(RetrofitService.class).demandInviteds(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(act.<demandInviteds>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<demandInviteds>(AL.instance()) {
                    @Override
                    public void onNext(demandInviteds data) {
                        act.setSelectPerson((ArrayList) data.getResume_data());


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);


                    }
                });
    }


    /**
     * Lower zoom means a larger distance. Zoom 10 gives 120000. Zoom 14 through 19 all give 6000.
     * Any value not listed, such as 5, 20 or 0, gives 5000.
     */
    public static int getDistance(int zoom) {


        int distance;
        switch (zoom) {
            case 6:
                distance = 1200000;
                break;
            case 7:
                distance = 600000;
                break;
            case 8:
                distance = 300000;
                break;
            case 9:
                distance = 150000;
                break;
            case 10:
                distance = 120000;
                break;
            case 11:
                distance = 60000;
                break;
            case 12:
                distance = 30000;
                break;
            case 13:
                distance = 12000;
                break;
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                distance = 6000;
                break;

            default:
                distance = 5000;
        }

        return distance;
    }

    /**
     * For zoom 6 through 19 this returns half of getDistance, for example zoom 9 gives 75000
     * against 150000. Zoom 5 shares zoom 6's 600000. Any other value gives 2500.
     */
    public static int getScrollDistance(int zoom) {


        int distance;
        switch (zoom) {
            case 5:
            case 6:
                distance = 600000;
                break;
            case 7:
                distance = 300000;
                break;
            case 8:
                distance = 150000;
                break;
            case 9:
                distance = 75000;
                break;
            case 10:
                distance = 60000;
                break;
            case 11:
                distance = 30000;
                break;
            case 12:
                distance = 15000;
                break;
            case 13:
                distance = 6000;
                break;
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                distance = 3000;
                break;

            default:
                distance = 2500;
        }

        return distance;
    }





}
