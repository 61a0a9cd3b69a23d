/*
 * Holds the app's shared constants: base addresses, response and payment codes, text keys, limits,
 * role, state and step numbers, and, in the nested holder classes, relative endpoint paths.
 * Nothing here computes a value. Callers read the fields directly as Constant.X or
 * Constant.UrlOrigin.Y. Every field is static, and all but two are final: animateDute and postId
 * can be reassigned at runtime, and every reader then sees the new value.
 */
package com.norvofen.zlh.net;

/**
 * A plain holder with the implicit public constructor; since every member is static, an instance
 * would carry no state of its own.
 */
public class Constant {
    /**
     * Ends with '/', so appending a relative part such as 'a/b.png' gives exactly one separator
     * between base and part; QINIU below holds the same text.
     */
    public static final String DOWNLOAD_URL ="http://cdn.example/";
    /**
     * Success marker 200; every code in the block below lies between 400 and 500, so one equality
     * test against this field separates success from all of them.
     */
    public static final int REQUSET_SUCCESS_CODE = 200;
    //接口返回码
    public static final int ERROR = 400;
    /**
     * TOKEN_EXPRIED (409) and TOKEN_PAST_DUE (410) are two distinct values, so a check written
     * against only one of them will not match the other.
     */
    public static final int TOKEN_EXPRIED = 409;
    public static final int TOKEN_PAST_DUE = 410;
    public static final int REQUIRE_PARAMETER = 418;
    public static final int SERVICE_ERROR = 419;
    /**
     * NORMAL holds 500, the highest code in this block, not the success value; success is
     * REQUSET_SUCCESS_CODE (200), so go by the field and not its name.
     */
    public static final int NORMAL = 500;
    /**
     * Same text as DOWNLOAD_URL but a separate field, so editing one leaves the other unchanged.
     */
    public static final String QINIU ="http://cdn.example/";//下载图片前缀

    /**
     * Ends with '/' and the paths in the nested classes and in LoginService start without one, so
     * resolving a path against this base, as Retrofit does with a base URL, appends it after the
     * final '/': 'login/login' lands directly under the base. A path that started with '/' would
     * instead replace everything after the host.
     */
    public static final String SERVER_URL = "https://api.example/";

    /**
     * This and the other text keys in this class hold exactly their own field name as text (qq, wx
     * and wb hold their lower-case names), so keys are told apart only by that text, and a new key
     * must not reuse an existing one.
     */
    public static final String TABLE_PAGE_INDEX = "TABLE_PAGE_INDEX";
    public static final String PositionOrder = "PositionOrder";
    public static final String ServerOrder = "ServerOrder";
    public static final String UNPAY = "UNPAY";
    public static final String WXAPPID = "<WX_APP_ID>";
    //微信支付上传方式
    public static final int CHANNEL_WECHAT = 2;
    //支付宝支付上传方式
    public static final int CHANNEL_ALIPAY = 1;
    public static final String qq = "qq";
    public static final String wx = "wx";
    public static final String wb = "wb";
    public static final String MESSAGEPRE = "MESSAGEPRE";
    public static final String FoundTanlet = "FoundTanlet";
    public static final String RECUITER = "RECUITER";
    /**
     * The five MQ_ fields form one set of connection settings, and only MQ_PORT is an int;
     * changing one part of the set without the others leaves it mismatched.
     */
    public static final String MQ_PASSWORD = "<MQ_PASSWORD>";
    public static final String MQ_USERNAME = "backend";
    public static final String MQ_HOST = "203.0.113.10";
    public static final String MQ_ROUTINGKEY = "only_code";
    public static final int MQ_PORT = 5679;
    public static final String MAP = "MAP";
    public static final String REFRESH = "REFRESH";
    public static final String MSGPOP = "MSGPOP";
    //银联 支付渠道
    public static final String CHANNEL_UPACP = "upacp";
    public static final String MAN = "MAN";
    public static final String FRIEND_STATUS = "FRIEND_STATUS";
    /**
     * The signature permission that the screens' broadcast receivers ask of a sender, so that only
     * this app's own broadcasts reach them.
     */
    public static final String BROADCAST_PERMISSION = "com.norvofen.zlh.permission.BROADCAST";
    public static final String ORDERNOTIFY = "ORDERNOTIFY";




