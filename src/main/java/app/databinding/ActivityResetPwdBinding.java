/*
 * Declares the binding type for the password-reset layout. It holds five views as final fields
 * plus a bindable ResetPwdViewModel, and leaves setViewModel to a subclass. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_reset_pwd.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.resetpwd.ResetPwdViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.telsalin.jf.R;
import cn.telsalin.jf.view.button.ProgressButton;

public abstract class ActivityResetPwdBinding extends ViewDataBinding {
  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final ProgressButton pbResetPwd;

  /**
   * Returned unchanged by getViewModel and null until a value is stored.
   */
  @androidx.databinding.Bindable
  public ResetPwdViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the concrete binding will register; the
   * views are stored exactly as passed.
   */
  public ActivityResetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etMobile, EditText etPassword, EditText etSmsCode, ImageView ivShowPwd,
      ProgressButton pbResetPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.etSmsCode = etSmsCode;
    this.ivShowPwd = ivShowPwd;
    this.pbResetPwd = pbResetPwd;
  }

  public abstract void setViewModel(@Nullable ResetPwdViewModel viewModel);

  @Nullable
  public ResetPwdViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() in its place.
   */
  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the inflated root is not added to parent, though parent can still
    // supply its layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_reset_pwd, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_reset_pwd, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityResetPwdBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from activity_reset_pwd.
    return (ActivityResetPwdBinding)ViewDataBinding.bind(component, view, R.layout.activity_reset_pwd);
  }
}
