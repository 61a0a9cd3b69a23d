/*
 * Declares the HTTP calls the app makes to its backend as a Retrofit interface. Retrofit turns
 * each method into a POST to a relative path and converts the response body into the named class,
 * which it delivers through an RxJava 2 Observable. Most methods send the same static Accept
 * header and take one request body: either a JSONObject or a String the caller has already
 * serialised. The converters registered on the Retrofit instance decide how those bodies are
 * written and read. Three older calls send form-encoded fields instead, and three send multipart
 * bodies for uploads. The interface holds no state and enforces no order between calls, but
 * several paths are declared by more than one method that parse the same reply into different
 * classes.
 */
package com.norvofen.zlh.net;

import com.norvofen.zlh.bean.MsgBean;
import com.norvofen.zlh.bean.NewRecordBean;
import com.norvofen.zlh.bean.RegisterBean;
import com.norvofen.zlh.bean.RxBean.rangemoney;
import com.norvofen.zlh.bean.databean.EnterDataCert;
import com.norvofen.zlh.bean.greendao.loginSwitchRole;
import com.norvofen.zlh.bean.push.EduExp;
import com.norvofen.zlh.bean.push.ProjectExp;
import com.norvofen.zlh.bean.push.Publish;
import com.norvofen.zlh.bean.push.WorkExp;
import com.norvofen.zlh.bean.push.hrCert;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.CheckRequirement;
import com.norvofen.zlh.bean.responsebean.Contract;
import com.norvofen.zlh.bean.responsebean.DevelopingInformation;
import com.norvofen.zlh.bean.responsebean.FillInfo;
import com.norvofen.zlh.bean.responsebean.GetInvate;
import com.norvofen.zlh.bean.responsebean.HistoryRecruitk;
import com.norvofen.zlh.bean.responsebean.IdBean;
import com.norvofen.zlh.bean.responsebean.InterviewNums;
import com.norvofen.zlh.bean.responsebean.MingXiDetails;
import com.norvofen.zlh.bean.responsebean.MyTanlets;
import com.norvofen.zlh.bean.responsebean.NewRecord;
import com.norvofen.zlh.bean.responsebean.PayID;
import com.norvofen.zlh.bean.responsebean.PayStatus;
import com.norvofen.zlh.bean.responsebean.PersonSearch;
import com.norvofen.zlh.bean.responsebean.PositionProcessNet;
import com.norvofen.zlh.bean.responsebean.PostExpect;
import com.norvofen.zlh.bean.responsebean.PostIDnew;
import com.norvofen.zlh.bean.responsebean.PostOrder;
import com.norvofen.zlh.bean.responsebean.PostSelect;
import com.norvofen.zlh.bean.responsebean.RecruitkDetial;
import com.norvofen.zlh.bean.responsebean.ResumeBaseMore;
import com.norvofen.zlh.bean.responsebean.ServiceTicket;
import com.norvofen.zlh.bean.responsebean.Token;
import com.norvofen.zlh.bean.responsebean.UploadImages;
import com.norvofen.zlh.bean.responsebean.UploadResume;
import com.norvofen.zlh.bean.responsebean.WorkExcept;
import com.norvofen.zlh.bean.responsebean.YetInvite;
import com.norvofen.zlh.bean.responsebean.ZhilieServerBean;
import com.norvofen.zlh.bean.responsebean.acceptContract;
import com.norvofen.zlh.bean.responsebean.accuseData;
import com.norvofen.zlh.bean.responsebean.adviserData;
import com.norvofen.zlh.bean.responsebean.allUnread;
import com.norvofen.zlh.bean.responsebean.allfriend;
import com.norvofen.zlh.bean.responsebean.assetGet;
import com.norvofen.zlh.bean.responsebean.assetGetDetail;
import com.norvofen.zlh.bean.responsebean.assetsValuation;
import com.norvofen.zlh.bean.responsebean.avaname;
import com.norvofen.zlh.bean.responsebean.biddingHistory;
import com.norvofen.zlh.bean.responsebean.bigareaNearbypeople;
import com.norvofen.zlh.bean.responsebean.checkIdcard;
import com.norvofen.zlh.bean.responsebean.choicehr;
import com.norvofen.zlh.bean.responsebean.collectCollections;
import com.norvofen.zlh.bean.responsebean.collectStore;
import com.norvofen.zlh.bean.responsebean.commUnreadNews;
import com.norvofen.zlh.bean.responsebean.commentDetails;
import com.norvofen.zlh.bean.responsebean.companyName;
import com.norvofen.zlh.bean.responsebean.contactsreqire;
import com.norvofen.zlh.bean.responsebean.creditmanager;
import com.norvofen.zlh.bean.responsebean.demandDeliverResume;
import com.norvofen.zlh.bean.responsebean.demandInviteData;
import com.norvofen.zlh.bean.responsebean.demandInviteds;
import com.norvofen.zlh.bean.responsebean.demandPostId;
import com.norvofen.zlh.bean.responsebean.demandReqdetail;
import com.norvofen.zlh.bean.responsebean.dynamicDetails;
import com.norvofen.zlh.bean.responsebean.dynamicEval;
import com.norvofen.zlh.bean.responsebean.eduExp;
import com.norvofen.zlh.bean.responsebean.enterpriseDetail;
import com.norvofen.zlh.bean.responsebean.enterpriseIndex;
import com.norvofen.zlh.bean.responsebean.enterprisehome;
import com.norvofen.zlh.bean.responsebean.entrust;
import com.norvofen.zlh.bean.responsebean.entrustamount;
import com.norvofen.zlh.bean.responsebean.entrustdetail;
import com.norvofen.zlh.bean.responsebean.entrustpersondetail;
import com.norvofen.zlh.bean.responsebean.entrustreqdetail;
import com.norvofen.zlh.bean.responsebean.entrustreqdetailhr;
import com.norvofen.zlh.bean.responsebean.entrustuser;
import com.norvofen.zlh.bean.responsebean.entstate;
import com.norvofen.zlh.bean.responsebean.evalall;
import com.norvofen.zlh.bean.responsebean.exchangedata;
import com.norvofen.zlh.bean.responsebean.friendAddList;
import com.norvofen.zlh.bean.responsebean.friendAllfriend;
import com.norvofen.zlh.bean.responsebean.friendBigareaNearbypeople;
import com.norvofen.zlh.bean.responsebean.friendHrHomePage;
import com.norvofen.zlh.bean.responsebean.friendIntentionerRecommend;
import com.norvofen.zlh.bean.responsebean.friendListNearbypeople;
import com.norvofen.zlh.bean.responsebean.friendMailList;
import com.norvofen.zlh.bean.responsebean.friendNearbyDetail;
import com.norvofen.zlh.bean.responsebean.friendPersonalHomePage;
import com.norvofen.zlh.bean.responsebean.friendServicePostion;
import com.norvofen.zlh.bean.responsebean.getCoinDetail;
import com.norvofen.zlh.bean.responsebean.getCompetence;
import com.norvofen.zlh.bean.responsebean.getEnterpriseInfo;
import com.norvofen.zlh.bean.responsebean.getPer;
import com.norvofen.zlh.bean.responsebean.getTagJson;
import com.norvofen.zlh.bean.responsebean.getUserCoin;
import com.norvofen.zlh.bean.responsebean.getUserPeradv;
import com.norvofen.zlh.bean.responsebean.getWorkexp;
import com.norvofen.zlh.bean.responsebean.getevalpage;
import com.norvofen.zlh.bean.responsebean.getpaydetail;
import com.norvofen.zlh.bean.responsebean.givelike;
import com.norvofen.zlh.bean.responsebean.hotRecommend;
import com.norvofen.zlh.bean.responsebean.hrList;
import com.norvofen.zlh.bean.responsebean.hrOrder;
import com.norvofen.zlh.bean.responsebean.hrUserinfo;
import com.norvofen.zlh.bean.responsebean.hrpraise;
import com.norvofen.zlh.bean.responsebean.hrsendresume;
import com.norvofen.zlh.bean.responsebean.hruploadFile;
import com.norvofen.zlh.bean.responsebean.interviewId;
import com.norvofen.zlh.bean.responsebean.inviteDetail;
import com.norvofen.zlh.bean.responsebean.inviteMail;
import com.norvofen.zlh.bean.responsebean.isAuth;
import com.norvofen.zlh.bean.responsebean.judgeFriend;
import com.norvofen.zlh.bean.responsebean.loginGetAnswers;
import com.norvofen.zlh.bean.responsebean.managePayment;
import com.norvofen.zlh.bean.responsebean.manageReq;
import com.norvofen.zlh.bean.responsebean.nearbydetail;
import com.norvofen.zlh.bean.responsebean.nearbypeople;
import com.norvofen.zlh.bean.responsebean.newindex;
import com.norvofen.zlh.bean.responsebean.newindexhr;
import com.norvofen.zlh.bean.responsebean.ordersManage;
import com.norvofen.zlh.bean.responsebean.payParas;
import com.norvofen.zlh.bean.responsebean.personQuestions;
import com.norvofen.zlh.bean.responsebean.personalInterviews;
import com.norvofen.zlh.bean.responsebean.personalShowinfo;
import com.norvofen.zlh.bean.responsebean.personentrust;
import com.norvofen.zlh.bean.responsebean.placeOrder;
import com.norvofen.zlh.bean.responsebean.positionDetailorder;
import com.norvofen.zlh.bean.responsebean.postDetail;
import com.norvofen.zlh.bean.responsebean.postId;
import com.norvofen.zlh.bean.responsebean.posttitles;
import com.norvofen.zlh.bean.responsebean.projectExp;
import com.norvofen.zlh.bean.responsebean.publicId;
import com.norvofen.zlh.bean.responsebean.publicedPost;
import com.norvofen.zlh.bean.responsebean.publish;
import com.norvofen.zlh.bean.responsebean.publistPost;
import com.norvofen.zlh.bean.responsebean.queryRanking;
import com.norvofen.zlh.bean.responsebean.rcMsg;
import com.norvofen.zlh.bean.responsebean.recordDetail;
import com.norvofen.zlh.bean.responsebean.remindEnterprise;
import com.norvofen.zlh.bean.responsebean.reqlist;
import com.norvofen.zlh.bean.responsebean.resumeBatch;
import com.norvofen.zlh.bean.responsebean.resumeCount;
import com.norvofen.zlh.bean.responsebean.resumeFormhrBean;
import com.norvofen.zlh.bean.responsebean.resumeId;
import com.norvofen.zlh.bean.responsebean.resumedetail;
import com.norvofen.zlh.bean.responsebean.revokeInterview;
import com.norvofen.zlh.bean.responsebean.revokeIntreason;
import com.norvofen.zlh.bean.responsebean.searchEnterpriseDetail;
import com.norvofen.zlh.bean.responsebean.searchHot;
import com.norvofen.zlh.bean.responsebean.searchPreload;
import com.norvofen.zlh.bean.responsebean.selfentrustdetail;
import com.norvofen.zlh.bean.responsebean.selfentrustlist;
import com.norvofen.zlh.bean.responsebean.serviceConfirm;
import com.norvofen.zlh.bean.responsebean.serviceEvaldata;
import com.norvofen.zlh.bean.responsebean.serviceEvalstate;
import com.norvofen.zlh.bean.responsebean.showAcceptdetail;
import com.norvofen.zlh.bean.responsebean.showLevel;
import com.norvofen.zlh.bean.responsebean.showNews;
import com.norvofen.zlh.bean.responsebean.strategyDetail;
import com.norvofen.zlh.bean.responsebean.systemFirstTalk;
import com.norvofen.zlh.bean.responsebean.unpayRecruitk;
import com.norvofen.zlh.bean.responsebean.uptoken;
import com.norvofen.zlh.bean.responsebean.userAuthInfo;
import com.norvofen.zlh.bean.responsebean.userAuthinfos;
import com.norvofen.zlh.bean.responsebean.userBalanceQuerey;
import com.norvofen.zlh.bean.responsebean.userEntAuthInfo;
import com.norvofen.zlh.bean.responsebean.userStrategy;
import com.norvofen.zlh.bean.responsebean.userentrust;
import com.norvofen.zlh.bean.responsebean.useroutputdetail;
import com.norvofen.zlh.bean.responsebean.useroutputlist;
import com.norvofen.zlh.bean.responsebean.vesion;
import com.norvofen.zlh.bean.responsebean.withdraw;
import com.norvofen.zlh.bean.responsebean.withdrawalRecords;
import com.norvofen.zlh.bean.responsebean.withdrawalRecordsDetail;
import com.norvofen.zlh.bean.responsebean.workExp;
import com.norvofen.zlh.bean.responsebean.wxCoin;
import com.norvofen.zlh.view.binder.Resume.ResumeBaseInfo;
import com.norvofen.zlh.view.binder.Sevice.FoundTanlet;
import com.norvofen.zlh.view.binder.Sevice.SeviceContent;
import com.norvofen.zlh.view.binder.Sevice.SeviceTitle;
import com.norvofen.zlh.view.binder.UserCenter.Medal;
import com.norvofen.zlh.view.binder.UserCenter.PositionCommission;
import com.norvofen.zlh.view.binder.enterprise.PersonList;
import com.norvofen.zlh.view.binder.mainPager.PublishPost;
import com.norvofen.zlh.view.binder.publish.CounselorInfo;
import com.norvofen.zlh.view.binder.publish.MyPush;
import com.norvofen.zlh.view.binder.publish.PersonCandidate;
import com.norvofen.zlh.view.binder.publish.PositionCandidate;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit implements this interface with a dynamic proxy and keys each call on its
 * java.lang.reflect.Method, so overloads that share a name are handled separately. With the RxJava
 * 2 adapter, the returned Observable is cold: nothing is sent until subscription, and every new
 * subscriber sends the request again. A non-2xx status arrives as an HttpException in onError. A
 * successful reply with no content yields a null body, which RxJava 2 cannot emit, so that
 * Observable errors too. Paths have no leading slash, so they are appended to the base URL's path.
 */
