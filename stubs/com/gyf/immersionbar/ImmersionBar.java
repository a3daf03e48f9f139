// Stand-in for ImmersionBar (an AAR, not on Maven Central): only the members this app calls, on the activity's window.
package com.gyf.immersionbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private Integer statusBarColor;
    private boolean darkFont;
    private boolean keyboardEnable;
    private boolean fitsSystemWindows;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = activity.getColor(colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean keyboardEnable) {
        this.keyboardEnable = keyboardEnable;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fitsSystemWindows) {
        this.fitsSystemWindows = fitsSystemWindows;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        if (statusBarColor != null) {
            window.setStatusBarColor(statusBarColor);
        }
        // Only the light-status-bar flag is changed; the layout is not extended under the status
        // bar, unlike ImmersionBar, which draws the content behind it.
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        activity.findViewById(android.R.id.content).setFitsSystemWindows(fitsSystemWindows);
    }
}
