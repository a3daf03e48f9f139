// Stand-in for AndroidX ContextCompat (an AAR, not on Maven Central): only the members this app calls.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
