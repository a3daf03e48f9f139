/*
 * Typed access to the login screen layout: each view of interest is a final field set once by the
 * constructor, and the bound LoginViewModel sits in a separate mutable field. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with the activity_login resource, and every
 * bind overload ends in ViewDataBinding.bind. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). setViewModel is abstract, so the concrete subclass
 * decides how a new model reaches the views, while getViewModel only returns the stored field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.telsalin.jf.view.button.ProgressButton;

import com.flyco.roundview.RoundRelativeLayout;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ProgressButton pbNextStep;

  @NonNull
  public final RadioButton rbPwd;

  @NonNull
  public final RadioButton rbSms;

  @NonNull
  public final RadioGroup rgLoginType;

  @NonNull
  public final RoundRelativeLayout rlMobile;

  @NonNull
  public final RoundRelativeLayout rlPwd;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvRegister;

  @androidx.databinding.Bindable
  public LoginViewModel viewModel;

  /**
   * The views arrive already located in the inflated tree; _localFieldCount tells the base class
   * how many observable slots the subclass will watch.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAgreement, EditText etMobile, EditText etPwd, LinearLayout llMain,
      ProgressButton pbNextStep, RadioButton rbPwd, RadioButton rbSms, RadioGroup rgLoginType,
      RoundRelativeLayout rlMobile, RoundRelativeLayout rlPwd, TextView tvAgreement,
      TextView tvForgetPwd, TextView tvPolicy, TextView tvRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgreement = cbAgreement;
    this.etMobile = etMobile;
    this.etPwd = etPwd;
    this.llMain = llMain;
    this.pbNextStep = pbNextStep;
    this.rbPwd = rbPwd;
    this.rbSms = rbSms;
    this.rgLoginType = rgLoginType;
    this.rlMobile = rlMobile;
    this.rlPwd = rlPwd;
    this.tvAgreement = tvAgreement;
    this.tvForgetPwd = tvForgetPwd;
    this.tvPolicy = tvPolicy;
    this.tvRegister = tvRegister;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new layout is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When root is given it supplies layout parameters, and attachToRoot true also adds the
    // inflated layout to it.
    return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, cn.telsalin.jf.R.layout.activity_login, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, cn.telsalin.jf.R.layout.activity_login, null, false, _bindingComponent);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Wraps a view already inflated from activity_login instead of inflating a new one; the cast
    // assumes the binding found is for that layout.
    return (ActivityLoginBinding) ViewDataBinding.bind(_bindingComponent, view, cn.telsalin.jf.R.layout.activity_login);
  }
}
