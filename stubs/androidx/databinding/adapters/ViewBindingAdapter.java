// Stand-in for the AndroidX data-binding runtime's ViewBindingAdapter (not on Maven Central): only the members this app calls.
package androidx.databinding.adapters;

import android.view.View;

public class ViewBindingAdapter {

    /**
     * Set after the listener, because setting a listener makes the view clickable.
     */
    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }
}
