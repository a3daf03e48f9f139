/*
 * Concrete login binding that both shows the model and writes user input back into it. The
 * constructor turns the inflated tree into the base class's view fields, clears their lookup tags
 * and calls invalidateAll for a first full pass. executeBindings pushes account, password,
 * passwordLoginMode, agreementChecked and five click handlers to the views, and it registers those
 * four observable fields in slots 0 to 3. The four InverseBindingListener fields carry text edits
 * and check changes back into the same fields. Changes arriving through onFieldChange or
 * setViewModel only set bits, and the next executeBindings pass consumes them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.telsalin.jf.view.button.ProgressButton;

import com.flyco.roundview.RoundRelativeLayout;

/**
 * Keeps the login views and LoginViewModel in sync through dirtyFlags: observable changes set
 * bits, and executeBindings() reads and clears them, then rewrites only the affected views.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  /**
   * There are no included layouts, so mapBindings receives null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Three views with no binding expression are found by id and put into slots 11 to 13; the other
   * slots are filled from the layout's binding tags, which the constructor later clears.
   */
  @Nullable
  private static final SparseIntArray viewIds;
  static {
    viewIds = new SparseIntArray();
    viewIds.put(cn.telsalin.jf.R.id.rg_login_type, 11);
    viewIds.put(cn.telsalin.jf.R.id.rb_sms, 12);
    viewIds.put(cn.telsalin.jf.R.id.rl_mobile, 13);
  }
  /**
   * Click stubs are created on first need in executeBindings and reused for every later model;
   * each keeps only the model most recently passed to its bindViewModel.
   */
  private ActivityLoginBindingImpl.RegisterClickListener registerListener;
  private ActivityLoginBindingImpl.AgreementClickListener agreementListener;
  private ActivityLoginBindingImpl.ForgetPwdClickListener forgetPwdListener;
  private ActivityLoginBindingImpl.PolicyClickListener policyListener;
  private ActivityLoginBindingImpl.LoginClickListener loginListener;
  // listeners
  private androidx.databinding.InverseBindingListener checkAgreementListener = new androidx.databinding.InverseBindingListener() {
    // Called when cbAgreement's checked state changes; copies it into viewModel.agreementChecked,
    // and does nothing while the model or that field is null.
    @Override
    public void onChange() {
      // Inverse of viewModel.agreementChecked.get()
      //         is viewModel.agreementChecked.set((boolean) callbackArg_0)
      boolean callbackArg_0 = cbAgreement.isChecked();
      // viewModel.agreementChecked != null
      boolean viewModelAgreementCheckedJavaLangObjectNull = false;
      // viewModel.agreementChecked
      androidx.databinding.ObservableBoolean viewModelAgreementChecked = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      LoginViewModel viewModel = ActivityLoginBindingImpl.this.viewModel;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelAgreementChecked = viewModel.agreementChecked;

        viewModelAgreementCheckedJavaLangObjectNull = (viewModelAgreementChecked) != (null);
        if (viewModelAgreementCheckedJavaLangObjectNull) {




          // ObservableBoolean.set notifies only on a real change; that change reaches
          // onCheckAgreementChanged, raises 0x4, and the next pass pushes the same value back to
          // the box.
          viewModel.agreementChecked.set((callbackArg_0));
        }
      }
    }
  };
  /**
   * Called by the text watcher on etMobile; copies its text into viewModel.account, and is skipped
   * while the model or field is null.
   */
  private androidx.databinding.InverseBindingListener mobileListener = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.account.get()
      //         is viewModel.account.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etMobile);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.account != null
      boolean viewModelAccountJavaLangObjectNull = false;
      // viewModel
      LoginViewModel viewModel = ActivityLoginBindingImpl.this.viewModel;
      // viewModel.account
      androidx.databinding.ObservableField<java.lang.String> viewModelAccount = null;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelAccount = viewModel.account;

        viewModelAccountJavaLangObjectNull = (viewModelAccount) != (null);
        if (viewModelAccountJavaLangObjectNull) {




          // set reaches onMobileChanged through slot 0 and raises 0x1, so the next pass calls
          // setText on etMobile with the text just read.
          viewModel.account.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Same pattern for etPwd: the text goes to viewModel.password, and its change comes back through
   * slot 3 as bit 0x8.
   */
  private androidx.databinding.InverseBindingListener pwdListener = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.password.get()
      //         is viewModel.password.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPwd);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.password != null
      boolean viewModelPasswordJavaLangObjectNull = false;
      // viewModel
      LoginViewModel viewModel = ActivityLoginBindingImpl.this.viewModel;
      // viewModel.password
      androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelPassword = viewModel.password;

        viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
        if (viewModelPasswordJavaLangObjectNull) {




          viewModel.password.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Called when rbPwd's checked state changes; the value goes to viewModel.passwordLoginMode,
   * which comes back through slot 1 as bit 0x2 and then shows or hides rlPwd.
   */
  private androidx.databinding.InverseBindingListener selectPwdListener = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.passwordLoginMode.get()
      //         is viewModel.passwordLoginMode.set((boolean) callbackArg_0)
      boolean callbackArg_0 = rbPwd.isChecked();
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.passwordLoginMode != null
      boolean viewModelPasswordLoginModeJavaLangObjectNull = false;
      // viewModel.passwordLoginMode
      androidx.databinding.ObservableBoolean viewModelPasswordLoginMode = null;
      // viewModel
      LoginViewModel viewModel = ActivityLoginBindingImpl.this.viewModel;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelPasswordLoginMode = viewModel.passwordLoginMode;

        viewModelPasswordLoginModeJavaLangObjectNull = (viewModelPasswordLoginMode) != (null);
        if (viewModelPasswordLoginModeJavaLangObjectNull) {




          viewModel.passwordLoginMode.set((callbackArg_0));
        }
      }
    }
  };

  /**
   * mapBindings walks root and fills a 14-slot array, indices 0 to 13, which the private
   * constructor casts into the base class fields.
   */
  public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIds));
  }
  /**
   * Each index must hold the view type cast here, otherwise construction fails with
   * ClassCastException; rgLoginType, rbSms and rlMobile come from the id map at slots 11, 12 and
   * 13.
   */
  private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observed fields, which are ids 0 to 3 in onFieldChange and in the updateRegistration calls in executeBindings().
    super(bindingComponent, root, 4
      , (CheckBox) bindings[7]
      , (EditText) bindings[2]
      , (EditText) bindings[4]
      , (LinearLayout) bindings[0]
      , (ProgressButton) bindings[10]
      , (RadioButton) bindings[1]
      , (RadioButton) bindings[12]
      , (RadioGroup) bindings[11]
      , (RoundRelativeLayout) bindings[13]
      , (RoundRelativeLayout) bindings[3]
      , (TextView) bindings[8]
      , (TextView) bindings[6]
      , (TextView) bindings[9]
      , (TextView) bindings[5]
      );
    // Clears the binding tags used to find these eleven views; the three views found by id are not
    // touched.
    this.cbAgreement.setTag(null);
    this.etMobile.setTag(null);
    this.etPwd.setTag(null);
    this.llMain.setTag(null);
    this.pbNextStep.setTag(null);
    this.rbPwd.setTag(null);
    this.rlPwd.setTag(null);
    this.tvAgreement.setTag(null);
    this.tvForgetPwd.setTag(null);
    this.tvPolicy.setTag(null);
    this.tvRegister.setTag(null);
    // Links this binding to root so DataBindingUtil can look it up later from that view.
    setRootTag(root);
    // Forces the first full rebind, because invalidateAll leaves only the 0x20 bit set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR: 0x20 alone is enough because every mask tested in executeBindings() includes it,
        // e.g. 0x20 & 0x31 = 0x20.
        dirtyFlags = 0x20L;
    }
    // Schedules executeBindings rather than running it here.
    requestRebind();
  }

  /**
   * Any non-zero bit counts as pending, so only the zero left by executeBindings returns false. A
   * fresh binding is pending because the constructor leaves 0x20 set.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only variable id 1, the view model, is accepted; any other id stores nothing and returns
   * false. A value that is not a LoginViewModel throws ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setViewModel((LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LoginViewModel viewModel) {
  
    // The field is stored before the flag is raised, so a rebind that sees 0x10 also sees the new
    // model. Every executeBindings() mask contains 0x10, so every view and listener is refreshed.
    this.viewModel = viewModel;
    synchronized(this) {
        dirtyFlags |= 0x10L;
    }
    // Uses the same property id 1 as setVariable, so observers of this binding learn that the
    // model changed.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  /**
   * Slot ids match the updateRegistration calls in executeBindings: 0 account, 1
   * passwordLoginMode, 2 agreementChecked, 3 password. Any other slot reports no change.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onMobileChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onSelectPwdChanged((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onCheckAgreementChanged((androidx.databinding.ObservableBoolean) object, fieldId);
      case 3 :
        return onPwdChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 is the whole-value notice that ObservableField.set sends; only that id raises bit
   * 0x1 and returns true, and any other id is ignored with false.
   */
  private boolean onMobileChanged(androidx.databinding.ObservableField<java.lang.String> viewModelAccount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onSelectPwdChanged(androidx.databinding.ObservableBoolean viewModelPasswordLoginMode, int fieldId) {
    // Same rule; bit 0x2 feeds the 0x32 branch of executeBindings().
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onCheckAgreementChanged(androidx.databinding.ObservableBoolean viewModelAgreementChecked, int fieldId) {
    // Same rule; bit 0x4 feeds the 0x34 branch of executeBindings().
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onPwdChanged(androidx.databinding.ObservableField<java.lang.String> viewModelPassword, int fieldId) {
    // Same rule; bit 0x8 feeds the 0x38 branch of executeBindings().
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Copies the flags and zeroes them in one locked step, so bits raised while views are being
   * updated survive for the next pass instead of being lost.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // These defaults are what reach the views when the model or a field is null: null text, false
    // checks, and null click handlers that remove any earlier handler.
    java.lang.String viewModelAccountGet = null;
    boolean viewModelPasswordLoginModeGet = false;
    ActivityLoginBindingImpl.RegisterClickListener viewModelRegisterAndroidViewViewOnClickListenerNull = null;
    boolean viewModelAgreementCheckedGet = false;
    ActivityLoginBindingImpl.AgreementClickListener viewModelAgreementAndroidViewViewOnClickListenerNull = null;
    ActivityLoginBindingImpl.ForgetPwdClickListener viewModelForgetPwdAndroidViewViewOnClickListenerNull = null;
    ActivityLoginBindingImpl.PolicyClickListener viewModelPolicyAndroidViewViewOnClickListenerNull = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
    ActivityLoginBindingImpl.LoginClickListener viewModelLoginAndroidViewViewOnClickListenerNull = null;
    java.lang.String viewModelPasswordGet = null;
    androidx.databinding.ObservableBoolean viewModelAgreementChecked = null;
    androidx.databinding.ObservableBoolean viewModelPasswordLoginMode = null;
    int viewModelPasswordLoginModeViewVISIBLEViewGONE = 0;
    androidx.databinding.ObservableField<java.lang.String> viewModelAccount = null;

    // Read once, so every branch of this pass works on the same model.
    LoginViewModel viewModel = ActivityLoginBindingImpl.this.viewModel;

    // Every mask tested below lies within 0x3f, so when this is zero no value is read and no view
    // is touched.
    if ((dirtyFlags & 0x3fL) != 0) {



        // Example: an edit to account leaves 0x1, and 0x1 & 0x31 = 0x1, so this read and the
        // etMobile setText run while every other branch is skipped. A dirty 0x10 or 0x20 also
        // enters here.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.account
                    viewModelAccount = viewModel.account;
                }
                // Runs whether or not the field is null; slot 0 is the one onFieldChange maps to
                // onMobileChanged.
                updateRegistration(0, viewModelAccount);


                if (viewModelAccount != null) {
                    // read viewModel.account.get()
                    viewModelAccountGet = viewModelAccount.get();
                }
        }
        // Handlers depend only on the model, so only 0x10 or 0x20 rebinds them; with a null model
        // the locals stay null and the views lose their click handlers.
        if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onRegisterClick
                    viewModelRegisterAndroidViewViewOnClickListenerNull = (((registerListener == null) ? (registerListener = new ActivityLoginBindingImpl.RegisterClickListener()) : registerListener).bindViewModel(viewModel));
                }
                if (viewModel != null) {
                    // read viewModel::onAgreementClick
                    viewModelAgreementAndroidViewViewOnClickListenerNull = (((agreementListener == null) ? (agreementListener = new ActivityLoginBindingImpl.AgreementClickListener()) : agreementListener).bindViewModel(viewModel));
                }
                if (viewModel != null) {
                    // read viewModel::onResetPwd
                    viewModelForgetPwdAndroidViewViewOnClickListenerNull = (((forgetPwdListener == null) ? (forgetPwdListener = new ActivityLoginBindingImpl.ForgetPwdClickListener()) : forgetPwdListener).bindViewModel(viewModel));
                }
                if (viewModel != null) {
                    // read viewModel::onPrivacyClick
                    viewModelPolicyAndroidViewViewOnClickListenerNull = (((policyListener == null) ? (policyListener = new ActivityLoginBindingImpl.PolicyClickListener()) : policyListener).bindViewModel(viewModel));
                }
                if (viewModel != null) {
                    // read viewModel::onLoginClick
                    viewModelLoginAndroidViewViewOnClickListenerNull = (((loginListener == null) ? (loginListener = new ActivityLoginBindingImpl.LoginClickListener()) : loginListener).bindViewModel(viewModel));
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.passwordLoginMode
                    viewModelPasswordLoginMode = viewModel.passwordLoginMode;
                }
                // Registering a new field in slot 1 drops the watch on the previous one; passing
                // null, as when the model is gone, only drops it.
                updateRegistration(1, viewModelPasswordLoginMode);


                if (viewModelPasswordLoginMode != null) {
                    // read viewModel.passwordLoginMode.get()
                    viewModelPasswordLoginModeGet = viewModelPasswordLoginMode.get();
                }
            // Example: passwordLoginMode true adds 0x80 to the local copy and yields VISIBLE;
            // false, or a null model or field, adds 0x40 and yields GONE.
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelPasswordLoginModeGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.passwordLoginMode.get() ? View.VISIBLE : View.GONE
                viewModelPasswordLoginModeViewVISIBLEViewGONE = ((viewModelPasswordLoginModeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.agreementChecked
                    viewModelAgreementChecked = viewModel.agreementChecked;
                }
                // Slot 2 registration follows the same replace-or-drop rule as slot 1.
                updateRegistration(2, viewModelAgreementChecked);


                if (viewModelAgreementChecked != null) {
                    // read viewModel.agreementChecked.get()
                    viewModelAgreementCheckedGet = viewModelAgreementChecked.get();
                }
        }
        // Password mirrors account: slot 3, bit 0x8, written to etPwd below.
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
                updateRegistration(3, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
        }
    }
    // View writes start only after all reads; each uses the same mask as the read feeding it, so a
    // value is applied only if it was read in this pass.
    if ((dirtyFlags & 0x34L) != 0) {

        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbAgreement, viewModelAgreementCheckedGet);
    }
    // Inverse listeners are attached only on invalidation, as in the constructor's first pass;
    // they read the model field when they fire, so a later setViewModel needs no reattachment.
    if ((dirtyFlags & 0x20L) != 0) {

        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbAgreement, null, checkAgreementListener);
        TextViewBindingAdapter.setTextWatcher(this.etMobile, null, null, null, mobileListener);
        TextViewBindingAdapter.setTextWatcher(this.etPwd, null, null, null, pwdListener);
        // Selecting rbSms unchecks rbPwd inside rgLoginType, and that still fires this listener,
        // so the mode follows either button.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbPwd, null, selectPwdListener);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        // etMobile receives the account value read above, which is null when the model or field is
        // null.
        TextViewBindingAdapter.setText(this.etMobile, viewModelAccountGet);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        TextViewBindingAdapter.setText(this.etPwd, viewModelPasswordGet);
    }
    // Clicks are rewired to the stubs bound above, or cleared when those locals stayed null.
    if ((dirtyFlags & 0x30L) != 0) {

        this.pbNextStep.setOnClickListener(viewModelLoginAndroidViewViewOnClickListenerNull);
        this.tvAgreement.setOnClickListener(viewModelAgreementAndroidViewViewOnClickListenerNull);
        this.tvForgetPwd.setOnClickListener(viewModelForgetPwdAndroidViewViewOnClickListenerNull);
        this.tvPolicy.setOnClickListener(viewModelPolicyAndroidViewViewOnClickListenerNull);
        this.tvRegister.setOnClickListener(viewModelRegisterAndroidViewViewOnClickListenerNull);
    }
    // rbPwd's check and rlPwd's visibility share mask 0x32, so they always change together.
    if ((dirtyFlags & 0x32L) != 0) {

        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbPwd, viewModelPasswordLoginModeGet);
        this.rlPwd.setVisibility(viewModelPasswordLoginModeViewVISIBLEViewGONE);
    }
  }
  // Listener Stub Implementations
  public static class RegisterClickListener implements android.view.View.OnClickListener{
    /**
     * This is the model used by onClick; tvRegister clicks go to its onRegisterClick.
     */
    private LoginViewModel viewModel;
    /**
     * Stores the model even when it is null but then returns null, so no handler is installed;
     * otherwise it returns itself for setOnClickListener.
     */
    public ActivityLoginBindingImpl.RegisterClickListener bindViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return null;
        }
        return this;
    }
    /**
     * onClick assumes a model. executeBindings() installs a stub only when its bindViewModel received a non-null
     * one, and the other stubs below follow the same rule.
     */
    @Override
    public void onClick(android.view.View arg0) {
        this.viewModel.onRegisterClick(arg0);
    }
  }
  /**
   * Same stub shape; tvAgreement clicks go to onAgreementClick.
   */
  public static class AgreementClickListener implements android.view.View.OnClickListener{
    private LoginViewModel viewModel;
    public ActivityLoginBindingImpl.AgreementClickListener bindViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return null;
        }
        return this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.viewModel.onAgreementClick(arg0);
    }
  }
  /**
   * tvForgetPwd clicks go to onResetPwd of the bound model.
   */
  public static class ForgetPwdClickListener implements android.view.View.OnClickListener{
    private LoginViewModel viewModel;
    public ActivityLoginBindingImpl.ForgetPwdClickListener bindViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return null;
        }
        return this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.viewModel.onResetPwd(arg0);
    }
  }
  /**
   * tvPolicy clicks go to onPrivacyClick of the bound model.
   */
  public static class PolicyClickListener implements android.view.View.OnClickListener{
    private LoginViewModel viewModel;
    public ActivityLoginBindingImpl.PolicyClickListener bindViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return null;
        }
        return this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.viewModel.onPrivacyClick(arg0);
    }
  }
  /**
   * pbNextStep clicks go to onLoginClick of the bound model.
   */
  public static class LoginClickListener implements android.view.View.OnClickListener{
    private LoginViewModel viewModel;
    public ActivityLoginBindingImpl.LoginClickListener bindViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) {
            return null;
        }
        return this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.viewModel.onLoginClick(arg0);
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        0x1L: viewModel.account
        0x2L: viewModel.passwordLoginMode
        0x4L: viewModel.agreementChecked
        0x8L: viewModel.password
        0x10L: viewModel
        0x20L: all (invalidated)
        0x40L: viewModel.passwordLoginMode.get() is false
        0x80L: viewModel.passwordLoginMode.get() is true
    flag mapping end*/
}