    /**
     * Hex 0x66 is 102 and GALLERY_REQUEST_CODE's 0x65 is 101, so the two differ. Both fit in the
     * low 16 bits that Android allows for request codes started from support-library activities.
     */
    public static final int CAMERA_REQUEST_CODE = 0x00000066;

    public static final int GALLERY_REQUEST_CODE = 0x00000065;

    public static final int MobileLength = 11;

    public static final int SecurityCodeLength = 6;

    public static final int pageSize = 20;

    //版本检查间隔（毫秒，一天）
    public static final int Version_interval = 86400000;

    /**
     * Not final: one shared mutable value that starts at 1000, and any assignment is seen by every
     * later reader in the process.
     */
    public static int animateDute = 1000;

    //HR
    public static final String HR = "hr";
    public static final String person = "person";
    public static final String ENTERPISR = "enterprise";
    //HR-int
    public static final int HR_ENUM = 1;
    public static final int person_ENUM = 0;
    public static final int ENTERPISR_ENUM = 5;
    //中间值
    public static final int DEFAULT = -1;
    /**
     * The step codes rise with declaration order from 1 up to Reminder at 18, the highest value in
     * this group.
     */
    public static final int SendOrderToHr = 1;
    public static final int EnterPriseSeceltHr = 2;
    public static final int HrAccpetOrder = 3;
    public static final int HrAccpetOrderToEnterprise = 4;
    public static final int HrRefuseOrderToQiYe = 5;
    public static final int EnterpriseInviteNumber = 5;
    public static final int GuWenInviteView = 6;
    public static final int GuWenFinishInvite = 7;
    public static final int EmployToHR = 8;
    public static final int EmployToEndHR = 9;
    public static final int UNREADMESSAGENUMBER = 10;
    public static final int OrderDefeat = 10;
    public static final int EmployToQiYe = 11;
    public static final int QiYeFinalPayment = 12;
    public static final int QiYeFinalToHr = 13;
    public static final int QiYeFinalToGuWen = 14;
    public static final int FinalPaymentSuccessQiYe = 15;
    public static final int FinalPaymentSuccessHr = 16;
    public static final int FinalPaymentSuccessGuWen = 17;
    public static final int Reminder = 18;



    /**
     * Not final, unlike its neighbours: it starts as the text 'post_id', and any reassignment
     * changes the value for every reader.
     */
    public static String postId = "post_id";

    /**
     * Hex 0x401 is 1025.
     */
    public static final int publishCode = 0x401;

    //认证状态
    public static final int CertFailure = 2;
    public static final int Certing = 1;
    public static final int CertSuccess = 3;
    public static final int NoCert = 0;

    /**
     * These three run 2, 3, 4 and overlap the values of the cert codes and the role ints above, so
     * a bare number only makes sense where the context already says which set it belongs to.
     */
    public static final int ENTERPRISEMAP = 2;
    public static final int ENTERPRISEPOSITION = 3;
    public static final int PositionClose = 4;

    /**
     * Its hrList ('demand/hr/list') differs from UrlOrigin.hrlist ('hr_consultant/advisers') only
     * in the case of one letter and in the holder class, so the class prefix decides which path is
     * used.
     */
    public static class UrlOrigin2
    {
        public static final String entrust = "demand/public/entrust";
        public static final String enterprisehome = "system/enterprise/index";
        public static final String ordersManage = "demand/orders/manage";
        public static final String hrList = "demand/hr/list";
        public static final String rangemoney = "demand/get/rangemoney";
    }


    public static class UrlOrigin1_2 {
        /**
         * Same text as the path on LoginService.loginzlh, and bindLogin below matches
         * LoginService.bindLogin. Those annotations repeat the strings rather than read these
         * fields, so an edit here does not reach them.
         */
        public static final String loginzlh = "login/login";

        public static final String bindLogin = "login/bind/login";

