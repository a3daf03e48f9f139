/*
 * Forwards clicks to onSingleClick but drops repeat clicks on the same view within CLICK_INTERVAL
 * milliseconds. A click on a different view id always passes.
 */
package app.util;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {

    public static final int CLICK_INTERVAL = 1000;	// Allow one control click accept in every 1 second.

    private long lastClickTime = 0;
    private int lastViewId = -1;

    @Override
    public void onClick(View v) {
        long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
        int id = v.getId();
        if(lastViewId != id) {
            lastViewId = id;
            lastClickTime = currentTimeInMillis;
            onSingleClick(v);
            return;
        }
        // The comparison is strict: with the last accepted click at 0 ms, a click at 1000 ms is
        // dropped and one at 1001 ms passes. Dropped clicks don't move lastClickTime.
        if(currentTimeInMillis - lastClickTime > CLICK_INTERVAL) {
            lastClickTime = currentTimeInMillis;
            onSingleClick(v);
        }
    }
    public abstract void onSingleClick(View v);

}
