// Stand-in for DialogX's BaseDialog (an AAR, not on Maven Central): dialogs drawn over the current activity's window.
package com.kongzue.dialogx.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public abstract class BaseDialog<D extends BaseDialog<D>> {
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private FrameLayout mask;
    private boolean cancelable = true;
    private int maskColor;
    private DialogLifecycleCallback<D> lifecycleCallback;

    /**
     * Follows the activity dialogs are drawn on; DialogX.init calls it.
     */
    public static void init(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * The dialog's content, made when it is shown.
     */
    protected abstract View createView(Activity activity, ViewGroup parent);

    @SuppressWarnings("unchecked")
    public D show() {
        Activity activity = currentActivity.get();
        mask = new FrameLayout(activity);
        mask.setBackgroundColor(maskColor);
        // Only a tap on the mask cancels here; the back key does not, unlike DialogX, where a
        // cancelable dialog also closes on back.
        mask.setOnClickListener(v -> {
            if (cancelable) {
                dismiss();
            }
        });
        View view = createView(activity, mask);
        view.setClickable(true);
        // Centred, as wide as its layout says, or as the window when it came without layout params.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        mask.addView(view, new FrameLayout.LayoutParams(params != null ? params.width : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mask);
        return (D) this;
    }

    public boolean isShow() {
        return mask != null;
    }

    @SuppressWarnings("unchecked")
    public void dismiss() {
        if (mask != null) {
            ((ViewGroup) mask.getParent()).removeView(mask);
            mask = null;
            if (lifecycleCallback != null) {
                lifecycleCallback.onDismiss((D) this);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public D setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return (D) this;
    }

    @SuppressWarnings("unchecked")
    public D setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        if (mask != null) {
            mask.setBackgroundColor(maskColor);
        }
        return (D) this;
    }

    @SuppressWarnings("unchecked")
    public D setDialogLifecycleCallback(DialogLifecycleCallback<D> lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
        return (D) this;
    }
}
