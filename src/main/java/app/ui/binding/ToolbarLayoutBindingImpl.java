/*
 * Concrete binding for toolbar_layout. The constructor maps five view slots, wraps the two stub
 * slots in ViewStubProxy objects linked back to this binding and marks itself dirty.
 * executeBindings clears the single dirty flag and runs pending work of any stub already inflated
 * with its own binding. There are no variables or observed fields, so setVariable stores nothing
 * and onFieldChange reports no change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.core.base.R;

public class ToolbarLayoutBindingImpl extends ToolbarLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayout, so the ids take slots 1 to 4 and mapBindings is asked
        // for 5.
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.vs_error_refresh, 3);
        sViewsWithIds.put(R.id.vs_loading, 4);
    }

    /**
     * Starts with every bit set, so a rebind is pending before the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ToolbarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ToolbarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the constructor parameters: container comes from slot 2,
        // llRoot from root slot 0 and the toolbar from slot 1.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[2]
                , (LinearLayout) bindings[0]
                , (Toolbar) bindings[1]
                , new ViewStubProxy((ViewStub) bindings[3])
                , new ViewStubProxy((ViewStub) bindings[4])
        );
        this.llRoot.setTag(null);
        this.vsErrorRefresh.setContainingBinding(this);
        this.vsLoading.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

        // getBinding is null until the stub is inflated, so stubs not yet inflated are skipped.
        if (vsErrorRefresh.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(vsErrorRefresh.getBinding());
        }
        if (vsLoading.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(vsLoading.getBinding());
        }
    }
}
