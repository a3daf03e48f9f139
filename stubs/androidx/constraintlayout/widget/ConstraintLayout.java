// Stand-in for AndroidX ConstraintLayout (not on Maven Central): only the members this app calls.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Places its children by RelativeLayout's rules; the app's layouts give it no constraints.
 */
public class ConstraintLayout extends RelativeLayout {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
