/*
 * Concrete binding for the privacy-policy dialog. mapBindings walks the inflated tree once and
 * collects the root and the three id-bearing text views into slots, which the constructor then
 * hands to the abstract parent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telsalin.jf.R;

/**
 * No variables and no observables are bound, so invalidateAll() and executeBindings() only manage
 * the dirty flag.
 */
public class DialogPrivacyPolicyBindingImpl extends DialogPrivacyPolicyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 belongs to the root, which
        // is found without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_p, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
        sViewsWithIds.put(R.id.tv_agree, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set at creation, so a binding counts as pending until the first
     * executeBindings; after that, invalidateAll uses only bit 0.
     */
    private long mDirtyFlags = -1L;
    public DialogPrivacyPolicyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, tv_p at 1, tv_cancel at 2, tv_agree at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 3, 2 and 1 are passed in that order because the parent's constructor takes agree, then
     * cancel, then p.
     */
    private DialogPrivacyPolicyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag that mapBindings read from the root; setRootTag then links this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // There are no variables, so every id is accepted and ignored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
