/*
 * Abstract binding for the dialog_open_notice layout. It exposes the close icon and the open
 * button as public final fields and offers static inflate and bind factories, while the generated
 * subclass supplies the binding logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telsalin.jf.R;

import com.flyco.roundview.RoundTextView;

public abstract class OpenNoticeDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RoundTextView rtvOpen;
    /**
     * _localFieldCount is the number of observable slots the subclass will track. The subclass
     * resolves the views and passes them in.
     */
    public OpenNoticeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivClose
        , RoundTextView rtvOpen
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.rtvOpen = rtvOpen;

    }
	
    /**
     * These overloads pass DataBindingUtil.getDefaultComponent() as the component to the
     * deprecated overloads below.
     */
    @NonNull public static OpenNoticeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull public static OpenNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static OpenNoticeDialogBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull public static OpenNoticeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.dialog_open_notice through the data binding library,
        // and the result is cast to this type.
        return (OpenNoticeDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_open_notice, root, attachToRoot, component);
    }

    @Deprecated @NonNull public static OpenNoticeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root to a view
        // tree.
        return (OpenNoticeDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_open_notice, null, false, component);
    }

    @Deprecated public static OpenNoticeDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from dialog_open_notice instead of inflating a new one.
        return (OpenNoticeDialogBinding) ViewDataBinding.bind(component, view, R.layout.dialog_open_notice);
    }
}
