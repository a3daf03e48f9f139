/*
 * Abstract binding for the activity_sms_verify layout. It exposes the mobile label and the code
 * input view, holds the SmsVerifyViewModel in a bindable field, and provides static inflate and
 * bind factories. The subclass implements setViewModel, and the factories hand the layout id to
 * the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telsalin.jf.R;

import com.wynsbin.vciv.VerificationCodeInputView;

import app.core.base.ui.smsverify.SmsVerifyViewModel;

public abstract class SmsVerifyBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setViewModel, which then notifies property 1 and requests a
     * rebind. getViewModel returns the field as is, and it may be null.
     */
    @androidx.databinding.Bindable
    public SmsVerifyViewModel mViewModel;
    @NonNull
    public final TextView tvMobile;
    @NonNull
    public final VerificationCodeInputView vvCode;
    /**
     * _localFieldCount tells the base class how many observable slots to track, and the subclass
     * passes 2.
     */
    public SmsVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvMobile
        , VerificationCodeInputView vvCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMobile = tvMobile;
        this.vvCode = vvCode;

    }
    /**
     * Implementations store the model and schedule a rebind. Null is accepted.
     */
    public abstract void setViewModel(@Nullable SmsVerifyViewModel ViewModel);
    @Nullable
    public SmsVerifyViewModel getViewModel() {
        return mViewModel;
    }
	
    /**
     * These overloads pass DataBindingUtil.getDefaultComponent() as the component to the deprecated overloads below.
     */
    @NonNull public static SmsVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull public static SmsVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SmsVerifyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull public static SmsVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_sms_verify through the data binding library and casts the
        // result to this type.
        return (SmsVerifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_sms_verify, root, attachToRoot, component);
    }

    @Deprecated @NonNull public static SmsVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and the root is not attached.
        return (SmsVerifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_sms_verify, null, false, component);
    }

    @Deprecated public static SmsVerifyBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from activity_sms_verify instead of inflating a new one.
        return (SmsVerifyBinding) ViewDataBinding.bind(component, view, R.layout.activity_sms_verify);
    }
}