public interface RetrofitService {


    /**
     * Sends no Accept header, unlike most calls below. The String is written by whichever
     * converter the Retrofit instance has registered for String, so the exact bytes on the wire
     * are decided there and not here.
     */
    @POST("front/test")
    Observable<RegisterBean> test(@Body String sn);
    @FormUrlEncoded
    @POST("user/regist")
    Observable<RegisterBean> regist_person(@Field("mobile") String mobile, @Field("mobile_code") String mobile_code, @Field("password") String password,@Field("role_type") String role_type );

    /**
     * Sends only mobile and password as form fields. It parses the reply into the same
     * RegisterBean used by registration, changemobile, userCodelogin, forget_person and
     * userLoginplus, so a change to that class affects all six calls.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<RegisterBean> login_person(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * Single-field form post whose reply is a MsgBean. That class is also returned by forgetcode,
     * userFeedback, changemobile_code, friendAccuseData and accusePost.
     */
    @FormUrlEncoded
    @POST("user/querycode")
    Observable<MsgBean> querycode_regist(@Field("mobile") String mobile);

    /**
     * The static Accept header used from here on asks for a vendor JSON media type. Retrofit
     * splits the header text at its first colon and trims the value, so the missing space after
     * the colon is harmless. The same path is declared again as enterpriseauth with a String body,
     * and the lowercase a is the only difference between the two method names.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/enterprise/auth")
    Observable<BaseReopenseBean> enterpriseAuth(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/get/hrdata")
    Observable<hrCert> hrInfo(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("rank/check/ranking")
    Observable<queryRanking> queryRanking(@Body JSONObject sn);
    /**
     * Takes a String body, so the caller serialises the payload before the call. The JSONObject
     * methods instead leave serialisation to the converter, which matters if a key must be written
     * in a particular form. hrInfo reads hr data from user/get/hrdata into hrCert, and this call
     * writes to user/post/hrdata.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/post/hrdata")
    Observable<BaseReopenseBean> hrcert(@Body String sn);
    /**
     * One of several enterprise reads, each parsed into its own class. The others are
     * search/enterprise/detail, demand/ent/main and demand/enterprise/index. A field added to one
     * reply does not show up in the classes of the others.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/get/enterprise/info")
    Observable<enterpriseDetail> enterpriseDetail(@Body JSONObject sn);

    /**
     * Posts to tag/get/token and returns only the base response. The separate get_token call posts
     * to system/get/token and returns uptoken, so the two tokens come from different endpoints.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("tag/get/token")
    Observable<BaseReopenseBean> computerUpload(@Body JSONObject sn);

    /**
     * As with every call here, the request goes out only when the Observable is subscribed.
     * Dropping the returned Observable without subscribing sends nothing.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("system/upload/crashdata")
    Observable<BaseReopenseBean> Crash(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("system/enterprise/index")
    Observable<enterprisehome> enterprisehome(@Body JSONObject sn);
    /**
     * entrustuser, creditmanager and entrustpersondetail post under user/. The demand/ entrust
     * calls that follow are separate endpoints with separate reply classes.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/hr/entrust/user")
    Observable<entrustuser> entrustuser(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/hr/credit/manager")
    Observable<creditmanager> creditmanager(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/entrust/persondetail")
    Observable<entrustpersondetail> entrustpersondetail(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/user/entrust")
    Observable<userentrust> userentrust(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/user/selfentrust/list")
    Observable<selfentrustlist> selfentrustlist(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/user/selfentrust/detail")
    Observable<selfentrustdetail> selfentrustdetail(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/person/entrust")
    Observable<personentrust> personentrust(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/public/entrust")
    Observable<entrust> entrust(@Body JSONObject sn);

    /**
     * entrustreqdetail and entrustreqdetailhr differ only in path prefix, demand/ versus user/,
     * and each has its own reply class. Pick the method by the prefix the caller needs.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/entrust/reqdetail")
    Observable<entrustreqdetail> entrustreqdetail(@Body JSONObject sn);
    /**
     * Creates payment parameters at order/create/payment. gettotalpaydetail and
     * showTotalAcceptdetail both post to order/detail/payment but parse the reply into
     * getpaydetail and showAcceptdetail, so one reply shape feeds two models.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("order/create/payment")
    Observable<payParas> getPayParas(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("order/detail/payment")
    Observable<getpaydetail> gettotalpaydetail(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/entrust/reqdetail")
    Observable<entrustreqdetailhr> entrustreqdetailhr(@Body JSONObject sn);
    /**
     * Posts to demand/accept/contract/order. The contract method further down reads
     * demand/user/electronic/contract into Contract, which is a different endpoint and class.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/accept/contract/order")
    Observable<acceptContract> acceptContract(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("system/get/token")
    Observable<uptoken> get_token(@Body JSONObject sn);
    /**
     * rcMsg, allUnread and readRcmsg share the system/ prefix. readRcmsg returns only an IdBean,
     * so the caller must fetch counts again through allUnread to see updated totals.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("system/rc/msg")
    Observable<rcMsg> rcMsg(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("system/rc/all/unread")
    Observable<allUnread> allUnread(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("system/read/rcmsg")
    Observable<IdBean> readRcmsg(@Body JSONObject sn);

    /**
     * Reads hr_consultant/adviser/data. consultantHr posts to hr_consultant/hr/data and parses its
     * reply straight into the SeviceTitle view-binder class.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("hr_consultant/adviser/data")
    Observable<adviserData> adviserData(@Body JSONObject sn);

    /**
     * Three coin reads hit different paths and return different classes: user/hr/coin into
     * getCoinDetail, coin/wx/coin/detail into wxCoin, and coin/get/user/coin into getUserCoin.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/hr/coin")
    Observable<getCoinDetail> getCoinDetail(@Body JSONObject sn);
    /**
     * Posts to user/changemobile and parses the reply as a RegisterBean. The code request for this
     * flow is a separate call, changemobile_code, which returns a MsgBean.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/changemobile")
    Observable<RegisterBean> changemobile(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/codelogin")
    Observable<RegisterBean> userCodelogin(@Body JSONObject sn);


    @Headers("Accept:application/vnd.zlh+json")
    @POST("hr_consultant/hr/data")
    Observable<SeviceTitle> consultantHr(@Body JSONObject sn);

    /**
     * Not the same endpoint as PostExpect. This path is personal/expect/get and returns
     * WorkExcept, while PostExpect uses personal/get/expect and returns PostExpect. Swapping the
     * two methods changes the endpoint as well as the model.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/expect/get")
    Observable<WorkExcept> getExpect(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/get/expect")
    Observable<PostExpect> PostExpect(@Body JSONObject sn);
    /**
     * userAuthinfos and userAuthInfo differ only in the case of one letter. They post to
     * user/authinfo and user/auth/info and parse into the classes userAuthinfos and userAuthInfo.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/authinfo")
    Observable<userAuthinfos> userAuthinfos(@Body JSONObject sn);
    /**
     * Posts to order/getpaydetail. It shares the getpaydetail reply class with gettotalpaydetail,
     * which uses order/detail/payment instead.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("order/getpaydetail")
    Observable<getpaydetail> getpaydetail(@Body JSONObject sn);
    /**
     * getPer reads personal/personaladv/get, and getPeradv reads personal/get/peradv into
     * getUserPeradv. These are two paths with two models.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/personaladv/get")
    Observable<getPer> getPer(@Body JSONObject sn);
    /**
     * Same path as enterpriseAuth, but with a String body the caller has already serialised.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/enterprise/auth")
    Observable<BaseReopenseBean> enterpriseauth(@Body String sn);
    /**
     * Three work-experience reads: personal/five/get/workexp and personal/get/workexp both parse
     * into workExp, while personal/workexp/get parses into WorkExp from the push package. The two
     * class names differ only by case and resolve to different imports.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/five/get/workexp")
    Observable<workExp> getWorkexp(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("coin/wx/coin/detail")
    Observable<wxCoin> wxCoin(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/check/ent/state")
    Observable<entstate> entstate(@Body JSONObject sn);

    /**
     * Posts the search payload to search/result and parses matches into PersonSearch. The hot,
     * publiced and preload searches below each have their own path and class.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("search/result")
    Observable<PersonSearch> userSearch(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/get/peradv")
    Observable<getUserPeradv> getPeradv(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("coin/get/user/coin")
    Observable<getUserCoin> getUserCoin(@Body JSONObject sn);
    /**
     * geteduexp (personal/get/eduexp) and getEdu (personal/five/get/eduexp) both parse into
     * eduExp. Likewise getprojectexp and getRro both parse into projectExp from two different
     * paths.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/get/eduexp")
    Observable<eduExp> geteduexp(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/get/projectexp")
    Observable<projectExp> getprojectexp(@Body JSONObject sn);
    /**
     * Not the same call as resumeDetail further down. This one posts to personal/resume/detail and
     * returns resumedetail, while resumeDetail posts to user/resume/detail and returns only the
     * base response.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/resume/detail")
    Observable<resumedetail> resumedetail(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/show/resume")
    Observable<personalShowinfo> personalShowinfo(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("search/hot/pe")
    Observable<searchHot> searchHot(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("search/publiced/post")
    Observable<publicedPost> publicedPost(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("search/preload")
    Observable<searchPreload> searchPreload(@Body JSONObject sn);
    /**
     * The method has the same name as its return type. Java keeps method and type names apart, so
     * this compiles, and calls read as EduExp(body).
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/eduexp/get")
    Observable<EduExp> EduExp(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/workexp/get")
    Observable<WorkExp> WorkExp(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/get/workexp")
    Observable<workExp> userWorkExp(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/proexp/get")
    Observable<ProjectExp> ProjectExp(@Body JSONObject sn);
    /**
     * The user/create/ writes (pexp, advantage, wexp, edu) all return only the base response.
     * Callers must read fresh data through the matching get calls to see the stored values.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/create/pexp")
    Observable<BaseReopenseBean> userPexp(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/create/advantage")
    Observable<BaseReopenseBean> userPeradv(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/create/wexp")
    Observable<BaseReopenseBean> userWexp(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/create/edu")
    Observable<BaseReopenseBean> userEdu(@Body JSONObject sn);
    /**
     * Posts to user/upload/avatar. upavatar further down posts to personal/upavatar; both return
     * only the base response.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/upload/avatar")
    Observable<BaseReopenseBean> uploadAvatar(@Body JSONObject sn);
    /**
     * idCardCheck, authentication and enterpriseHrinfo all parse their replies into UploadImages,
     * so that class must cover the fields of all three.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/idcard/check")
    Observable<UploadImages> idCardCheck(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/name/authentication")
    Observable<UploadImages> authentication(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/enterprise/hrinfo")
    Observable<UploadImages> enterpriseHrinfo(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/obtain/head")
    Observable<avaname> avaname(@Body JSONObject sn);


    /**
     * Reads the order/package/record/detail reply into recordDetail.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("order/package/record/detail")
    Observable<recordDetail> recordDetail(@Body JSONObject sn);

    /**
     * Posts to demand/revoke/interview and returns only the base response. revokeIntreason and
     * revokeInterview further down use demand/revoke/intreason and demand/interview/manage.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/revoke/interview")
    Observable<BaseReopenseBean> demandRevokeInterview(@Body JSONObject sn);

    /**
     * Posts to friend/nearbypeople even though the method is named friendAllfriend. The allfriend
     * method is the one that posts to friend/allfriend.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("friend/nearbypeople")
    Observable<friendAllfriend> friendAllfriend(@Body JSONObject sn);

    /**
     * commAll and commUnreadNews read comm/all/news and comm/unread/news into the same
     * commUnreadNews class.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("comm/all/news")
    Observable<commUnreadNews> commAll(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("comm/unread/news")
    Observable<commUnreadNews> commUnreadNews(@Body JSONObject sn);

    /**
     * Returns only the base response, so any list shown by commAll or commUnreadNews must be
     * reloaded by the caller after this succeeds.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("comm/del/all/news")
    Observable<BaseReopenseBean> commDelAll(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("comm/show/news")
    Observable<showNews> commShowNews(@Body JSONObject sn);
    /**
     * dynamicDetails reads one dynamic. dynamicEval and commComments post to comm/dynamic/eval and
     * comm/comments but share the dynamicEval reply class.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("comm/dynamic/details")
    Observable<dynamicDetails> dynamicDetails(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("comm/dynamic/eval")
    Observable<dynamicEval> dynamicEval(@Body JSONObject sn);
    /**
     * forgetcode returns a MsgBean from user/forgetcode. forget_person posts to user/forget and
     * returns a RegisterBean.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/forgetcode")
    Observable<MsgBean> forgetcode(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/forget")
    Observable<RegisterBean> forget_person(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/invitenum")
    Observable<InterviewNums> invitenum(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("feedback/user/feedback")
    Observable<MsgBean> userFeedback(@Body JSONObject sn);
    /**
     * The path is a single segment with no prefix, so it resolves directly under the base URL. The
     * same holds for payfinish and checkt.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("employ")
    Observable<BaseReopenseBean> employ(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("comm/comments")
    Observable<dynamicEval> commComments(@Body JSONObject sn);
    /**
     * Overloaded with a JSONObject version on the same path. Java picks the overload by the
     * argument's static type, so a String such as "{}" goes through this one. A bare null argument
     * does not compile, because neither overload is more specific.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/create/process")
    Observable<publicId> createProcess(@Body String sn);
    /**
     * Multipart with no Accept header. Each list element is added as its own part in list order,
     * and null elements are skipped. Each part must carry its own form name, as
     * MultipartBody.Part.createFormData gives it. If no part ends up in the body, OkHttp refuses
     * to build it and the request fails.
     */
    @Multipart
    @POST("hr/registplus")
    Observable<UploadImages> hrRegistplus(@Part List<MultipartBody.Part> parts);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("comm/publish/dynamic")
    Observable<BaseReopenseBean> publishDynamic (@Body JSONObject sn);

