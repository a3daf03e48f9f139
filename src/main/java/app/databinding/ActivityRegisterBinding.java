/*
 * Typed access to the register screen layout: eight views are final fields set once by the
 * constructor, and the bound RegisterViewModel sits in a mutable field read by getViewModel.
 * Inflate overloads end in ViewDataBinding.inflateInternal with the activity_register resource,
 * and bind overloads end in ViewDataBinding.bind. When no component is passed they use
 * DataBindingUtil's default component. setViewModel is abstract, so a concrete subclass defines
 * how a new model reaches the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.register.RegisterViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.telsalin.jf.view.button.ProgressButton;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final ProgressButton pbRegister;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPolicy;

  /**
   * Last model given to setViewModel; it may be null, and getViewModel then returns null.
   */
  @androidx.databinding.Bindable
  public RegisterViewModel viewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the views come
   * already located in the inflated tree.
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

  public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

  @Nullable
  public RegisterViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root; false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ActivityRegisterBinding) ViewDataBinding.inflateInternal(inflater, cn.telsalin.jf.R.layout.activity_register, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and attaches nothing.
    return (ActivityRegisterBinding) ViewDataBinding.inflateInternal(inflater, cn.telsalin.jf.R.layout.activity_register, null, false, _bindingComponent);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Wraps an existing view from activity_register rather than inflating; the cast expects the
    // binding for that layout.
    return (ActivityRegisterBinding) ViewDataBinding.bind(_bindingComponent, view, cn.telsalin.jf.R.layout.activity_register);
  }
}
