/*
 * Application class that sets app-wide defaults and starts libraries in three stages. A static
 * block gives every SmartRefreshLayout its default behaviour and header before any screen is
 * built. onCreate stores the instance and the start time. It then runs activity manager, database
 * and user info setup 200 ms later on the main thread. Meanwhile a background thread waits about
 * two seconds before setting up Fresco, RongCloud IM, LeakCanary, Nammu, the default layouts,
 * sharing, crash handling, custom IM message types and sounds. Code that runs right after launch
 * cannot rely on either delayed stage having finished.
 */
package com.norvofen.zlh.view;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.squareup.leakcanary.LeakCanary;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.db.DbManager;
import com.norvofen.zlh.permissions.Nammu;
import com.norvofen.zlh.utils.ActivityUtils;
import com.norvofen.zlh.utils.CrashHandlerUtil;
import com.norvofen.zlh.utils.DynamicTimeFormat;
import com.norvofen.zlh.utils.ImagePipelineConfigFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.SoundUtils;
import com.norvofen.zlh.view.RongYun.CustomExpression.CustomizeCommentItemProvider;
import com.norvofen.zlh.view.RongYun.CustomExpression.CustomizeCommentMessage;
import com.norvofen.zlh.view.RongYun.CustomExpression.CustomizeFaceItemProvider;
import com.norvofen.zlh.view.RongYun.CustomExpression.CustomizeFaceMessage;
import com.norvofen.zlh.view.RongYun.CustomExpression.InterviewInvitationItemProvider;
import com.norvofen.zlh.view.RongYun.CustomExpression.InterviewInvitationMessage;
import com.norvofen.zlh.view.RongYun.CustomExpression.ResumeItemProvider;
import com.norvofen.zlh.view.RongYun.CustomExpression.ResumeMessage;
import com.norvofen.zlh.view.RongYun.CustomizeMessage;
import com.norvofen.zlh.view.RongYun.CustomizeMessageItemProvider;
import com.norvofen.zlh.view.RongYun.commission.AgreePositionMessage;
import com.norvofen.zlh.view.RongYun.commission.AgreePositonProvider;
import com.norvofen.zlh.view.RongYun.commission.AgreeWXItemProvider;
import com.norvofen.zlh.view.RongYun.commission.AgreeWXMessage;
import com.norvofen.zlh.view.RongYun.commission.CommissionItemProvider;
import com.norvofen.zlh.view.RongYun.commission.CommissionMessage;
import com.norvofen.zlh.view.RongYun.commission.EnterpriseInfoMessage;
import com.norvofen.zlh.view.RongYun.commission.EnterpriseInfoProvider;
import com.norvofen.zlh.view.RongYun.commission.ExchangeMobileItemProvider;
import com.norvofen.zlh.view.RongYun.commission.ExchangeMoibleMessage;
import com.norvofen.zlh.view.RongYun.commission.ExchangeWXItemProvider;
import com.norvofen.zlh.view.RongYun.commission.ExchangeWXMessage;
import com.norvofen.zlh.view.RongYun.commission.GreyMessage;
import com.norvofen.zlh.view.RongYun.commission.GreyProvider;
import com.norvofen.zlh.view.RongYun.commission.HrInfoMessage;
import com.norvofen.zlh.view.RongYun.commission.HrInfoProvider;
import com.norvofen.zlh.view.RongYun.commission.PersonInfoMessage;
import com.norvofen.zlh.view.RongYun.commission.PersonInfoProvider;
import com.norvofen.zlh.view.RongYun.commission.PersonResumeMessage;
import com.norvofen.zlh.view.RongYun.commission.PersonResumeProvider;
import com.norvofen.zlh.view.loadandretry.LoadingAndRetryManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class AL extends Application {
    /**
     * Set in onCreate; until then, instance() returns null.
     */
    private static AL appInstance;
    public static final String TAG = "AL";
    public static boolean DEBUG = true;

    static {
        //确保5.0以下机型使用矢量图不崩溃(在设置里配置，效果相同)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        //静态代码块--启动刷新加载控件
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            // Runs for each new SmartRefreshLayout, so every refresh list in the app starts with
            // these settings unless a screen changes them.
            @Override
            public void initialize(@NonNull final Context context, @NonNull RefreshLayout layout) {
                //刷新加载的控件的一些属性配置
                layout.setEnableLoadMore(false);//上拉加载更多
                layout.setEnableAutoLoadMore(true);//是否启用自动加载
                layout.setEnableOverScrollDrag(false);//是否启用越界拖动（仿苹果效果）
                layout.setEnableOverScrollBounce(true);//是否启用越界回弹
                layout.setEnableLoadMoreWhenContentNotFull(true);//列表未满一屏时也可以上拉加载
                layout.setEnableScrollContentWhenRefreshed(true);//设置刷新后是否滚动显示新的内容
                layout.setHeaderHeight(100);//Header标准高度（显示下拉高度>=标准高度 触发刷新）
            }
        });
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Sets the primary colours on the layout itself, so every default header is drawn
                // with colorPrimary on white.
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                return new ClassicsHeader(context).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so the delayed and background tasks below, which all pass appInstance,
        // see a non-null value.
        appInstance = this;

        //记录开启app时间
        PreferencesUtility.getInstance().setAttach_Time(String.valueOf(System.currentTimeMillis()));

        // A Handler created here is bound to the main looper, so these three steps run on the main
        // thread, in this order, about 200 ms after onCreate returns.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //初始化activity管理器
                ActivityUtils.init();
                //升级数据库
                DbManager.getInstance(appInstance);
                //初始化用户信息
                UserInfo.instance().init();
            }
        }, 200);

        // A separate low-priority thread keeps the rest of the SDK setup off the main thread. Its
        // steps run one after another, so RongIM is initialised before setMyExtensionModule
        // registers message types.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //设置当前线程的优先级
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                try {
                    // If the wait is interrupted, the stack trace is printed and setup continues
                    // without the full two seconds.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //初始化Fresco
                initFresco();
                //初始化融云(RongIMClient.init(),RongIM.init())
                RongIM.init(appInstance);
                // RongIM.init runs before RongIMClient.init, and both receive the application
                // instance.
                RongIMClient.init(appInstance);
                //检测内存的泄漏
                if (!LeakCanary.isInAnalyzerProcess(appInstance)) {
                    LeakCanary.install(appInstance);//在程序中注册，为了启动服务
                }
                Nammu.init(appInstance);
                // loadingAndRetryManager采用覆盖引入layout的方式
                LoadingAndRetryManager.BASE_RETRY_LAYOUT_ID = R.layout.base_retry;
                LoadingAndRetryManager.BASE_LOADING_LAYOUT_ID = R.layout.base_loading;
                LoadingAndRetryManager.BASE_EMPTY_LAYOUT_ID = R.layout.base_empty;
                // 初始化umeng分享平台
                UMConfigure.init(appInstance, "YOUR_UMENG_APPKEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
                PlatformConfig.setWeixin("YOUR_WEIXIN_APPID", "YOUR_WEIXIN_APPSECRET");
                PlatformConfig.setSinaWeibo("YOUR_WEIBO_APPKEY", "YOUR_WEIBO_APPSECRET", "http://open.weibo.com");
                PlatformConfig.setQQZone("YOUR_QQ_APPID", "YOUR_QQ_APPKEY");
                //全局捕获运行时异常(运行时异常可以不用主动去捕获，编译不会报错,anr，空指针)
                CrashHandlerUtil.getInstance().init(appInstance);
                //注册融云自定义消息类型及其展示模板
                setMyExtensionModule();
                //获取声音
                SoundUtils.getInstance(appInstance);
            }
        }).start();
    }

    /**
     * Returns the stored instance typed as Application; LaunchActivity passes it to
     * BaseSubscriber.
     */
    public static Application instance() {
        return appInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, and MultiDex.install follows it, so classes in secondary dex files
        // are available to everything in onCreate and the static block's later callbacks.
        super.attachBaseContext(base);
        //启用MultiDex
        MultiDex.install(this);
    }

    /**
     * Registers fifteen custom RongCloud message content classes, each followed by the item
     * provider that displays it in a conversation. onCreate calls this on the background thread
     * after RongIM.init.
     */
    public void setMyExtensionModule() {
        //注册文字消息类型
        RongIM.registerMessageType(CustomizeMessage.class);
        RongIM.getInstance();
        //注册文字消息模板
        RongIM.registerMessageTemplate(new CustomizeMessageItemProvider());
        //注册表情消息类型
        RongIM.registerMessageType(CustomizeFaceMessage.class);
        RongIM.getInstance();
        //注册表情消息模板
        RongIM.registerMessageTemplate(new CustomizeFaceItemProvider());

        //评论点赞消息
        RongIM.registerMessageType(CustomizeCommentMessage.class);
        RongIM.getInstance();
        RongIM.registerMessageTemplate(new CustomizeCommentItemProvider());

        //面试邀请
        RongIM.registerMessageType(InterviewInvitationMessage.class);
        RongIM.getInstance();
        RongIM.registerMessageTemplate(new InterviewInvitationItemProvider());

        //发送简历信息
        RongIM.registerMessageType(ResumeMessage.class);
        RongIM.getInstance();
        RongIM.registerMessageTemplate(new ResumeItemProvider());

        //交换微信
        RongIM.registerMessageType(ExchangeWXMessage.class);
        RongIM.getInstance();
        RongIM.registerMessageTemplate(new ExchangeWXItemProvider());

        //交换手机号
        RongIM.registerMessageType(ExchangeMoibleMessage.class);
        RongIM.getInstance();
        RongIM.registerMessageTemplate(new ExchangeMobileItemProvider());

        //同意交换微信
        RongIM.registerMessageType(AgreeWXMessage.class);
        RongIM.getInstance();
        RongIM.registerMessageTemplate(new AgreeWXItemProvider());


        //委托关系
        RongIM.registerMessageType(CommissionMessage.class);
        RongIM.getInstance();
        RongIM.registerMessageTemplate(new CommissionItemProvider());


        //同意候选人确定关注职位
        RongIM.registerMessageType(AgreePositionMessage.class);
        RongIM.getInstance();
        RongIM.registerMessageTemplate(new AgreePositonProvider());


        //人才向委托方发送的简历
        RongIM.registerMessageType(PersonResumeMessage.class);
        RongIM.getInstance();
        RongIM.registerMessageTemplate(new PersonResumeProvider());

        //灰色提示消息
        RongIM.registerMessageType(GreyMessage.class);
        RongIM.getInstance();
        RongIM.registerMessageTemplate(new GreyProvider());

        //发送公司信息
        RongIM.registerMessageType(EnterpriseInfoMessage.class);
        RongIM.getInstance();
        RongIM.registerMessageTemplate(new EnterpriseInfoProvider());

        //发送HR信息
        RongIM.registerMessageType(HrInfoMessage.class);
        RongIM.getInstance();
        RongIM.registerMessageTemplate(new HrInfoProvider());

        //发送个人信息
        RongIM.registerMessageType(PersonInfoMessage.class);
        RongIM.getInstance();
        RongIM.registerMessageTemplate(new PersonInfoProvider());
    }

    //初始化图片加载框架Fresco
    private void initFresco() {
        // Fresco caches are configured through ImagePipelineConfigFactory on the background
        // thread, about two seconds after launch.
        ImagePipelineConfigFactory.configureCaches(this);
    }
}
