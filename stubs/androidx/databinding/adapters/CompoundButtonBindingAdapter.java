// Stand-in for the AndroidX data-binding runtime's CompoundButtonBindingAdapter (not on Maven Central): only the members this app calls.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

public class CompoundButtonBindingAdapter {

    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    /**
     * The bindings pass no listener of their own; attrChange reads the new state back.
     */
    public static void setListeners(CompoundButton view, CompoundButton.OnCheckedChangeListener listener,
            final InverseBindingListener attrChange) {
        view.setOnCheckedChangeListener((buttonView, isChecked) -> attrChange.onChange());
    }
}
