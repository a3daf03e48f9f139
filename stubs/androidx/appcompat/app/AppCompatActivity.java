// Stand-in for AndroidX AppCompatActivity (an AAR, not on Maven Central): only the members this app calls.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    /**
     * The theme's action bar, or null when the theme has none.
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar != null ? new ActionBar(bar) : null;
    }

    public void supportFinishAfterTransition() {
        finishAfterTransition();
    }
}
