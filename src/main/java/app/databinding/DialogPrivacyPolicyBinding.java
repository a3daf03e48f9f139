/*
 * Abstract binding for the privacy-policy dialog layout: it holds the three text views and offers
 * static factories that inflate or bind that layout. The short inflate and bind overloads pass
 * DataBindingUtil's default component on to the deprecated overloads. Those hand the layout id to
 * ViewDataBinding, so the mapper builds a DialogPrivacyPolicyBindingImpl, which the casts then
 * narrow back to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telsalin.jf.R;

/**
 * Binding for dialog_privacy_policy. It declares no variables and only exposes tvP, tvCancel and
 * tvAgree.
 */
public abstract class DialogPrivacyPolicyBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAgree;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvP;
    /**
     * _localFieldCount is the number of observed fields, and the Impl passes 0. The views arrive
     * already found by the subclass, in the order agree, cancel, p.
     */
    public DialogPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvAgree
        , TextView tvCancel
        , TextView tvP
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAgree = tvAgree;
        this.tvCancel = tvCancel;
        this.tvP = tvP;
    }

    @NonNull public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogPrivacyPolicyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated root is added to root, so root may be null only when
     * attachToRoot is false.
     */
    @Deprecated @NonNull public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogPrivacyPolicyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_privacy_policy, root, attachToRoot, component);
    }

    @Deprecated @NonNull public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root's layout params aren't resolved against any
        // container and the view stays unattached.
        return (DialogPrivacyPolicyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_privacy_policy, null, false, component);
    }

    @Deprecated public static DialogPrivacyPolicyBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was inflated without data binding; the cast assumes the view is the
        // root of dialog_privacy_policy.
        return (DialogPrivacyPolicyBinding) ViewDataBinding.bind(component, view, R.layout.dialog_privacy_policy);
    }
}
