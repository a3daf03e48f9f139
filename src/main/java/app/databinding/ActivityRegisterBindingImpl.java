/*
 * Keeps the registration screen's views and a RegisterViewModel in step in both directions. Seven
 * model observables are registered in slots 0–6. A change in one reaches onFieldChange, which ORs
 * the matching bit into mDirtyFlags, and the requested rebind later runs executeBindings. That
 * method takes and clears the flags, re-reads only the fields whose masks hit, and writes them to
 * the views. The inverse callbacks go the other way, copying edited text or the checkbox state
 * back into the same observables, five small listener classes forward clicks to model methods, and
 * every flag access is guarded by synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.register.RegisterViewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.telsalin.jf.view.MyNestedScrollView;
import cn.telsalin.jf.view.button.ProgressButton;

/**
 * The binding owns the views found under root and the dirty bit set, while the bound model lives
 * in the inherited viewModel field that setViewModel writes.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    /**
     * Both are passed to mapBindings as null, so no included layouts and no id-only views are
     * added to the lookup.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final MyNestedScrollView mboundView0;
    /**
     * Receives the BackClickListener in executeBindings, or a null listener when there is no
     * model.
     */
    @NonNull
    private final ImageView mboundView1;
    /**
     * Shows smsButtonText and takes the send-SMS click. It is clickable only while
     * smsButtonEnabled read true, and its text also flows back to smsButtonText through
     * mCountdownCallback.
     */
    @NonNull
    private final TextView mTvCountdown;
    // click listeners
    private RegisterClickListener mRegisterClick;
    /**
     * Each listener field is created on first use in executeBindings and then reused, re-pointed
     * at the current model by its setViewModel on every pass that reaches it.
     */
    private BackClickListener mBackClick;
    private AgreementClickListener mAgreementClick;
    private GetSmsCodeClickListener mGetSmsCodeClick;
    private PolicyClickListener mPolicyClick;
    // listeners
    private androidx.databinding.InverseBindingListener mCheckAgreementCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.agreementChecked
            boolean agreementChecked = cbAgreement.isChecked();
            // viewModel
            RegisterViewModel viewModel = ActivityRegisterBindingImpl.this.viewModel;
            // viewModel.agreementChecked != null
            boolean viewModelAgreementCheckedJavaLangObjectNull = false;
            // viewModel.agreementChecked
            ObservableBoolean viewModelAgreementChecked = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            // setViewModel accepts null and the model's field may itself be null, so each is
            // checked before set is called.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelAgreementChecked = viewModel.agreementChecked;

                viewModelAgreementCheckedJavaLangObjectNull = (viewModelAgreementChecked) != (null);
                if (viewModelAgreementCheckedJavaLangObjectNull) {
                    // Setting the observable notifies with property id 0, which onFieldChange
                    // turns into bit 0x8 and a new pass.
                    viewModelAgreementChecked.set(agreementChecked);
                }
            }
        }
    };
    /**
     * Runs on each text change in etMobile and stores the text as a String in viewModel.mobile,
     * with the same two null checks. The set marks bit 0x2, and the next pass writes the text
     * back. TextViewBindingAdapter.setText skips text that has not changed, so the echo does not
     * loop.
     */
    private androidx.databinding.InverseBindingListener mEtMobileCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mobile
            String etMobileGetText = TextViewBindingAdapter.getTextString(etMobile);
            // viewModel
            RegisterViewModel viewModel = ActivityRegisterBindingImpl.this.viewModel;
            // viewModel.mobile != null
            boolean viewModelMobileJavaLangObjectNull = false;
            // viewModel.mobile
            ObservableField<String> viewModelMobile = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelMobile = viewModel.mobile;

                viewModelMobileJavaLangObjectNull = (viewModelMobile) != (null);
                if (viewModelMobileJavaLangObjectNull) {
                    viewModelMobile.set(etMobileGetText);
                }
            }
        }
    };
    /**
     * Same pattern for etName into viewModel.realName; the change returns through slot 6 as bit
     * 0x40 and re-runs the 0x1c0 blocks.
     */
    private androidx.databinding.InverseBindingListener mEtNameCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.realName
            String etNameGetText = TextViewBindingAdapter.getTextString(etName);
            // viewModel
            RegisterViewModel viewModel = ActivityRegisterBindingImpl.this.viewModel;
            // viewModel.realName != null
            boolean viewModelRealNameJavaLangObjectNull = false;
            // viewModel.realName
            ObservableField<String> viewModelRealName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelRealName = viewModel.realName;

                viewModelRealNameJavaLangObjectNull = (viewModelRealName) != (null);
                if (viewModelRealNameJavaLangObjectNull) {
                    viewModelRealName.set(etNameGetText);
                }
            }
        }
    };
    /**
     * Same pattern for etPassword into viewModel.password; the change returns through slot 2 as
     * bit 0x4.
     */
    private androidx.databinding.InverseBindingListener mEtPasswordCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            String etPasswordGetText = TextViewBindingAdapter.getTextString(etPassword);
            // viewModel
            RegisterViewModel viewModel = ActivityRegisterBindingImpl.this.viewModel;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel.password
            ObservableField<String> viewModelPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {
                    viewModelPassword.set(etPasswordGetText);
                }
            }
        }
    };
    /**
     * Same pattern for etSmsCode into viewModel.smsCode; the change returns through slot 4 as bit
     * 0x10.
     */
    private androidx.databinding.InverseBindingListener mEtSmsCodeCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode
            String etSmsCodeGetText = TextViewBindingAdapter.getTextString(etSmsCode);
            // viewModel
            RegisterViewModel viewModel = ActivityRegisterBindingImpl.this.viewModel;
            // viewModel.smsCode != null
            boolean viewModelSmsCodeJavaLangObjectNull = false;
            // viewModel.smsCode
            ObservableField<String> viewModelSmsCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelSmsCode = viewModel.smsCode;

                viewModelSmsCodeJavaLangObjectNull = (viewModelSmsCode) != (null);
                if (viewModelSmsCodeJavaLangObjectNull) {
                    viewModelSmsCode.set(etSmsCodeGetText);
                }
            }
        }
    };
    /**
     * Copies mTvCountdown's text into viewModel.smsButtonText (slot 5, bit 0x20). The watcher
     * fires on any text change of that view, including the write of smsButtonText made by
     * executeBindings.
     */
    private androidx.databinding.InverseBindingListener mCountdownCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsButtonText
            String countdownGetText = TextViewBindingAdapter.getTextString(mTvCountdown);
            // viewModel
            RegisterViewModel viewModel = ActivityRegisterBindingImpl.this.viewModel;
            // viewModel.smsButtonText != null
            boolean viewModelSmsButtonTextJavaLangObjectNull = false;
            // viewModel.smsButtonText
            ObservableField<String> viewModelSmsButtonText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelSmsButtonText = viewModel.smsButtonText;

                viewModelSmsButtonTextJavaLangObjectNull = (viewModelSmsButtonText) != (null);
                if (viewModelSmsButtonTextJavaLangObjectNull) {
                    viewModelSmsButtonText.set(countdownGetText);
                }
            }
        }
    };

    /**
     * The 11 passed to mapBindings must match the highest bindings index used below (10) plus one.
     */
    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The collected array goes to the private constructor, which casts each slot; index 0
        // becomes mboundView0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 is the number of observable slots, matching cases 0–6 in onFieldChange and the slot numbers
     * passed to updateRegistration in executeBindings. Each array index must point at the view of the cast type.
     */
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (CheckBox) bindings[7]
            , (EditText) bindings[2]
            , (EditText) bindings[4]
            , (EditText) bindings[3]
            , (EditText) bindings[5]
            , (ProgressButton) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view, leaving the
        // view's tag free for other use.
        this.cbAgreement.setTag(null);
        this.etMobile.setTag(null);
        this.etName.setTag(null);
        this.etPassword.setTag(null);
        this.etSmsCode.setTag(null);
        this.mboundView0 = (MyNestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mTvCountdown = (TextView) bindings[6];
        this.mTvCountdown.setTag(null);
        this.pbRegister.setTag(null);
        this.tvAgreement.setTag(null);
        this.tvPolicy.setTag(null);
        // Stores this binding on the root so that the static bind and getBinding lookups can find
        // it from the view.
        setRootTag(root);
        // Schedules the first pass with only the full-rebind bit, replacing the all-ones start
        // value of mDirtyFlags.
        invalidateAll();
    }
    /**
     * Replaces all pending bits with only the full-rebind bit 0x100. Every mask tested in executeBindings
     * includes 0x100, so the next pass re-reads and re-applies everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // requestRebind asks for executeBindings to run later rather than now, so several flag
        // changes can merge into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so this stays true from setViewModel or a field change until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId is the slot number given to updateRegistration in executeBindings (0 = smsButtonEnabled … 6 = realName).
     * Unknown slots return false and mark nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnableSms((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEtMobile((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelEtPassword((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelCheckAgreement((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelEtSmsCode((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelTvCountDown((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelEtName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is what an ObservableBoolean or ObservableField sends on set, meaning the whole
     * value changed; any other id is ignored. Example: smsButtonEnabled.set(false) arrives as slot
     * 0 with id 0, ORs in 0x1, and the next pass enters the 0x181 block.
     */
    private boolean onChangeViewModelEnableSms(ObservableBoolean ViewModelEnableSms, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 maps to bit 0x2, so a new mobile value re-runs only the 0x182 blocks, which read
     * mobile and write etMobile.
     */
    private boolean onChangeViewModelEtMobile(ObservableField<String> ViewModelEtMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 maps to bit 0x4, re-running the 0x184 blocks for etPassword.
     */
    private boolean onChangeViewModelEtPassword(ObservableField<String> ViewModelEtPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 maps to bit 0x8, re-running the 0x188 blocks that read agreementChecked and set the
     * checkbox.
     */
    private boolean onChangeViewModelCheckAgreement(ObservableBoolean ViewModelCheckAgreement, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 maps to bit 0x10, re-running the 0x190 blocks for etSmsCode.
     */
    private boolean onChangeViewModelEtSmsCode(ObservableField<String> ViewModelEtSmsCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 maps to bit 0x20, re-running the 0x1a0 blocks that write mTvCountdown's text.
     */
    private boolean onChangeViewModelTvCountDown(ObservableField<String> ViewModelTvCountDown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 maps to bit 0x40, re-running the 0x1c0 blocks for etName.
     */
    private boolean onChangeViewModelEtName(ObservableField<String> ViewModelEtName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Setting bit 0x80 makes every block in executeBindings run again, because every mask includes 0x80. A null
     * model is accepted; executeBindings then writes null text, false checks and null listeners.
     */
    @Override
    public void setViewModel(@Nullable RegisterViewModel ViewModel) {
        // The model is stored before the flag is set, so the pass requested below reads the new
        // model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Property id 1 is the same id that setVariable accepts for this variable.
        notifyPropertyChanged(1);
        // That pass registers the new model's observables in slots 0–6, replacing the
        // registrations held for the previous model's observables.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled; any other id returns false and leaves the binding untouched. A
        // non-null variable of another type fails the cast with ClassCastException.
        if (1 == variableId) {
            setViewModel((RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared in one locked step, so a change that lands during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All reads start from null or false. When the model or an observable is null, the views
        // therefore receive null text, an unchecked box, no click listeners and a non-clickable
        // countdown.
        java.lang.String viewModelPasswordGet = null;
        androidx.databinding.ObservableBoolean viewModelEnableSms = null;
        boolean viewModelEnableSmsGet = false;
        java.lang.String viewModelMobileGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMobile = null;
        boolean viewModelCheckAgreementGet = false;
        RegisterClickListener viewModelRegisterClickListenerSetViewModel = null;
        BackClickListener viewModelBackClickListenerSetViewModel = null;
        PolicyClickListener viewModelPolicyClickListenerSetViewModel = null;
        java.lang.String viewModelEtSmsCodeGet = null;
        GetSmsCodeClickListener viewModelGetSmsCodeClickListenerSetViewModel = null;
        java.lang.String viewModelSmsButtonTextGet = null;
        AgreementClickListener viewModelAgreementClickListenerSetViewModel = null;
        java.lang.String viewModelRealNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSmsButtonText = null;
        app.register.RegisterViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelRealName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSmsCode = null;
        androidx.databinding.ObservableBoolean viewModelCheckAgreement = null;

        // 0x1ff covers bits 0–8: every field bit plus the model and full-rebind bits. All reads
        // happen inside it, and bits 9 and 10 are only set within it.
        if ((dirtyFlags & 0x1ffL) != 0) {


                // 0x181 is smsButtonEnabled, model and full rebind. Example: after setViewModel
                // the flags are 0x80, and 0x80 & 0x181 is non-zero, so the enable flag and the SMS
                // click listener are both re-read.
                if ((dirtyFlags & 0x181L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.smsButtonEnabled
                            viewModelEnableSms = viewModel.smsButtonEnabled;
                            // read viewModel::onSendSmsClick
                            viewModelGetSmsCodeClickListenerSetViewModel = (((mGetSmsCodeClick == null) ? (mGetSmsCodeClick = new GetSmsCodeClickListener()) : mGetSmsCodeClick)).setViewModel(viewModel);
                        }

                        // updateRegistration is called even with a null observable. The slot number must match the
                        // case in onFieldChange, or changes would mark the wrong bit.
                        updateRegistration(0, viewModelEnableSms);


                        // get() is called only on a non-null observable; otherwise the enable flag
                        // stays false and the countdown ends up non-clickable.
                        if (viewModelEnableSms != null) {
                            // read viewModel.smsButtonEnabled.get()
                            viewModelEnableSmsGet = viewModelEnableSms.get();
                        }
                    // Records the value just read in the extra bits, 0x400 for enabled and 0x200
                    // for disabled, as listed in the flag map.
                    if((dirtyFlags & 0x181L) != 0) {
                        if(viewModelEnableSmsGet) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                }
                // Each following block has the same shape with its own bit: read the observable
                // from the model, register it in its slot even if null, then read its value.
                if ((dirtyFlags & 0x182L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mobile
                            viewModelMobile = viewModel.mobile;
                        }

                        updateRegistration(1, viewModelMobile);


                        if (viewModelMobile != null) {
                            // read viewModel.mobile.get()
                            viewModelMobileGet = viewModelMobile.get();
                        }
                }
                if ((dirtyFlags & 0x184L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.password;
                        }

                        updateRegistration(2, viewModelPassword);


                        if (viewModelPassword != null) {
                            // read viewModel.password.get()
                            viewModelPasswordGet = viewModelPassword.get();
                        }
                }
                // 0x180 has no field bit, because the four click listeners depend only on which
                // model is set. They are rebuilt on setViewModel or a full rebind, and stay null
                // with a null model.
                if ((dirtyFlags & 0x180L) != 0) {

                        if (viewModel != null) {
                            // read viewModel::onRegisterClick
                            viewModelRegisterClickListenerSetViewModel = (((mRegisterClick == null) ? (mRegisterClick = new RegisterClickListener()) : mRegisterClick)).setViewModel(viewModel);
                            // read viewModel::onAgreementClick
                            viewModelAgreementClickListenerSetViewModel = (((mAgreementClick == null) ? (mAgreementClick = new AgreementClickListener()) : mAgreementClick)).setViewModel(viewModel);
                            // read viewModel::onBackClick
                            viewModelBackClickListenerSetViewModel = (((mBackClick == null) ? (mBackClick = new BackClickListener()) : mBackClick)).setViewModel(viewModel);
                            // read viewModel::onPrivacyClick
                            viewModelPolicyClickListenerSetViewModel = (((mPolicyClick == null) ? (mPolicyClick = new PolicyClickListener()) : mPolicyClick)).setViewModel(viewModel);
                        }
                }
                if ((dirtyFlags & 0x188L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.agreementChecked
                            viewModelCheckAgreement = viewModel.agreementChecked;
                        }

                        updateRegistration(3, viewModelCheckAgreement);


                        if (viewModelCheckAgreement != null) {
                            // read viewModel.agreementChecked.get()
                            viewModelCheckAgreementGet = viewModelCheckAgreement.get();
                        }
                }
                if ((dirtyFlags & 0x190L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.smsCode
                            viewModelSmsCode = viewModel.smsCode;
                        }

                        updateRegistration(4, viewModelSmsCode);


                        if (viewModelSmsCode != null) {
                            // read viewModel.smsCode.get()
                            viewModelEtSmsCodeGet = viewModelSmsCode.get();
                        }
                }
                if ((dirtyFlags & 0x1a0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.smsButtonText
                            viewModelSmsButtonText = viewModel.smsButtonText;
                        }

                        updateRegistration(5, viewModelSmsButtonText);


                        if (viewModelSmsButtonText != null) {
                            // read viewModel.smsButtonText.get()
                            viewModelSmsButtonTextGet = viewModelSmsButtonText.get();
                        }
                }
                if ((dirtyFlags & 0x1c0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.realName
                            viewModelRealName = viewModel.realName;
                        }

                        updateRegistration(6, viewModelRealName);


                        if (viewModelRealName != null) {
                            // read viewModel.realName.get()
                            viewModelRealNameGet = viewModelRealName.get();
                        }
                }
        }
        // The checkbox is written under the same mask that gated the agreementChecked read, so
        // viewModelCheckAgreementGet holds a value read in this pass.
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbAgreement, viewModelCheckAgreementGet);
        }
        // The inverse callbacks are attached only on a full rebind, because invalidateAll sets 0x100 just
        // once from the constructor. Model changes alone do not re-attach them.
        if ((dirtyFlags & 0x100L) != 0) {

            // Each adapter call passes null for every plain listener and only the inverse
            // callback, so the views report edits back to the model and no other change listener
            // is installed here.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbAgreement, null, mCheckAgreementCallback);
            TextViewBindingAdapter.setTextWatcher(this.etMobile, null, null, null, mEtMobileCallback);
            TextViewBindingAdapter.setTextWatcher(this.etName, null, null, null, mEtNameCallback);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, mEtPasswordCallback);
            TextViewBindingAdapter.setTextWatcher(this.etSmsCode, null, null, null, mEtSmsCodeCallback);
            TextViewBindingAdapter.setTextWatcher(this.mTvCountdown, null, null, null, mCountdownCallback);
        }
        // Each write block uses the same mask as its read block. A view is written only in a pass
        // that also read its value; otherwise the local would still be null and the text would be
        // cleared.
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.etMobile, viewModelMobileGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            TextViewBindingAdapter.setText(this.etName, viewModelRealNameGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            TextViewBindingAdapter.setText(this.etSmsCode, viewModelEtSmsCodeGet);
        }
        // Passing null here removes any earlier handler, so after setViewModel(null) these views
        // no longer call into the old model.
        if ((dirtyFlags & 0x180L) != 0) {

            this.mboundView1.setOnClickListener(viewModelBackClickListenerSetViewModel);
            this.pbRegister.setOnClickListener(viewModelRegisterClickListenerSetViewModel);
            this.tvAgreement.setOnClickListener(viewModelAgreementClickListenerSetViewModel);
            this.tvPolicy.setOnClickListener(viewModelPolicyClickListenerSetViewModel);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Writing the text fires mCountdownCallback, which stores that same text back into
            // smsButtonText.
            TextViewBindingAdapter.setText(this.mTvCountdown, viewModelSmsButtonTextGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // setOnClick sets the listener and the clickable state together, using the enable flag
            // read in this pass. Example: smsButtonEnabled false leaves the countdown
            // non-clickable even though the listener is set.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mTvCountdown, viewModelGetSmsCodeClickListenerSetViewModel, viewModelEnableSmsGet);
        }
    }
    /**
     * setViewModel returns null for a null model, so a view is given this listener only while it
     * points at a model. onClick forwards the clicked view to onRegisterClick, and the listener is
     * attached to pbRegister.
     */
    public static class RegisterClickListener implements View.OnClickListener{
        private app.register.RegisterViewModel value;
        public RegisterClickListener setViewModel(app.register.RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRegisterClick(arg0); 
        }
    }
    /**
     * Same shape; forwards to onBackClick and is attached to mboundView1.
     */
    public static class BackClickListener implements View.OnClickListener{
        private app.register.RegisterViewModel value;
        public BackClickListener setViewModel(app.register.RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackClick(arg0); 
        }
    }
    /**
     * Same shape; forwards to onAgreementClick and is attached to tvAgreement.
     */
    public static class AgreementClickListener implements View.OnClickListener{
        private app.register.RegisterViewModel value;
        public AgreementClickListener setViewModel(app.register.RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAgreementClick(arg0); 
        }
    }
    /**
     * Same shape; forwards to onPrivacyClick and is attached to tvPolicy.
     */
    public static class PolicyClickListener implements View.OnClickListener{
        private app.register.RegisterViewModel value;
        public PolicyClickListener setViewModel(app.register.RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPrivacyClick(arg0); 
        }
    }
    /**
     * Same shape; forwards to onSendSmsClick and is attached to mTvCountdown, which is clickable
     * only while smsButtonEnabled is true.
     */
    public static class GetSmsCodeClickListener implements View.OnClickListener{
        private app.register.RegisterViewModel value;
        public GetSmsCodeClickListener setViewModel(app.register.RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSendSmsClick(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.smsButtonEnabled
        flag 1 (0x2L): viewModel.mobile
        flag 2 (0x4L): viewModel.password
        flag 3 (0x8L): viewModel.agreementChecked
        flag 4 (0x10L): viewModel.smsCode
        flag 5 (0x20L): viewModel.smsButtonText
        flag 6 (0x40L): viewModel.realName
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): full rebind
        flag 9 (0x200L): !viewModel.smsButtonEnabled.get()
        flag 10 (0x400L): viewModel.smsButtonEnabled.get()
    flag mapping end*/
}
