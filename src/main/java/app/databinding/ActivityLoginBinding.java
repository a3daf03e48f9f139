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

import b.b.i0;
import b.b.j0;
import b.p.l_2;

import cn.telsalin.jf.view.button.ProgressButton;

import com.flyco.roundview.RoundRelativeLayout;

/**
 * Typed view holder for the login layout; each final field is one view from it, fixed at
 * construction.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @i0
  public final CheckBox cbAgreement;

  @i0
  public final EditText etMobile;

  @i0
  public final EditText etPwd;

  @i0
  public final LinearLayout llMain;

  @i0
  public final ProgressButton pbNextStep;

  @i0
  public final RadioButton rbPwd;

  @i0
  public final RadioButton rbSms;

  @i0
  public final RadioGroup rgLoginType;

  @i0
  public final RoundRelativeLayout rlMobile;

  @i0
  public final RoundRelativeLayout rlPwd;

  @i0
  public final TextView tvAgreement;

  @i0
  public final TextView tvForgetPwd;

  @i0
  public final TextView tvPolicy;

  @i0
  public final TextView tvRegister;

  /**
   * Writing this field directly skips the dirty flag that setViewModel sets in the subclass, so
   * the views are not refreshed.
   */
  @b.p.c_2
  public LoginViewModel viewModel;

  /**
   * Views arrive by position, and the subclass passes them in exactly this order, so reordering
   * parameters mismatches views.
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

  /**
   * Null is accepted; the subclass then clears the click listeners and drops view-to-model edits.
   */
  public abstract void setViewModel(@j0 LoginViewModel viewModel);

  @j0
  public LoginViewModel getViewModel() {
    return viewModel;
  }

  @i0
  public static ActivityLoginBinding inflate(@i0 LayoutInflater inflater) {
    return inflate(inflater, l_2.i());
  }

  @i0
  public static ActivityLoginBinding inflate(@i0 LayoutInflater inflater,
      @j0 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, l_2.i());
  }

  @i0
  @Deprecated
  public static ActivityLoginBinding inflate(@i0 LayoutInflater inflater,
      @j0 ViewGroup root, boolean attachToRoot, @j0 Object _bindingComponent) {
    return (ActivityLoginBinding) ViewDataBinding.Z(inflater, cn.telsalin.jf.R.layout.activity_login, root, attachToRoot, _bindingComponent);
  }

  @i0
  @Deprecated
  public static ActivityLoginBinding inflate(@i0 LayoutInflater inflater,
      @j0 Object _bindingComponent) {
    // With no parent and attachToRoot false, the root view is returned detached.
    return (ActivityLoginBinding) ViewDataBinding.Z(inflater, cn.telsalin.jf.R.layout.activity_login, null, false, _bindingComponent);
  }

  public static ActivityLoginBinding bind(@i0 View view) {
    return bind(view, l_2.i());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@i0 View view, @j0 Object _bindingComponent) {
    // Binds an already inflated view instead of inflating the layout.
    return (ActivityLoginBinding) ViewDataBinding.n(_bindingComponent, view, cn.telsalin.jf.R.layout.activity_login);
  }
}
