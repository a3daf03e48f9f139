package app.common.biz.ui.splash;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import app.storage.PrefsUtil;

/**
 * 闪屏页逻辑: a stored authorization (login stores it, logout clears it) opens home, else consent and login.
 */
public class SplashPresenter {
    private final Handler handler;
    private Activity activity;
    private SplashView view;
    private boolean done;

    public SplashPresenter(Application application) {
        handler = new Handler(application.getMainLooper());
    }

    public void attachView(Activity activity, SplashView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Ends the splash once, however often it is called. Posted to the main thread, so a caller there
     * finishes its step first: the splash sets the web address just after calling.
     */
    public void proceed() {
        handler.post(() -> {
            if (done || activity.isFinishing()) {
                return;
            }
            done = true;
            String authorization = PrefsUtil.getString("authorization", "");
            if (TextUtils.isEmpty(authorization)) {
                view.onSignedOut(authorization);
            } else {
                view.openHome();
            }
        });
    }
}