    /**
     * givelike parses its reply into its own givelike class. publishDynamic returns only the base
     * response.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("comm/givelike")
    Observable<givelike> givelike(@Body JSONObject sn);

    /**
     * Posts to demand/mate/talents and parses the reply into PostSelect.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/mate/talents")
    Observable<PostSelect> mateTalents(@Body JSONObject sn);

    /**
     * Several unpaid-order reads differ only in path. bigorderUnpay uses demand/bigorder/unpay
     * into PostOrder, orderUnpay uses demand/order/unpay into reqlist, unpayOrder uses
     * demand/unpay/order into unpayRecruitk, and unpayPosts uses demand/unpay/posts into
     * publistPost.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/bigorder/unpay")
    Observable<PostOrder> bigorderUnpay(@Body JSONObject sn);

    /**
     * directreq and storageReq take String bodies and both return PostIDnew. The caller serialises
     * the requirement payload before either call.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/public/directreq")
    Observable<PostIDnew> directreq(@Body String sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/deliver/resume")
    Observable<postId> deliverResume(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/storage/req")
    Observable<PostIDnew> storageReq(@Body String sn);

    /**
     * reqlist and orderUnpay parse their different paths into the same reqlist class.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/reqlist")
    Observable<reqlist> reqlist(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/order/unpay")
    Observable<reqlist> orderUnpay(@Body JSONObject sn);

    /**
     * publish returns the lowercase publish class from responsebean. unpub returns Publish from
     * the push package, which is a different class despite the shared name.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/requirement/publish")
    Observable<publish> publish(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/unpub/req")
    Observable<Publish> unpub(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/unpay/order")
    Observable<unpayRecruitk> unpayOrder(@Body JSONObject sn);

    /**
     * enterprise_requirements and HistoryRequirements post to the same path and can send the same
     * body. The reply is parsed into RecruitkDetial or HistoryRecruitk depending on which method
     * is called.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/enterprise/requirements")
    Observable<RecruitkDetial> enterprise_requirements(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/enterprise/requirements")
    Observable<HistoryRecruitk> HistoryRequirements(@Body JSONObject sn);

    /**
     * Conserve and modify take String bodies, while close, read delivery and resume improper take
     * JSONObject bodies. All five return postId.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/conserve/req")
    Observable<postId> demandConserveReq(@Body String sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/modify/req")
    Observable<postId> demandModifyReq(@Body String sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/close/req")
    Observable<postId> demandCloseReq(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/read/delivery")
    Observable<postId> readDelivery(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/resume/improper")
    Observable<postId> resumeImproper(@Body JSONObject sn);

    /**
     * Posts to demand/toggle/person and returns resumeId.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/toggle/person")
    Observable<resumeId> addPerson(@Body JSONObject sn);

    /**
     * Posts to demand/del/orders and returns only the base response.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/del/orders")
    Observable<BaseReopenseBean> cancelAudit(@Body JSONObject sn);
    /**
     * Same path as gettotalpaydetail, but parsed into showAcceptdetail. showAcceptdetail itself
     * reads demand/show/acceptdetail into the same class.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("order/detail/payment")
    Observable<showAcceptdetail> showTotalAcceptdetail(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/show/acceptdetail")
    Observable<showAcceptdetail> showAcceptdetail(@Body JSONObject sn);
    /**
     * Posts to demand/enter/talent and returns a PayID.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/enter/talent")
    Observable<PayID> enterTalent(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/unpay/posts")
    Observable<publistPost> unpayPosts(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/post/elavdata")
    Observable<BaseReopenseBean> postelavdata(@Body JSONObject sn);

    /**
     * placeOrder (order/place/order) and payOrder (demand/pay/order) parse into the same
     * placeOrder class.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("order/place/order")
    Observable<placeOrder> placeOrder(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/pay/order")
    Observable<placeOrder> payOrder(@Body JSONObject sn);



    /**
     * MyPush and Medal are parsed straight into view-binder classes. A change to the shape of
     * those UI classes changes how these replies are read.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/personal/delivers")
    Observable<MyPush> MyPush(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("medal/all")
    Observable<Medal> Medal(@Body JSONObject sn);

    /**
     * The edit endpoints for education, work and project experience take String bodies. The expect
     * and personal-advantage edits take JSONObject bodies. Callers must match the body type of
     * each method.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/eduexp/edit")
    Observable<BaseReopenseBean> createEdu(@Body String sn);

    /**
     * fiveCreateSelfArchives, fiveCreateArchives, userCreateArchives and userCreateSelfArchives
     * all return NewRecord, each from its own path except the two userCreateArchives overloads,
     * which share one.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/selfinfo/edit")
    Observable<NewRecord> fiveCreateSelfArchives(@Body String sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/workexp/edit")
    Observable<BaseReopenseBean> createWexp(@Body String sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/expect/edit")
    Observable<BaseReopenseBean> createExpect(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/personaladv/edit")
    Observable<BaseReopenseBean> createPer(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/proexp/edit")
    Observable<BaseReopenseBean> createpRro(@Body String sn);
    /**
     * Posts to user/create/expect, a different endpoint from createExpect, which uses
     * personal/expect/edit.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/create/expect")
    Observable<BaseReopenseBean> userExcept(@Body JSONObject sn);

    /**
     * Returns only the base response, so friendAddList must be fetched again by the caller to
     * reflect the change.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("friend/read/applay")
    Observable<BaseReopenseBean> readApplay(@Body JSONObject sn);

    /**
     * Nearby-people lists come from six paths with six classes: friend/list/nearbypeople,
     * friend/bigarea/nearbypeople, friend/nearbypeople, demand/bigarea/nearbypeople,
     * demand/nearbypeople and demand/list/nearby/people.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("friend/list/nearbypeople")
    Observable<friendListNearbypeople> friendListNearbypeople(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("friend/intentioner/recommend")
    Observable<friendIntentionerRecommend> friendIntentionerRecommend(@Body JSONObject sn);
    /**
     * friendMailList posts to friend/assets/mail/list and returns assetsValuation. The
     * friendMailList class is returned by checkMailList from friend/check/mail/list.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("friend/assets/mail/list")
    Observable<assetsValuation> friendMailList(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("friend/bigarea/nearbypeople")
    Observable<friendBigareaNearbypeople> friendBigareaNearbypeople(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("friend/service/postion")
    Observable<friendServicePostion> friendServicePostion(@Body JSONObject sn);
    /**
     * Posts to user/deposit/package and returns only the base response.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/deposit/package")
    Observable<BaseReopenseBean> depositpackage(@Body JSONObject sn);
    /**
     * dealInvitation returns only the base response. invitationSend returns an interviewId, the
     * same class demandInvitePerson returns.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/deal/invitation")
    Observable<BaseReopenseBean> dealInvitation(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/invitation/send")
    Observable<interviewId> invitationSend(@Body JSONObject sn);
    /**
     * agreeAdd, deleteFriend and addFriend all return only the base response. The friend list from
     * allfriend must be reloaded to reflect them.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("friend/agree/add")
    Observable<BaseReopenseBean> agreeAdd(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("friend/delete/friend")
    Observable<BaseReopenseBean> deleteFriend(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("friend/add/friend")
    Observable<BaseReopenseBean> addFriend(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("friend/allfriend")
    Observable<allfriend> allfriend(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/bigarea/nearbypeople")
    Observable<bigareaNearbypeople> bigareaNearbypeople(@Body JSONObject sn);

    /**
     * Posts to personal/exp/del and returns only the base response.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/exp/del")
    Observable<BaseReopenseBean> deleteExp(@Body JSONObject sn);

    /**
     * Takes a String body and posts to personal/five/create/archives.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/five/create/archives")
    Observable<NewRecord> fiveCreateArchives(@Body String sn);


    /**
     * Two overloads of userCreateArchives post to user/create/archives. A String argument selects
     * this one and a JSONObject selects the next; a bare null does not compile.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/create/archives")
    Observable<NewRecord> userCreateArchives(@Body String sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/create/archives")
    Observable<NewRecord> userCreateArchives(@Body JSONObject sn);

    /**
     * Two methods read personal/selfinfo/get. One parses the reply into NewRecordBean and the
     * other into the ResumeBaseInfo view-binder class, so the same reply must fit both.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/selfinfo/get")
    Observable<NewRecordBean> fiveCreateArchivesDetail(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/selfinfo/get")
    Observable<ResumeBaseInfo> fiveCreateArchivesDetailShow(@Body JSONObject sn);

    /**
     * Reads user/archives/detail into ResumeBaseMore.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/archives/detail")
    Observable<ResumeBaseMore> userUserInfo(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/create/self/archives")
    Observable<NewRecord> userCreateSelfArchives(@Body String sn);

    /**
     * Reads demand/resume/delivery. deliverResume posts to demand/deliver/resume and returns
     * postId.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/resume/delivery")
    Observable<demandDeliverResume> demandDeliverResume(@Body JSONObject sn);

    /**
     * getInvite returns YetInvite. invitePerson further down returns GetInvate, which is a
     * separate class.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/get/invite")
    Observable<YetInvite> getInvite(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("system/first/talk")
    Observable<systemFirstTalk> systemFirstTalk(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("system/strategy/detail")
    Observable<strategyDetail> strategyDetail(@Body JSONObject sn);

    /**
     * hrlist and hrList differ only in the case of one letter. hrlist posts to
     * hr_consultant/advisers into CounselorInfo, and hrList posts to demand/hr/list into hrList.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("hr_consultant/advisers")
    Observable<CounselorInfo> hrlist(@Body JSONObject sn);

    /**
     * Posts to demand/choice/hrlist and returns demandPostId. choicehr posts to demand/choicehr
     * and returns choicehr.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/choice/hrlist")
    Observable<demandPostId> demandPostId(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("service/resume/formhr")
    Observable<resumeFormhrBean> resume_formhr(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/read/interviews")
    Observable<BaseReopenseBean> readInterviews(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/hr/list")
    Observable<hrList> hrList(@Body JSONObject sn);

    /**
     * Posts to demand/hr/detail and parses the reply into friendHrHomePage.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/hr/detail")
    Observable<friendHrHomePage> friendHrHomePage(@Body JSONObject sn);

    /**
     * The rangemoney reply class comes from the RxBean package, not from responsebean.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/get/rangemoney")
    Observable<rangemoney> rangemoney(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/nearbydetail")
    Observable<nearbydetail> nearbydetail(@Body JSONObject sn);

    /**
     * manageReq, ordersManage and managePayment each read their own demand/ management path into
     * their own class.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/manage/req")
    Observable<manageReq> manageReq(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/orders/manage")
    Observable<ordersManage> ordersManage(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/expend/manage")
    Observable<managePayment> managePayment(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/nearbypeople")
    Observable<nearbypeople> nearbypeople(@Body JSONObject sn);

    /**
     * Reads demand/invite/detail into inviteDetail.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/invite/detail")
    Observable<inviteDetail> inviteDetail(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/user/process")
    Observable<PositionProcessNet> userProcess(@Body JSONObject sn);

    /**
     * Reads demand/personal/interviews into personalInterviews.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/personal/interviews")
    Observable<personalInterviews> personalInterviews(@Body JSONObject sn);

    /**
     * demandReqdata (demand/reqdata) returns CheckRequirement, and demandReqdetail
     * (demand/reqdetail) returns demandReqdetail.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/reqdata")
    Observable<CheckRequirement> demandReqdata(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/reqdetail")
    Observable<demandReqdetail> demandReqdetail(@Body JSONObject sn);

    /**
     * enterpriseIndex and the JSONObject enterpriseInfo post to the same path but parse into
     * enterpriseIndex and EnterDataCert.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/enterprise/index")
    Observable<enterpriseIndex> enterpriseIndex(@Body JSONObject sn);

    /**
     * Overloaded with a String version that posts to a different path, demand/store/ent/main. A
     * JSONObject argument comes here, while a String argument writes to the other endpoint.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/enterprise/index")
    Observable<EnterDataCert> enterpriseInfo(@Body JSONObject sn);

    /**
     * demandInviteData reads demand/invite/data and demandInviteds reads demand/inviteds.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/invite/data")
    Observable<demandInviteData> demandInviteData(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/inviteds")
    Observable<demandInviteds> demandInviteds(@Body JSONObject sn);

    /**
     * Reads demand/resume/count into resumeCount.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/resume/count")
    Observable<resumeCount> resumeCount(@Body JSONObject sn);

    /**
     * revokeIntreason reads demand/revoke/intreason, and revokeInterview reads
     * demand/interview/manage into the revokeInterview class.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/revoke/intreason")
    Observable<revokeIntreason> revokeIntreason(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/interview/manage")
    Observable<revokeInterview> revokeInterview(@Body JSONObject sn);

    /**
     * Same path as the multipart uploadFile overload below, but sends a JSONObject body instead of
     * a file part.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("tag/upload/resuem")
    Observable<UploadResume> uploadFile(@Body JSONObject sn);

    /**
     * The token goes out as a part named token with the RequestBody's own media type. The file
     * part has no name in its annotation, so the MultipartBody.Part passed in must already carry
     * its form name and filename.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @Multipart
    @POST("tag/upload/resuem")
    Observable<UploadResume> uploadFile(@Part("token") RequestBody token, @Part MultipartBody.Part file);
    /**
     * Same pattern as uploadFile, with an extra named receiver_uid part. All three values are
     * RequestBody or Part objects, so the caller builds their media types.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @Multipart
    @POST("tag/upload/resuem/file")
    Observable<hruploadFile> hruploadFile(@Part("token") RequestBody token, @Part("receiver_uid") RequestBody receiver_uid, @Part MultipartBody.Part file);

    /**
     * Reads friend/get/tagJson into getTagJson.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("friend/get/tagJson")
    Observable<getTagJson> getTagJson(@Body JSONObject sn);

    /**
     * String overload of enterpriseInfo. It posts to demand/store/ent/main and returns only the
     * base response.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/store/ent/main")
    Observable<BaseReopenseBean> enterpriseInfo(@Body String sn);

    /**
     * enterpriseIncharge and requirementPublish take String bodies. requirementPublish returns a
     * postId.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/edit/enterprise/incharge")
    Observable<BaseReopenseBean> enterpriseIncharge(@Body String sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/enterprise/requirement/publish")
    Observable<postId> requirementPublish(@Body String sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("friend/add/list")
    Observable<friendAddList> friendAddList(@Body JSONObject sn);

    /**
     * jobDetails (service/job/details) and nowjobDetails (service/new/job/details) both parse into
     * the PositionCandidate view-binder class.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("service/job/details")
    Observable<PositionCandidate> jobDetails(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/tempreq/del")
    Observable<BaseReopenseBean> tempreqdel(@Body JSONObject sn);
    /**
     * exchangedata reads demand/exchange/data. handleexchange then posts the decision to
     * demand/handle/exchange and returns only the base response.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/exchange/data")
    Observable<exchangedata> exchangedata(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/handle/exchange")
    Observable<BaseReopenseBean> handleexchange(@Body JSONObject sn);
    /**
     * inviteMail and inviteAllAail share the inviteMail class, but post to friend/invite/mail/list
     * and friend/invite/all/mail/list.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("friend/invite/mail/list")
    Observable<inviteMail> inviteMail(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("friend/check/mail/list")
    Observable<friendMailList> checkMailList(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("friend/invite/all/mail/list")
    Observable<inviteMail> inviteAllAail(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("friend/personal/homePage")
    Observable<friendPersonalHomePage> friendPersonalHomePage(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("friend/nearby/detail")
    Observable<friendNearbyDetail> friendNearbyDetail(@Body JSONObject sn);
    /**
     * Posts to entrust/find/user and parses the reply into FoundTanlet.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("entrust/find/user")
    Observable<FoundTanlet> finduser(@Body JSONObject sn);
    /**
     * Posts to friend/change/redisstatus and returns only the base response.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("friend/change/redisstatus")
    Observable<BaseReopenseBean> redisstatus(@Body JSONObject sn);
    /**
     * JSONObject overload of createProcess on the same path as the String version.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/create/process")
    Observable<publicId> createProcess(@Body JSONObject sn);
    /**
     * friendAccuseData posts to friend/accuse/friend and returns a MsgBean, not the accuseData
     * class.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("friend/accuse/friend")
    Observable<MsgBean> friendAccuseData(@Body JSONObject sn);
    /**
     * Posts to search/del/history and returns only the base response.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("search/del/history")
    Observable<BaseReopenseBean> delHistory(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("search/enterprise/detail")
    Observable<searchEnterpriseDetail> searchEnterpriseDetail(@Body JSONObject sn);

    /**
     * Reads comm/comment/details into commentDetails.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("comm/comment/details")
    Observable<commentDetails> commentDetails(@Body JSONObject sn);


    /**
     * hrSearch and resume_batch both post to user/resume/batch and both return resumeBatch, so
     * either method reaches the same endpoint.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/resume/batch")
    Observable<resumeBatch> hrSearch(@Body JSONObject sn);

    /**
     * Posts to login/replace/token and returns a Token. get_token and computerUpload use other
     * paths.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("login/replace/token")
    Observable<Token> getToken(@Body JSONObject sn);

    /**
     * The reply class comes from the greendao package.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("login/switch/role")
    Observable<loginSwitchRole> loginSwitchRole(@Body JSONObject sn);

    /**
     * serviceRefuseUser and changeProcess both return only the base response.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("service/refuse/user")
    Observable<BaseReopenseBean> serviceRefuseUser(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("service/change/process")
    Observable<BaseReopenseBean> changeProcess(@Body JSONObject sn);

    /**
     * newindex reads system/user/index, and newindexhr reads system/hr/index into newindexhr.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("system/user/index")
    Observable<newindex> newindex(@Body JSONObject sn);

    /**
     * serviceConfirm reads hr_consultant/service/confirm. ServiceTicket reads service/bigdetail
     * into ServiceTicket.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("hr_consultant/service/confirm")
    Observable<serviceConfirm> serviceConfirm(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("service/bigdetail")
    Observable<ServiceTicket> ServiceTicket(@Body JSONObject sn);

    /**
     * Takes a String body the caller serialises. withdrawalRecords and withdrawalRecordsDetail
     * read order/withdraw/list and order/withdraw/detail with JSONObject bodies.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("order/withdraw")
    Observable<withdraw> withdraw(@Body  String sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("order/withdraw/list")
    Observable<withdrawalRecords> withdrawalRecords(@Body JSONObject sn);
    @Headers("Accept:application/vnd.zlh+json")
    @POST("order/withdraw/detail")
    Observable<withdrawalRecordsDetail> withdrawalRecordsDetail(@Body JSONObject sn);

    /**
     * The PositionCommission reply class comes from a view-binder package.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/req/entrust")
    Observable<PositionCommission> PositionCommission(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("system/user/strategy")
    Observable<userStrategy> userStrategy(@Body JSONObject sn);

    /**
     * loginGetQuestions returns contactsreqire, and secondAssess returns loginGetAnswers from
     * asset/second/assess. The class names do not follow the method names.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("login/get/questions")
    Observable<contactsreqire> loginGetQuestions(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("asset/second/assess")
    Observable<loginGetAnswers> secondAssess(@Body JSONObject sn);

    /**
     * assetGet posts to asset/survey and assetGetDetail posts to asset/get/detail.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("asset/survey")
    Observable<assetGet> assetGet(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("asset/get/detail")
    Observable<assetGetDetail> assetGetDetail(@Body JSONObject sn);

    /**
     * Posts to the single-segment payfinish path and returns only the base response.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("payfinish")
    Observable<BaseReopenseBean> interviewProcess(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/list/nearby/people")
    Observable<PersonList> PersonList(@Body JSONObject sn);

    /**
     * accuseData reads demand/accuse/data into accuseData. accusePost sends to demand/accuse/post
     * and returns a MsgBean.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/accuse/data")
    Observable<accuseData> accuseData(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/accuse/post")
    Observable<MsgBean> accusePost(@Body JSONObject sn);

    /**
     * bidding returns FillInfo from hr_consultant/hr/bidding. biddingHistory reads
     * hr_consultant/bidding/history.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("hr_consultant/hr/bidding")
    Observable<FillInfo> bidding(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("hr_consultant/bidding/history")
    Observable<biddingHistory> biddingHistory(@Body JSONObject sn);

    /**
     * Parses hr_consultant/candidates into the PersonCandidate view-binder class.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("hr_consultant/candidates")
    Observable<PersonCandidate> candidates(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/changemobilecode")
    Observable<MsgBean> changemobile_code(@Body JSONObject sn);

    /**
     * Posts to user/update/checkIdcard into checkIdcard. idCardCheck uses user/idcard/check and
     * returns UploadImages.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/update/checkIdcard")
    Observable<checkIdcard> checkIdcard(@Body JSONObject sn);

    /**
     * Posts to demand/auth/status and returns isAuth.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/auth/status")
    Observable<isAuth> checkauth(@Body JSONObject sn);

    /**
     * Single-segment path like employ and payfinish.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("checkt")
    Observable<BaseReopenseBean> checkt(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/choicehr")
    Observable<choicehr> choicehr(@Body JSONObject sn);

    /**
     * collectClear empties the collections and returns only the base response. collectJudge and
     * collectStore use different paths but share the collectStore class.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("collect/clear")
    Observable<BaseReopenseBean> collectClear(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("collect/collections")
    Observable<collectCollections> collectCollections(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("collect/judge/store")
    Observable<collectStore> collectJudge(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("collect/store")
    Observable<collectStore> collectStore(@Body JSONObject sn);

    /**
     * Reads personal/five/get/company/name into companyName.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/five/get/company/name")
    Observable<companyName> companyName(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/user/electronic/contract")
    Observable<Contract> contract(@Body JSONObject sn);

    /**
     * Posts to demand/create/serverorder and returns only the base response.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/create/serverorder")
    Observable<BaseReopenseBean> createServerorder(@Body JSONObject sn);

    /**
     * demandInvitePerson and invitePerson post to the same path. Their replies are parsed into
     * interviewId and GetInvate.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/invite/person")
    Observable<interviewId> demandInvitePerson(@Body JSONObject sn);

    /**
     * entrustamount and entrustdetail read demand/user/entrust/amount and
     * demand/user/entrust/detail.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/user/entrust/amount")
    Observable<entrustamount> entrustamount(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/user/entrust/detail")
    Observable<entrustdetail> entrustdetail(@Body JSONObject sn);

    /**
     * Reads service/evalall into evalall.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("service/evalall")
    Observable<evalall> evalall(@Body JSONObject sn);

    /**
     * Read side of saveCompetence, which takes a JSONObject and posts to
     * personal/five/create/competence.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/five/get/competence")
    Observable<getCompetence> getCompetence(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/five/get/eduexp")
    Observable<eduExp> getEdu(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/ent/main")
    Observable<getEnterpriseInfo> getEnterpriseInfo(@Body JSONObject sn);

    /**
     * Read side of saveExpaninfo, which takes a String body and posts to
     * personal/five/create/expaninfo.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/five/get/expaninfo")
    Observable<DevelopingInformation> getExpaninfo(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/five/get/proexp")
    Observable<projectExp> getRro(@Body JSONObject sn);

    /**
     * Reads demand/get/evalpage into getevalpage.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/get/evalpage")
    Observable<getevalpage> getevalpage(@Body JSONObject sn);

    /**
     * Returns only the base response, so any payload must be read from that class's fields.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("system/getlocations")
    Observable<BaseReopenseBean> getlocations(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("friend/hot/recommend")
    Observable<hotRecommend> hotRecommend(@Body JSONObject sn);

    /**
     * hrOrder reads service/hr/order. hrOrderAccept returns only the base response. hr_order_list
     * reads service/hr/order/list into ZhilieServerBean.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("service/hr/order")
    Observable<hrOrder> hrOrder(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("service/hr/order/accept")
    Observable<BaseReopenseBean> hrOrderAccept(@Body JSONObject sn);

    /**
     * Posts to user/hr/center and parses the reply into hrUserinfo.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/hr/center")
    Observable<hrUserinfo> hrUserinfo(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("service/hr/order/list")
    Observable<ZhilieServerBean> hr_order_list(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/hr/praise")
    Observable<hrpraise> hrpraise(@Body JSONObject sn);

    /**
     * hrsendresume posts to user/hr/send/resume. recallHr posts to user/recall/hr/send/resume and
     * returns only the base response.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/hr/send/resume")
    Observable<hrsendresume> hrsendresume(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/invite/person")
    Observable<GetInvate> invitePerson(@Body JSONObject sn);

    /**
     * Posts to demand/talk/data and parses the reply into judgeFriend.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/talk/data")
    Observable<judgeFriend> judgeFriend(@Body JSONObject sn);

    /**
     * Posts to low/requirements and returns only the base response.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("low/requirements")
    Observable<BaseReopenseBean> lowRequirements(@Body JSONObject sn);

    /**
     * myperson and mypersonnot read personal/evaledusers and personal/unevaledusers into the same
     * MyTanlets class.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/evaledusers")
    Observable<MyTanlets> myperson(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/unevaledusers")
    Observable<MyTanlets> mypersonnot(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("system/hr/index")
    Observable<newindexhr> newindexhr(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("service/new/job/details")
    Observable<PositionCandidate> nowjobDetails(@Body JSONObject sn);

    /**
     * personAnswers sends a String body to service/person/answers. personQuestions reads
     * service/person/questions with a JSONObject body.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("service/person/answers")
    Observable<BaseReopenseBean> personAnswers(@Body String sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("service/person/questions")
    Observable<personQuestions> personQuestions(@Body JSONObject sn);

    /**
     * positionDetailorder reads service/position/detailorder. positionOrder reads
     * hr_consultant/position/order into the SeviceContent view-binder class.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("service/position/detailorder")
    Observable<positionDetailorder> positionDetailorder(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("hr_consultant/position/order")
    Observable<SeviceContent> positionOrder(@Body JSONObject sn);

    /**
     * postDetail reads hr_consultant/post/detail, and posttitles reads demand/post/titles.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("hr_consultant/post/detail")
    Observable<postDetail> postDetail(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/post/titles")
    Observable<posttitles> posttitles(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/recall/hr/send/resume")
    Observable<BaseReopenseBean> recallHr(@Body JSONObject sn);

    /**
     * Posts to demand/remorder and parses the reply into remindEnterprise.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/remorder")
    Observable<remindEnterprise> remindEnterprise(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/resume/detail")
    Observable<BaseReopenseBean> resumeDetail(@Body JSONObject sn);

    /**
     * Takes a String body the caller serialises and returns only the base response.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/resume/review")
    Observable<BaseReopenseBean> resumeReview(@Body String sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/resume/batch")
    Observable<resumeBatch> resume_batch(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/five/create/competence")
    Observable<BaseReopenseBean> saveCompetence(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/five/create/expaninfo")
    Observable<BaseReopenseBean> saveExpaninfo(@Body String sn);

    /**
     * serviceEvaldata and serviceEvalstate read their own classes. serviceHreval returns only the
     * base response.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("service/evaldata")
    Observable<serviceEvaldata> serviceEvaldata(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("service/evalstate")
    Observable<serviceEvalstate> serviceEvalstate(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("service/hreval")
    Observable<BaseReopenseBean> serviceHreval(@Body JSONObject sn);

    /**
     * Reads level/showlevel into showLevel.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("level/showlevel")
    Observable<showLevel> showLevel(@Body JSONObject sn);

    /**
     * Returns only the base response for query/balance/transaction/list. userBalanceDetail and
     * userBalanceQuerey have their own classes.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("query/balance/transaction/list")
    Observable<BaseReopenseBean> transactionList(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("personal/upavatar")
    Observable<BaseReopenseBean> upavatar(@Body JSONObject sn);

    /**
     * Posts to order/query/user/orders and returns PayStatus.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("order/query/user/orders")
    Observable<PayStatus> userAgree(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/auth/info")
    Observable<userAuthInfo> userAuthInfo(@Body JSONObject sn);

    /**
     * userBalanceDetail reads order/user/balance/detail into MingXiDetails. userBalanceQuerey
     * reads user/hr/package.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("order/user/balance/detail")
    Observable<MingXiDetails> userBalanceDetail(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/hr/package")
    Observable<userBalanceQuerey> userBalanceQuerey(@Body JSONObject sn);

    /**
     * Reads user/ent/auth/info into userEntAuthInfo.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/ent/auth/info")
    Observable<userEntAuthInfo> userEntAuthInfo(@Body JSONObject sn);

    /**
     * Parses system/getbanner into the PublishPost view-binder class.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("system/getbanner")
    Observable<PublishPost> userGetbanner(@Body JSONObject sn);

    /**
     * Posts to user/pluslogin and parses the reply as a RegisterBean, like the other login calls.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("user/pluslogin")
    Observable<RegisterBean> userLoginplus(@Body JSONObject sn);

    /**
     * useroutputdetail and useroutputlist read demand/user/output/detail and
     * demand/user/output/list.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/user/output/detail")
    Observable<useroutputdetail> useroutputdetail(@Body JSONObject sn);

    @Headers("Accept:application/vnd.zlh+json")
    @POST("demand/user/output/list")
    Observable<useroutputlist> useroutputlist(@Body JSONObject sn);

    /**
     * Posts to system/check/version and parses the reply into vesion.
     */
    @Headers("Accept:application/vnd.zlh+json")
    @POST("system/check/version")
    Observable<vesion> vesion(@Body JSONObject sn);

}
