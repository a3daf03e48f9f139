package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.register.RegisterViewModel;

import b.b.i0;
import b.b.j0;
import b.p.l_2;

import cn.telsalin.jf.view.button.ProgressButton;

/**
 * Typed view holder for the registration layout; its fields are fixed at construction and mirror
 * the layout's views.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @i0
  public final CheckBox cbAgreement;

  @i0
  public final EditText etMobile;

  @i0
  public final EditText etName;

  @i0
  public final EditText etPassword;

  @i0
  public final EditText etSmsCode;

  @i0
  public final ProgressButton pbRegister;

  @i0
  public final TextView tvAgreement;

  @i0
  public final TextView tvPolicy;

  /**
   * Public and mutable; getViewModel returns whatever was last stored here.
   */
  @b.p.c_2
  public RegisterViewModel viewModel;

  /**
   * Views are matched by position, so callers must pass them in this parameter order.
   */
  public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAgreement, EditText etMobile, EditText etName, EditText etPassword,
      EditText etSmsCode, ProgressButton pbRegister, TextView tvAgreement, TextView tvPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgreement = cbAgreement;
    this.etMobile = etMobile;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etSmsCode = etSmsCode;
    this.pbRegister = pbRegister;
    this.tvAgreement = tvAgreement;
    this.tvPolicy = tvPolicy;
  }

  public abstract void setViewModel(@j0 RegisterViewModel viewModel);

  @j0
  public RegisterViewModel getViewModel() {
    return viewModel;
  }

  @i0
  public static ActivityRegisterBinding inflate(@i0 LayoutInflater inflater) {
    return inflate(inflater, l_2.i());
  }

  @i0
  public static ActivityRegisterBinding inflate(@i0 LayoutInflater inflater,
      @j0 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, l_2.i());
  }

  @i0
  @Deprecated
  public static ActivityRegisterBinding inflate(@i0 LayoutInflater inflater,
      @j0 ViewGroup root, boolean attachToRoot, @j0 Object _bindingComponent) {
    return (ActivityRegisterBinding) ViewDataBinding.Z(inflater, cn.telsalin.jf.R.layout.activity_register, root, attachToRoot, _bindingComponent);
  }

  @i0
  @Deprecated
  public static ActivityRegisterBinding inflate(@i0 LayoutInflater inflater,
      @j0 Object _bindingComponent) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return (ActivityRegisterBinding) ViewDataBinding.Z(inflater, cn.telsalin.jf.R.layout.activity_register, null, false, _bindingComponent);
  }

  public static ActivityRegisterBinding bind(@i0 View view) {
    return bind(view, l_2.i());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@i0 View view,
      @j0 Object _bindingComponent) {
    // Binds an existing view hierarchy rather than inflating a new one.
    return (ActivityRegisterBinding) ViewDataBinding.n(_bindingComponent, view, cn.telsalin.jf.R.layout.activity_register);
  }
}
