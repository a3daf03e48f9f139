/*
 * Wraps one CountDownTimer and forwards its ticks and its finish to a TimerListener.
 */
package app.timer;

import android.os.CountDownTimer;

public class CountDownHelper {
    private CountDownTimer timer;

    public interface TimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    /** Counts total milliseconds down on the main thread, ticking every interval. */
    public CountDownHelper start(long total, long interval, TimerListener listener) {
        // Each call makes a new timer and keeps only that one, so cancel stops the latest timer.
        timer = new CountDownTimer(total, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        }.start();
        // Returned for chaining, e.g. new CountDownHelper().start(60000, 1000, listener).
        return this;
    }

    public void cancel() {
        timer.cancel();
    }
}
