/*
 * Sets up the application process: it loads the native library, keeps a static reference to
 * itself, and in onCreate initializes debug logging, crash and performance reporting, toasts,
 * dialogs, the event bus, cloud push and Umeng in a fixed order. Services gated on the stored
 * privacy_sign flag stay partial without it: push is only initialized, Umeng is only
 * pre-initialized, and AliHa is skipped. onPrivacyAgreed, subscribed on the RxBus, later completes
 * push registration, the device-maker channels, Umeng and AliHa. The class also supplies the
 * Camera2-backed CameraX configuration.
 */
package cn.telsalin.jf.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraXConfig;

import app.base.BaseApplication;
import app.rxbus.RxBus;
import app.util.AppUtils;
import app.util.DebugUtil;
import app.util.ResourceUtil;
import app.storage.PrefsUtil;
import app.status.StatusCodes;

import cn.telsalin.jf.R;

import com.alibaba.ha.adapter.AliHaAdapter;
import com.alibaba.ha.adapter.AliHaConfig;
import com.alibaba.ha.adapter.Plugin;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.HonorRegister;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.kongzue.dialogx.DialogX;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import com.hjq.toast.ToastUtils;
import lib.eventbus.EventBus;

public class App extends BaseApplication implements CameraXConfig.Provider {
    /**
     * Assigned in onCreate, so getInstance returns null to any caller that runs before the
     * Application has been created.
     */
    public static App instance;

    static {
        // Runs when the class loads, before onCreate; if the library cannot be found, an
        // UnsatisfiedLinkError is thrown and the app cannot start.
        System.loadLibrary("native-lib");
    }

    /**
     * 创建通道
     */
    private void createNotificationChannel() {
        // NotificationChannel 只针对 Android 8.0 以上的系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            CharSequence name = ResourceUtil.getString(R.string.app_name);
            String description = ResourceUtil.getString(R.string.app_name);
            // On API 26+ notifications must target the channel id JFUnite; the name and
            // description both use the app name, and high importance allows heads-up display.
            NotificationChannel notificationChannel = new NotificationChannel("JFUnite", name, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(description);
            notificationChannel.enableLights(true);
            //设置提示灯颜色
            notificationChannel.setLightColor(Color.RED);
            //震动时长模式
            notificationChannel.enableVibration(true);
            // In the Android pattern format, entries alternate a wait and a vibrate duration in
            // milliseconds, starting with a wait.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            //创建通道
            notificationManager.createNotificationChannel(notificationChannel);

        }
    }

    /**
     * 获取 App 实例
     *
     * @return App
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before every init step because registerEventBus passes the static instance;
        // moving it later would register null.
        instance = this;
        //启动Debug模式
        initDebugUtil();
        //AliHa SDK
        initAliHa();
        //吐司
        initToast();
        //DialogX
        initDialogX();
        //注册 eventbus
        registerEventBus();
        //阿里云推送
        initPush();
        //友盟
        initUmeng();
        //rxbus
        observeRxBus();
    }

    /**
     * 初始化 DebugUtil
     */
    private void initDebugUtil() {
        // Runs first in onCreate so that DebugUtil.enabled and logError are ready for initAliHa
        // and the push callbacks.
        DebugUtil.init(this);
    }