        public static final String secondAssess = "asset/second/assess";
        /**
         * Despite the name, its path is 'asset/survey'; the detail path is
         * UrlOrigin.assetGetDetail ('asset/get/detail').
         */
        public static final String assetGet = "asset/survey";

        public static final String friendMailList = "friend/assets/mail/list";
        public static final String checkMailList = "friend/check/mail/list";
        public static final String inviteMail = "friend/invite/mail/list";
        public static final String inviteAllAail = "friend/invite/all/mail/list";
    }

    public static class UrlOrigin1_1 {
        public static final String demandInviteds = "demand/inviteds";
        public static final String addPerson = "demand/toggle/person";
        /**
         * This is one of several nearby-people paths. The others are UrlOrigin.nearbypeople
         * ('demand/nearbypeople'), friendAllfriend ('friend/nearbypeople') and
         * friendListNearbypeople ('friend/list/nearbypeople'), and each is a separate path.
         */
        public static final String PersonList = "demand/list/nearby/people";
        public static final String resumeCount = "demand/resume/count";
    }

    /**
     * The main path holder. Several names in it differ only in letter case yet hold different
     * paths, so pick a field by its exact spelling.
     */
    public static class UrlOrigin{
        /**
         * PostExpect ('personal/get/expect') and getExpect ('personal/expect/get') use the same
         * words in a different order and are different paths.
         */
        public static final String PostExpect = "personal/get/expect";
        /**
         * There are three work-experience paths: WorkExp 'personal/workexp/get', getWorkexp
         * 'personal/get/workexp' and getWorkExp 'personal/five/get/workexp'. The last two names
         * differ only in the case of E.
         */
        public static final String WorkExp = "personal/workexp/get";
        /**
         * ProjectExp, getprojectexp ('personal/get/projectexp') and getRro
         * ('personal/five/get/proexp') are three separate paths.
         */
        public static final String ProjectExp = "personal/proexp/get";
        /**
         * Likewise, EduExp, geteduexp ('personal/get/eduexp') and getEdu
         * ('personal/five/get/eduexp') are three separate paths.
         */
        public static final String EduExp = "personal/eduexp/get";
        public static final String PositionCommission = "user/req/entrust";
        public static final String Medal = "medal/all";
        public static final String Crash = "system/upload/crashdata";
        public static final String MyPush = "demand/personal/delivers";
        public static final String ServiceTicket = "service/bigdetail";
        public static final String accuseData = "demand/accuse/data";
        //大区跟进处理数据
        public static final String bigorderUnpay = "demand/bigorder/unpay";
        //获取未支付订单
        public static final String orderUnpay = "demand/order/unpay";



        /**
         * These demand/ paths have friend/ counterparts further down (friendBigareaNearbypeople,
         * friendAllfriend, friendNearbyDetail) that hold their own, different text.
         */
        public static final String bigareaNearbypeople = "demand/bigarea/nearbypeople";
        public static final String nearbydetail = "demand/nearbydetail";
        public static final String nearbypeople = "demand/nearbypeople";

        //猎头上传简历
        public static final String hruploadFile = "tag/upload/resuem/file";
        //审核状态
        public static final String checkauth = "demand/auth/status";
        //推荐好友
        public static final String hotRecommend = "friend/hot/recommend";
        //初次承诺加入好友
        public static final String systemFirstTalk = "system/first/talk";
        //增加好友验证
        public static final String addFriend = "friend/add/friend";
        //同意好友
        public static final String agreeAdd = "friend/agree/add";
        //删除好友
        public static final String deleteFriend = "friend/delete/friend";
        /**
         * Holds 'personal/personaladv/get', while getPeradv below holds 'personal/get/peradv' and
         * createPer holds 'personal/personaladv/edit'.
         */
        public static final String getPer = "personal/personaladv/get";

