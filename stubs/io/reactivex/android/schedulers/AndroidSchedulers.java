// Stand-in for RxAndroid's AndroidSchedulers (an AAR, not on Maven Central): the main-thread scheduler over the main Looper.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class AndroidSchedulers {
    private static final Scheduler MAIN = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    public static Scheduler mainThread() {
        return MAIN;
    }
}
