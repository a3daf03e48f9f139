// Stand-in for AndroidX FragmentActivity (not on Maven Central): only the members this app calls.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