        /**
         * hr
         */
        public static final String hrOrder = "service/hr/order";
        public static final String hrUserinfo = "user/hr/center";
        public static final String companyName = "personal/five/get/company/name";
        //修改订单进度
        public static final String changeProcess = "service/change/process";
        //添加订单备注
        public static final String createProcess = "demand/create/process";
        //推荐给GW
        public static final String recallHr = "user/recall/hr/send/resume";
        //HR点击仅仅查看详情
        public static final String resumeDetail = "user/resume/detail";
        //HR拒绝订单
        public static final String serviceRefuseUser = "service/refuse/user";
        public static final String avaname = "user/obtain/head";
        //撤销面试
        public static final String revokeInterview = "demand/interview/manage";
        //hr回复多参数订单
        public static final String hrOrderAccept = "service/hr/order/accept";
        //hr等级
        public static final String showLevel = "level/showlevel";
        //hr创建保证金订单
        public static final String createCharge = "order/create/payment";
        //hr完成支付
        public static final String interviewProcess = "payfinish";
        /**
         * 简历
         */
        //个人简历基本信息
        public static final String resumedetail = "personal/resume/detail";
        //个人微信上传头像更新
        public static final String upavatar = "personal/upavatar";
        //个人保存并更新信息
        public static final String uploadResuem = "tag/upload/resuem";
        //个人获取基本信息
        public static final String getPeradv = "personal/get/peradv";
        //个人获取期望职位
        public static final String getExpect = "personal/expect/get";
        public static final String getprojectexp = "personal/get/projectexp";
        public static final String getWorkexp = "personal/get/workexp";
        //个人删除每个类别信息
        public static final String deleteExp = "personal/exp/del";
        //用户建立或修改 扩展类型信息
        public static final String saveExpaninfo = "personal/five/create/expaninfo";
        //用户获取扩展类型信息
        public static final String getExpaninfo = "personal/five/get/expaninfo";
        public static final String getEdu = "personal/five/get/eduexp";
        //用户获取工作经历
        public static final String getWorkExp = "personal/five/get/workexp";
        public static final String createWexp = "personal/workexp/edit";

        //创建个人期望
        public static final String createExpect = "personal/expect/edit";
        //创建个人 基本信息
        public static final String createPer = "personal/personaladv/edit";
        //创建个人 项目经验
        public static final String createpRro = "personal/proexp/edit";
        //创建个人 教育经验
        public static final String createEdu = "personal/eduexp/edit";
        //用户获取技能
        public static final String getCompetence = "personal/five/get/competence";
        //用户建立技能
        public static final String saveCompetence = "personal/five/create/competence";

//        取消订单
        public static final String cancelAudit = "demand/del/orders";
        //获取技能开口列表
        public static final String getTagJson = "friend/get/tagJson";
        /**
         * get_token ('system/get/token'), getToken ('login/replace/token') and computerUpload
         * ('tag/get/token') are three distinct paths. get_token and getToken differ only by the
         * underscore and one capital.
         */
        public static final String get_token="system/get/token";
        /**
         * 登陆
         */
        public static final String getToken = "login/replace/token";
        /**
         * 协议
         */
        public static final String test = "front/test";
        public static final String testGson = "front/test/gson";
        /**
         * 广告
         */