    /**
     * 阿里云推送初始化
     */
    private void initPush() {
        // The channel is created before push init so that, on API 26+, notifications posted for
        // pushes have a channel to use.
        createNotificationChannel();
        // Always initialised, but registration waits for the privacy_sign consent flag. Without
        // consent, onPrivacyAgreed registers later.
        PushServiceFactory.init(this);
        //用户同意隐私政策协议后初始化阿里云推送
        if (PrefsUtil.getBoolean("privacy_sign", false)) {
            final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
            cloudPushService.setLogLevel(2);
            // Registration is asynchronous: device_id is stored only when onSuccess fires, and a
            // failure only logs the error code and message.
            cloudPushService.register(this, new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    //持久化存储deviceId
                    PrefsUtil.putString("device_id", cloudPushService.getDeviceId());
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    DebugUtil.logError("init cloud channel failed -- error code:" + errorCode + " -- error message:" + errorMessage);
                }
            });
            //注册推送通道
            registerPushChannels();
        }
    }

    /**
     * 初始化DialogX
     */
    private void initDialogX() {
        DialogX.init(this);
    }

    /**
     * Ali HA SDK
     */
    private void initAliHa() {
        // Without the consent flag nothing starts here; onPrivacyAgreed calls this again after
        // consent.
        if (PrefsUtil.getBoolean("privacy_sign", false)) {
            // userNick is the device_id saved by an earlier successful push registration; it can
            // still be null when this runs right after onPrivacyAgreed has only started
            // registration.
            AliHaConfig config = new AliHaConfig();
            config.appKey = "YOUR_ALIHA_APP_KEY";
            config.appVersion = AppUtils.getVersion(this);
            config.appSecret = "YOUR_ALIHA_APP_SECRET";
            config.channel = AppUtils.getChannel(this);
            config.userNick = PrefsUtil.getString("device_id", null);
            config.application = this;
            config.context = getApplicationContext();
            config.isAliyunos = false;
            config.rsaPublicKey = "YOUR_ALIHA_RSA_PUBLIC_KEY";
            // Both the crash-reporter and APM plugins are added before start(config), and debug
            // mode follows DebugUtil.enabled.
            AliHaAdapter.getInstance().addPlugin(Plugin.crashreporter);
            AliHaAdapter.getInstance().addPlugin(Plugin.apm);
            AliHaAdapter.getInstance().openDebug(DebugUtil.enabled);
            AliHaAdapter.getInstance().start(config);
        }
    }


    /**
     * 注册推送通道，注册后才能收到该厂商的推送
     */
    private void registerPushChannels() {
        //注册小米推送
        MiPushRegister.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        //注册华为推送
        HuaWeiRegister.register(this);
        //注册荣耀推送
        HonorRegister.register(this);
        //注册vivo推送
        VivoRegister.register(this);
        //注册OPPO推送
        OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        //注册魅族推送
        MeizuRegister.register(this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
    }

    /**
     * 注册 eventBus
     */
    private void registerEventBus() {
        EventBus.getDefault().register(instance, true);
    }


    /**
     * RxBus
     */
    private void observeRxBus() {
        // Each String message posted under StatusCodes.STATUS_CANCELLED calls onPrivacyAgreed; the
        // returned subscription is discarded here.
        RxBus.getInstance().observeMessage(StatusCodes.STATUS_CANCELLED, String.class).subscribe(this::onPrivacyAgreed);
    }

    /**
     * 初始化 Toast
     */
    private void initToast() {
        ToastUtils.init(this);
        // Bottom gravity with an x offset of 0 and a y offset of 50 sets the default position for
        // every toast.
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 50); // 吐司默认位置
    }

    /**
     * 初始化友盟SDK
     */
    private void initUmeng() {
        //用户同意隐私政策后初始化友盟
        if (PrefsUtil.getBoolean("privacy_sign", false)) {
            // With consent, full init. Otherwise only preInit runs, and full init waits for
            // onPrivacyAgreed.
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        } else {
            // 友盟预初始化
            UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "umeng");
        }
        //友盟分享平台集成
        //配置微信平台的Key
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //配置微信平台的FileProvider
        PlatformConfig.setWXFileProvider("cn.telsalin.jf.fileprovider");
    }

    /**
     * 收到 RxBus 消息后注册阿里云推送并初始化友盟及 AliHa
     *
     * @param message 消息
     */
    private void onPrivacyAgreed(String message) throws Exception {
        // Repeats the consented branch of initPush, relying on the channel creation and
        // PushServiceFactory.init already done in onCreate. It then runs the full Umeng init in
        // place of the earlier preInit and starts AliHa; the message content itself is not used.
        final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        cloudPushService.setLogLevel(2);
        cloudPushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // Logs the device id through logError, then persists it under the same device_id
                // key that initPush uses.
                DebugUtil.logError("阿里云设备Id: " + cloudPushService.getDeviceId());
                //持久化存储deviceId
                PrefsUtil.putString("device_id", cloudPushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                DebugUtil.logError("init cloud channel failed -- error code:" + errorCode + " -- error message:" + errorMessage);
            }
        });
        //注册推送通道
        registerPushChannels();
        //初始化友盟
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        //Aliha
        initAliHa();
    }

    @NonNull
    @Override
    public CameraXConfig getCameraXConfig() {
        // Gives CameraX the default Camera2 backend configuration when CameraX first asks the
        // Application for one.
        return Camera2Config.defaultConfig();
    }
}
