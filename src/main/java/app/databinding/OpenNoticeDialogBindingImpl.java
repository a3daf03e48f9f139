/*
 * Concrete binding for the notice dialog that locates its three views and keeps only the
 * dirty-flag bookkeeping a binding requires.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.telsalin.jf.R;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;

/**
 * No variables and no observables are bound, so invalidateAll() and executeBindings() only manage the dirty flag.
 */
public class OpenNoticeDialogBindingImpl extends OpenNoticeDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // iv_close and rtv_open are found by id into slots 1 and 2, and slot 0 holds the tagged
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.rtv_open, 2);
    }
    // views
    @NonNull
    private final RoundLinearLayout mRllRoot;
    /**
     * All bits stay set until the constructor's invalidateAll() narrows this to 0x1.
     */
    private long mDirtyFlags = -1L;
    public OpenNoticeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 slots, one for each view in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OpenNoticeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are requested, since nothing is observed.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RoundTextView) bindings[2]
            );
        // The root layout is held in a field and the tag mapBindings used to find it is cleared.
        this.mRllRoot = (RoundLinearLayout) bindings[0];
        this.mRllRoot.setTag(null);
        setRootTag(root);
        // Marks one pending pass, which executeBindings() then clears.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is pushed into views; the pass only clears the flag so hasPendingBindings() reports no pending work.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
	
}