        public static final String userGetbanner = "system/getbanner";
        /**
         * 登陆
         */
        public static final String login_person = "user/login";
        public static final String loginSwitchRole = "login/switch/role";
        public static final String loginGetQuestions = "login/get/questions";
        /**
         * 注册
         */
        public static final String regist = "user/regist";
        /**
         * 忘记密码
         */
        public static final String forget = "user/forget";
        public static final String forgetcode = "user/forgetcode";
        /**
         * 注册码
         */
        public static final String querycode = "user/querycode";
        /**
         * 选择猎头列表
         */
        public static final String hrlist = "hr_consultant/advisers";
        /**
         * 反馈问题
         */
        public static final String userFeedback = "feedback/user/feedback";
        public static final String rcMsg = "system/rc/msg";
        public static final String readRcmsg = "system/read/rcmsg";
        public static final String readApplay = "friend/read/applay";
        public static final String allUnread = "system/rc/all/unread";
        public static final String dealInvitation = "demand/deal/invitation";
        public static final String demandDeliverResume = "demand/resume/delivery";
        public static final String queryRanking = "rank/check/ranking";
        public static final String invitenum = "demand/invitenum";
        public static final String enterTalent = "demand/enter/talent";
        /**
         * A path, unlike the top-level Constant.PositionOrder, which is the key text
         * 'PositionOrder'.
         */
        public static final String positionOrder = "hr_consultant/position/order";
        public static final String hrInfo = "user/get/hrdata";
        public static final String adviserData = "hr_consultant/adviser/data";
        public static final String candidates = "hr_consultant/candidates";
        public static final String postDetail = "hr_consultant/post/detail";
        public static final String bidding = "hr_consultant/hr/bidding";
        public static final String biddingHistory = "hr_consultant/bidding/history";
        public static final String consultantHr = "hr_consultant/hr/data";
        public static final String serviceConfirm = "hr_consultant/service/confirm";
        public static final String computerUpload = "tag/get/token";
        public static final String exchangedata = "demand/exchange/data";
        //专业评估
        public static final String entrustuser = "user/hr/entrust/user";
        public static final String evalall = "service/evalall";
        public static final String serviceEvaldata = "service/evaldata";
        public static final String serviceHreval = "service/hreval";
        public static final String userWexp = "user/create/wexp";
        public static final String userExcept = "user/create/expect";
        //简历工作经历
        public static final String userPeradv = "user/create/advantage";
        public static final String userPexp = "user/create/pexp";
        //信息提醒
        public static final String readInterviews = "demand/read/interviews";
        public static final String readDelivery = "demand/read/delivery";


        //引流需求修改
        public static final String demandModifyReq = "demand/modify/req";
        //撤销面试
        public static final String demandRevokeInterview = "demand/revoke/interview";
        //投递简历
        public static final String deliverResume = "demand/deliver/resume";
        //评价
        public static final String getevalpage = "demand/get/evalpage";
        //投诉
        public static final String accusePost = "demand/accuse/post";
        //reqdetail
        public static final String demandReqdetail = "demand/reqdetail";
        public static final String demandReqdata = "demand/reqdata";
        //inviteDetail
        public static final String inviteDetail = "demand/invite/detail";
        //hr 具体邀请
        public static final String getInvite = "demand/get/invite";
        public static final String getEnterpriseInfo = "demand/ent/main";
        public static final String personalInterviews = "demand/personal/interviews";
        /**
         * 发布需求
         */
        //新的标签验证
        public static final String postelavdata = "demand/post/elavdata";
        public static final String posttitles = "demand/post/titles";
        //需求的下课
        public static final String unpub = "demand/unpub/req";
        public static final String tempreqdel = "demand/tempreq/del";
        public static final String unpayPosts = "demand/unpay/posts";

        public static final String requirementPublish = "demand/enterprise/requirement/publish";
        public static final String searchHot = "search/hot/pe";
        public static final String searchEnterpriseDetail = "search/enterprise/detail";
        public static final String fiveCreateArchives = "personal/five/create/archives";
        public static final String fiveCreateArchivesDetail = "personal/selfinfo/get";
        public static final String fiveCreateSelfArchives = "personal/selfinfo/edit";
        public static final String userCreateArchives = "user/create/archives";
        public static final String userCreateSelfArchives = "user/create/self/archives";
        public static final String userUserInfo = "user/archives/detail";
        public static final String userLoginplus = "user/pluslogin";
        public static final String jobDetails = "service/job/details";
        //invite
        public static final String invitePerson = "demand/invite/person";
        public static final String invitationSend = "demand/invitation/send";
        //服务评价刷新
        public static final String serviceEvalstate = "service/evalstate";
        public static final String resumeReview = "user/resume/review";
        public static final String personentrust = "user/person/entrust";
        public static final String placeOrder = "order/place/order";
        //用户工资详情
        public static final String managePayment = "demand/expend/manage";
        //发布企业需求引流，HR接单
        public static final String directreq = "demand/public/directreq";

