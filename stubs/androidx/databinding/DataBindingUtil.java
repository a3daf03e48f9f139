// Stand-in for the AndroidX data-binding runtime's DataBindingUtil (not on Maven Central): only the members this app calls.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.DataBinderMapperImpl;

/**
 * Makes the binding of a data-binding layout; the app's generated mapper names its class.
 */
public class DataBindingUtil {
    /**
     * The app sets no default component.
     */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    /**
     * Null for a layout that is not a data-binding layout.
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) DataBinderMapperImpl.getDataBinder(bindingComponent, root, layoutId);
    }
}
