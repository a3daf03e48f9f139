/*
 * Checks that one DebouncedClickListener shared by two views drops a quick repeat click on the
 * same view but still passes a click on another view.
 */
package app.util;

import static org.junit.Assert.*;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebouncedClickListenerTest {

    @Test
    public void secondClickWithinIntervalIsIgnored() {
        List<Integer> clicks = new ArrayList<>();
        DebouncedClickListener listener = new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                clicks.add(v.getId());
            }
        };
        View agree = new View(RuntimeEnvironment.getApplication());
        agree.setId(1);
        View cancel = new View(RuntimeEnvironment.getApplication());
        cancel.setId(2);
        agree.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
        // These three clicks come with no delay between them. The repeat on agree is dropped, yet
        // cancel's click gets through at once.
        agree.performClick();
        agree.performClick();
        cancel.performClick();
        assertEquals(List.of(1, 2), clicks);
    }
}