        public static final String createServerorder = "demand/create/serverorder";
        public static final String hr_order_list = "service/hr/order/list";
        public static final String judgeFriend = "demand/talk/data";
        //全民经纪人页面
        public static final String friendIntentionerRecommend = "friend/intentioner/recommend";
        public static final String friendAllfriend = "friend/nearbypeople";
        public static final String friendBigareaNearbypeople = "friend/bigarea/nearbypeople";
        public static final String friendNearbyDetail = "friend/nearby/detail";
        public static final String friendPersonalHomePage = "friend/personal/homePage";
        public static final String friendServicePostion = "friend/service/postion";
        public static final String friendAddList = "friend/add/list";
        public static final String allfriend = "friend/allfriend";
        public static final String friendAccuseData = "friend/accuse/friend";
        public static final String redisstatus = "friend/change/redisstatus";
        public static final String friendHrHomePage = "demand/hr/detail";
        public static final String friendListNearbypeople = "friend/list/nearbypeople";
        //评论
        public static final String commentDetails = "comm/comment/details";
        public static final String dynamicDetails = "comm/dynamic/details";
        public static final String publishDynamic = "comm/publish/dynamic";
        public static final String dynamicEval = "comm/dynamic/eval";
        public static final String givelike = "comm/givelike";
        public static final String commShowNews = "comm/show/news";
        public static final String commDelAll = "comm/del/all/news";
        public static final String commAll = "comm/all/news";
        public static final String commComments = "comm/comments";
        public static final String commUnreadNews = "comm/unread/news";

        public static final String demandInviteData = "demand/invite/data";
        public static final String entrustreqdetailhr = "user/entrust/reqdetail";
        public static final String personAnswers = "service/person/answers";
        public static final String personQuestions = "service/person/questions";
        public static final String handleexchange = "demand/handle/exchange";
        public static final String hr_registplus = "hr/registplus";
        public static final String resume_ormhr = "service/resume/formhr";
        public static final String depositpackage = "user/deposit/package";
        public static final String transactionList = "query/balance/transaction/list";
        public static final String positionDetailorder = "service/position/detailorder";
        public static final String choicehr = "demand/choicehr";
        //search
        public static final String searchPreload = "search/preload";
        public static final String userSearch = "search/result";
        public static final String delHistory = "search/del/history";
        //收藏
        public static final String collectJudge = "collect/judge/store";
        public static final String collectCollections = "collect/collections";
        public static final String collectStore = "collect/store";
        public static final String collectClear = "collect/clear";
        //enterpriseindex
        public static final String enterpriseIndex = "demand/enterprise/index";
        public static final String assetGetDetail = "asset/get/detail";
        //选择猎头
        public static final String selfentrustlist = "demand/user/selfentrust/list";
        public static final String demandPostId = "demand/choice/hrlist";
        public static final String selfentrustdetail = "demand/user/selfentrust/detail";

        public static final String getUserCoin = "coin/get/user/coin";
        public static final String showAcceptdetail = "demand/show/acceptdetail";
        public static final String personalShowinfo = "personal/show/resume";
        //获得猎头支付的交易详情
        public static final String entrustdetail="demand/user/entrust/detail";
        public static final String useroutputdetail = "demand/user/output/detail";
        public static final String useroutputlist = "demand/user/output/list";
        public static final String userStrategy = "system/user/strategy";
        public static final String strategyDetail = "system/strategy/detail";
        public static final String userAgree = "order/query/user/orders";
        public static final String acceptContract = "demand/accept/contract/order";
        public static final String withdraw = "order/withdraw";
        /**
         * userauthinfo ('user/authinfo') and userAuthInfo ('user/auth/info') differ only in case
         * yet hold different paths.
         */
        public static final String userauthinfo = "user/authinfo";
        //提现记录
        public static final String withdrawalRecords="order/withdraw/list";
        public static final String withdrawalRecordsDetail="order/withdraw/detail";
        public static final String entrustreqdetail = "demand/entrust/reqdetail";
        public static final String contract = "demand/user/electronic/contract";
        //获取需求的地址
        public static final String getlocations = "system/getlocations";
        public static final String entrustpersondetail = "user/entrust/persondetail";
        public static final String payOrder = "demand/pay/order";
        //询问中查看边际符合详情
        public static final String demandConserveReq = "demand/conserve/req";
        public static final String storageReq = "demand/storage/req";
        public static final String demandCloseReq = "demand/close/req";
        public static final String manageReq = "demand/manage/req";

