package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import b.b.i0;
import b.b.j0;

import cn.telsalin.jf.R;

import com.wynsbin.vciv.VerificationCodeInputView;

import app.core.base.ui.smsverify.SmsVerifyViewModel;

/**
 * Base binding for activity_sms_verify. It exposes tvMobile and vvCode, and the view model is held
 * in mViewModel.
 */
public abstract class SmsVerifyBinding extends ViewDataBinding {
    @b.p.c_2
    public SmsVerifyViewModel mViewModel;
    @i0
    public final TextView tvMobile;
    @i0
    public final VerificationCodeInputView vvCode;
    public SmsVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvMobile
        , VerificationCodeInputView vvCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMobile = tvMobile;
        this.vvCode = vvCode;

    }
    public abstract void setViewModel(@j0 SmsVerifyViewModel ViewModel);
    @j0
    public SmsVerifyViewModel getViewModel() {
        return mViewModel;
    }
	
    /**
     * These overloads pass b.p.l_2.i() as the component to the deprecated overloads below.
     */
    @i0 public static SmsVerifyBinding inflate(@i0 LayoutInflater inflater, @j0 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, b.p.l_2.i());
    }
    @i0 public static SmsVerifyBinding inflate(@i0 LayoutInflater inflater) {
        return inflate(inflater, b.p.l_2.i());
    }
    public static SmsVerifyBinding bind(@i0 View view) {
        return bind(view, b.p.l_2.i());
    }

    /**
     * Every inflate and bind here uses R.layout.activity_sms_verify, and the result is cast. A
     * view from any other layout would fail that cast.
     */
    @Deprecated @i0 public static SmsVerifyBinding inflate(@i0 LayoutInflater inflater, @j0 ViewGroup root, boolean attachToRoot, @j0 Object component) {
        return (SmsVerifyBinding) ViewDataBinding.Z(inflater, R.layout.activity_sms_verify, root, attachToRoot, component);
    }

    @Deprecated @i0 public static SmsVerifyBinding inflate(@i0 LayoutInflater inflater, @j0 Object component) {
        return (SmsVerifyBinding) ViewDataBinding.Z(inflater, R.layout.activity_sms_verify, null, false, component);
    }

    @Deprecated public static SmsVerifyBinding bind(@i0 View view, @j0 Object component) {
        return (SmsVerifyBinding) ViewDataBinding.n(component, view, R.layout.activity_sms_verify);
    }
}
