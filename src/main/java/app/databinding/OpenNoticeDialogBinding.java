package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import b.b.i0;
import b.b.j0;

import cn.telsalin.jf.R;

import com.flyco.roundview.RoundTextView;

/**
 * Binding for dialog_open_notice. It declares no variables and only exposes ivClose and rtvOpen.
 */
public abstract class OpenNoticeDialogBinding extends ViewDataBinding {
    @i0
    public final ImageView ivClose;
    @i0
    public final RoundTextView rtvOpen;
    /**
     * _localFieldCount is the number of observable slots; the implementation passes 0.
     */
    public OpenNoticeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivClose
        , RoundTextView rtvOpen
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.rtvOpen = rtvOpen;

    }
	
    @i0 public static OpenNoticeDialogBinding inflate(@i0 LayoutInflater inflater, @j0 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, b.p.l_2.i());
    }
    @i0 public static OpenNoticeDialogBinding inflate(@i0 LayoutInflater inflater) {
        return inflate(inflater, b.p.l_2.i());
    }
    public static OpenNoticeDialogBinding bind(@i0 View view) {
        return bind(view, b.p.l_2.i());
    }

    /**
     * All inflate and bind paths use R.layout.dialog_open_notice and cast the result, so the view
     * must come from that layout.
     */
    @Deprecated @i0 public static OpenNoticeDialogBinding inflate(@i0 LayoutInflater inflater, @j0 ViewGroup root, boolean attachToRoot, @j0 Object component) {
        return (OpenNoticeDialogBinding) ViewDataBinding.Z(inflater, R.layout.dialog_open_notice, root, attachToRoot, component);
    }

    @Deprecated @i0 public static OpenNoticeDialogBinding inflate(@i0 LayoutInflater inflater, @j0 Object component) {
        return (OpenNoticeDialogBinding) ViewDataBinding.Z(inflater, R.layout.dialog_open_notice, null, false, component);
    }

    @Deprecated public static OpenNoticeDialogBinding bind(@i0 View view, @j0 Object component) {
        return (OpenNoticeDialogBinding) ViewDataBinding.n(component, view, R.layout.dialog_open_notice);
    }
}