        //获取hr资产余额
        public static final String userBalanceQuerey = "user/hr/package";
        //获取hr钱包历史记录的详情
        public static final String userBalanceDetail = "order/user/balance/detail";
        //获取企业tohr的交易详情
        public static final String recordDetail = "order/package/record/detail";
        //获取企业的所有合作伙伴hr列表
        public static final String enterpriseHrinfo = "user/enterprise/hrinfo";
        //会员中心信息
        public static final String userAuthInfo = "user/auth/info";
        public static final String uploadAvatar = "user/upload/avatar";
        public static final String idCardCheck = "user/idcard/check";
        /**
         * Same text as enterpriseAuth below; the two names differ only in the case of A.
         */
        public static final String enterpriseauth = "user/enterprise/auth";
        public static final String userEntAuthInfo = "user/ent/auth/info";
        public static final String checkIdcard = "user/update/checkIdcard";
        public static final String changemobile_code = "user/changemobilecode";
        public static final String changemobile = "user/changemobile";
        public static final String authentication = "user/name/authentication";

        /**
         * Its path is 'user/post/hrdata', while hrInfo holds 'user/get/hrdata'.
         */
        public static final String hrcert = "user/post/hrdata";
        public static final String checkt = "checkt";
        public static final String enterpriseIncharge = "demand/edit/enterprise/incharge";
        public static final String enterpriseInfo = "demand/store/ent/main";
        public static final String userProcess = "demand/user/process";
        public static final String userentrust = "demand/user/entrust";
        public static final String entrustamount = "demand/user/entrust/amount";

        public static final String gettotalpaydetail = "order/detail/payment";

        public static final String getCoinDetail="user/hr/coin";

        public static final String wxCoin="coin/wx/coin/detail";


        public static final String enterprise_requirements="demand/enterprise/requirements";

        //登录与验证码
        public static final String bindcode = "login/bindcode";
        /**
         * checkExist, bindcode and logincode hold the same paths as the LoginService methods of
         * the same names, which carry their own copies in annotations.
         */
        public static final String checkExist = "login/check/exist";
        public static final String logincode = "login/logincode";
        public static final String userCodelogin = "user/codelogin";
        //版本检查
        public static final String vesion = "system/check/version";
        //首页
        public static final String newindex = "system/user/index";
        public static final String newindexhr = "system/hr/index";
        //企业
        public static final String enterpriseAuth = "user/enterprise/auth";
        /**
         * enterpriseDetail ('user/get/enterprise/info') and enterprisedetail ('enterprise/detail')
         * differ only in the case of D.
         */
        public static final String enterpriseDetail = "user/get/enterprise/info";
        public static final String enterprisedetail = "enterprise/detail";
        public static final String entstate = "user/check/ent/state";
        //需求
        public static final String publish = "demand/requirement/publish";
        public static final String reqlist = "demand/reqlist";
        public static final String lowRequirements = "low/requirements";
        public static final String mateTalents = "demand/mate/talents";
        public static final String remindEnterprise = "demand/remorder";
        public static final String unpayOrder = "demand/unpay/order";
        public static final String demandInvitePerson = "demand/invite/person";
        public static final String resumeImproper = "demand/resume/improper";
        public static final String revokeIntreason = "demand/revoke/intreason";
        public static final String publicedPost = "search/publiced/post";
        public static final String nowjobDetails = "service/new/job/details";
        /**
         * A bare segment; resolved against a base ending in '/', it sits directly under that base.
         */
        public static final String employ = "employ";
        public static final String finduser = "entrust/find/user";
        //hr
        public static final String creditmanager = "user/hr/credit/manager";
        public static final String hrpraise = "user/hr/praise";
        public static final String hrsendresume = "user/hr/send/resume";
        public static final String resume_batch = "user/resume/batch";
        public static final String myperson = "personal/evaledusers";
        public static final String mypersonnot = "personal/unevaledusers";
        //简历
        public static final String geteduexp = "personal/get/eduexp";
        public static final String getRro = "personal/five/get/proexp";
        public static final String userEdu = "user/create/edu";
        //支付
        public static final String getpaydetail = "order/getpaydetail";
    }
}
