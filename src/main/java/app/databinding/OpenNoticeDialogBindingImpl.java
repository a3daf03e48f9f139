package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import b.b.i0;
import b.b.j0;
import b.p.k_2;

import cn.telsalin.jf.R;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;

/**
 * No variables and no observables are bound, so a0() and q() only manage the dirty flag.
 */
public class OpenNoticeDialogBindingImpl extends OpenNoticeDialogBinding  {

    @j0
    private static final ViewDataBinding.j_2 sIncludes = null;
    @j0
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.rtv_open, 2);
    }
    // views
    @i0
    private final RoundLinearLayout mRllRoot;
    private long mDirtyFlags = -1L;
    public OpenNoticeDialogBindingImpl(@j0 k_2 bindingComponent, @i0 View root) {
        // 3 slots: the root at 0, iv_close at 1, rtv_open at 2.
        this(bindingComponent, root, g0(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OpenNoticeDialogBindingImpl(k_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RoundTextView) bindings[2]
            );
        this.mRllRoot = (RoundLinearLayout) bindings[0];
        this.mRllRoot.setTag(null);
        K0(root);
        a0();
    }
    @Override
    public void a0() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        x0();
    }

    @Override
    public boolean Y() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id, but there is nothing to store.
     */
    @Override
    public boolean d1(int variableId, @j0 Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean i0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is pushed into views; the pass only clears the flag so Y() reports no pending work.
     */
    @Override
    public void q() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
	
}
