package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.resetpwd.ResetPwdViewModel;

import b.b.i0;
import b.b.j0;

import cn.telsalin.jf.R;
import cn.telsalin.jf.view.button.ProgressButton;

/**
 * Holds the views of activity_reset_pwd and the viewModel bound to them. The concrete subclass
 * supplies setViewModel.
 */
public abstract class ActivityResetPwdBinding extends ViewDataBinding {
  @i0
  public final EditText etMobile;

  @i0
  public final EditText etPassword;

  @i0
  public final EditText etSmsCode;

  @i0
  public final ImageView ivShowPwd;

  @i0
  public final ProgressButton pbResetPwd;

  /**
   * Null until setViewModel stores a model. getViewModel returns null before that.
   */
  @b.p.c_2
  public ResetPwdViewModel viewModel;

  /**
   * _localFieldCount is forwarded unchanged. It must equal the number of observable slots the
   * concrete subclass registers.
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

  public abstract void setViewModel(@j0 ResetPwdViewModel viewModel);

  @j0
  public ResetPwdViewModel getViewModel() {
    return viewModel;
  }

  /**
   * The overloads without a component argument pass b.p.l_2.i() in its place.
   */
  @i0
  public static ActivityResetPwdBinding inflate(@i0 LayoutInflater inflater) {
    return inflate(inflater, b.p.l_2.i());
  }

  @i0
  public static ActivityResetPwdBinding inflate(@i0 LayoutInflater inflater,
      @j0 ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, b.p.l_2.i());
  }

  @Deprecated
  @i0
  public static ActivityResetPwdBinding inflate(@i0 LayoutInflater inflater,
      @j0 ViewGroup parent, boolean attachToParent, @j0 Object component) {
    return ViewDataBinding.Z(inflater, R.layout.activity_reset_pwd, parent, attachToParent, component);
  }

  @Deprecated
  @i0
  public static ActivityResetPwdBinding inflate(@i0 LayoutInflater inflater,
      @j0 Object component) {
    // Inflates the layout without a parent and never attaches it. The caller has to add the root
    // view itself.
    return ViewDataBinding.Z(inflater, R.layout.activity_reset_pwd, null, false, component);
  }

  public static ActivityResetPwdBinding bind(@i0 View view) {
    return bind(view, b.p.l_2.i());
  }

  @Deprecated
  public static ActivityResetPwdBinding bind(@i0 View view, @j0 Object component) {
    return (ActivityResetPwdBinding)ViewDataBinding.n(component, view, R.layout.activity_reset_pwd);
  }
}
