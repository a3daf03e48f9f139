// Stand-in for the AndroidX data-binding runtime's ViewDataBinding (not on Maven Central): only the members this app calls.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the generated bindings. A rebind is posted to the main thread, so, as with the real
 * runtime's next frame, it runs after the code that asked for it (listeners set by the screen
 * after binding are replaced by the binding's own).
 */
public abstract class ViewDataBinding extends BaseObservable {
    final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final FieldListener[] mLocalFieldObservers;
    private boolean mIsExecutingPendingBindings;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        mLocalFieldObservers = new FieldListener[localFieldCount];
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public View getRoot() {
        return mRoot;
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected void requestRebind() {
        new Handler(Looper.getMainLooper()).post(this::executePendingBindings);
    }

    /**
     * A rebind asked for while one runs (a view writing back into its model) is taken up by the
     * running one, which goes on until nothing is dirty.
     */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            return;
        }
        mIsExecutingPendingBindings = true;
        while (hasPendingBindings()) {
            executeBindings();
        }
        mIsExecutingPendingBindings = false;
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executePendingBindings();
    }

    /**
     * Observes the observable in slot localFieldId instead of the one it held before; null only
     * stops observing.
     */
    protected void updateRegistration(int localFieldId, Observable observable) {
        FieldListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null && listener.target == observable) {
            return;
        }
        if (listener != null) {
            listener.target.removeOnPropertyChangedCallback(listener);
        }
        mLocalFieldObservers[localFieldId] = observable == null ? null : new FieldListener(localFieldId, observable);
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, root, layoutId);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Collects the views of a binding layout into slots: the root's "layout/<name>_0" tag and the
     * "binding_N" tags give their slot, other views are found by id in viewsWithIds.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).matches("(layout/\\w+|binding)_\\d+")) {
            String name = (String) tag;
            bindings[Integer.parseInt(name.substring(name.lastIndexOf('_') + 1))] = view;
        } else if (viewsWithIds != null && viewsWithIds.indexOfKey(view.getId()) >= 0) {
            bindings[viewsWithIds.get(view.getId())] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    /**
     * Layouts included with their own binding; none of the app's layouts has any.
     */
    protected static class IncludedLayouts {
    }

    private class FieldListener extends Observable.OnPropertyChangedCallback {
        final int localFieldId;
        final Observable target;

        FieldListener(int localFieldId, Observable target) {
            this.localFieldId = localFieldId;
            this.target = target;
            target.addOnPropertyChangedCallback(this);
        }

        @Override
        public void onPropertyChanged(Observable sender, int fieldId) {
            if (onFieldChange(localFieldId, sender, fieldId)) {
                requestRebind();
            }
        }
    }
}
