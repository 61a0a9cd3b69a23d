/*
 * Holds the web page addresses the app opens, as string constants. Most are built by appending a
 * path to host, while a few point at a separate H5 host or spell out a full address. Callers read
 * the fields directly, and nothing here is computed at run time.
 */
package com.norvofen.zlh.net;

/**
 * Every value is a static final String built only from literals and host, so it is a compile-time
 * constant that the compiler inlines into callers; after changing host, those callers must be
 * recompiled. Several names resolve to the same address: test and serverList,
 * personalEnterpriseFile and companyCertification, and personalPreArchivesPer and
 * personalPreArchives. Changing one path does not change its twin. vipCenter writes out its host
 * instead of using host, so it does not follow a change to host.
 */
public class Url {
    /**
     * 主机地址
     */
    public static final String host = "http://www.company.example/";

    /**
     * 合同范本
     */
    public static final String ContractInfo = host + "home/contractInfo";


    /**
     * 服务订单详情
     */
    public static final String serverListDetail = host + "home/orderBig";

    /**
     * 服务订单列表
     */
    public static final String test = host + "server/serverList";

    /**
     * h5公众版
     */
    public static final String UpPerson = "http://h5.company.example/824/s.html";

    /**
     * 用户协议
     */
    public static final String userAgreement = host + "user_agreement";

    /***
     * 发布岗位列表
     */
    public static final String postJobList = host + "server/postJob/postJobList";
    /**
     * 帮助反馈
     */
    public static final String Feedback = host + "server/Feedback";
    /**
     * 企业认证使用的url
     */
    public static final String personalEnterpriseFile = host + "personal/enterpriseFile";
    /**
     * 分享下载
     */
    public static final String share = host + "server/NewDoc";

    /**
     * 通知消息
     */
    public static final String homeSystemMessage = host + "home/systemMessage";

    /**
     * 信用评分
     */
    public static final String personalCreditScore = host + "personal/creditScore";

    /**
     * 注册使用的url
     */
    public static final String registerPerson = host + "register/person";
    /**
     * 资产（审核）
     */
    public static final String AssetsVa = "http://h5.company.example/820/1.html";
    /**
     * 职业年金 职业年金介绍
     */
    public static final String OccupationAnnuity = "http://h5.company.example/820/2.html";
    /**
     * 法人、高管资料
     */
    public static final String companyCertification = host + "personal/enterpriseFile";

    /**
     * 服务订单
     */
    public static final String serverServerOrder = host + "server/serverOrder";

    /**
     * 服务订单列表
     */
    public static final String serverList = host + "server/serverList";

    /**
     * 注册HR使用的url
     */
    public static final String registerHr = host + "register/hr";

    /**
     * 注册企业使用的url
     */
    public static final String registerEnterprise = host + "register/enterprise";


    /**
     * 注册问题title
     */
    public static final String registeredQuestion = host + "register/registeredQuestion";

    /**
     * 个人（审核）
     */
    public static final String personalPreArchivesPer = host + "personal/preArchivesPer";
    /**
     * 招聘官（审核）
     */
    public static final String personalPreArchivesHr = host + "personal/PreArchivesHr";
    /**
     * 求职记录
     */
    public static final String serverHistory = host + "server/history";
    /**
     * 新的档案
     */
    public static final String personalNewarchives = host + "personal/newarchives";
    /**
     * 求职优势
     */
    public static final String personalAdvantage = host + "personal/personalAdvantage";
    /**
     * 意见反馈
     */
    public static final String personalFeedback = host + "personal/feedback";
    /**
     * 草签协议
     */
    public static final String personalPreArchives = host + "personal/preArchivesPer";


    /**
     * 关于我们
     */
    public static final String personalAbout = host + "personal/about";

    /**
     * 钱包管理
     */
    public static final String wallet = host + "personal/wallet";
    /**
     * 提供帮助
     */
    public static final String serverPostJob = host + "server/postJob";


    /**
     * 新建简历中会用到的url
     */

    /**
     * 项目经验
     */
    public static final String projectExperience = host + "personal/projectExperience";
    /**
     * 我要测评
     */
    public static final String myAssessment = host + "personal/myAssessment";
    /**
     * 新建简历
     */
    public static final String serverNewDocument = host + "server/newDocument";
    /**
     * 教育经历
     */
    public static final String educationExperience = host + "personal/addEducation";
    /**
     * 工作经历
     */
    public static final String workExperience = host + "personal/addWork";


    /**
     * 首页使用的url
     */

    /**
     * 订单详情
     */
    public static final String homeOrderDetails = host + "home/orderDetails";


    /**
     * 会员中心
     */
    public static final String vipCenter = "http://www.company.example/personal/wallet/vipCenter";
}
