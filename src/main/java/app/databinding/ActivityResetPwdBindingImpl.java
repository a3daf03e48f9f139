/*
 * Keeps the reset-password screen's mobile, password and SMS-code inputs and a countdown label in
 * two-way sync with the view model's observable fields, and routes the back and send-SMS clicks to
 * that model. Observable changes and model swaps set bits in mDirtyFlags under this object's lock,
 * and requestRebind() leads the data binding library to call executeBindings(). That pass takes
 * and clears the bits, rereads and re-registers only the fields whose masks match, and then writes
 * the views. Edits typed into the views flow back through four InverseBindingListener callbacks,
 * which are attached on the full-rebind pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import app.resetpwd.ResetPwdViewModel;

import cn.telsalin.jf.R;
import cn.telsalin.jf.view.button.ProgressButton;

/**
 * Binds a ResetPwdViewModel to the reset-password layout. Dirty bits: 0x1 smsButtonEnable, 0x2
 * mobile, 0x4 password, 0x8 smsCode, 0x10 smsButtonText, 0x20 view model replaced, 0x40
 * full rebind. Bits 0x80 and 0x100 are only ever set on the local copy inside executeBindings().
 */
public class ActivityResetPwdBindingImpl extends ActivityResetPwdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are mapped by id to slots 6 and 7 of the
        // bindings array. The constructor passes them to the base class as the show-password icon
        // and the progress button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_show_pwd, 6);
        sViewsWithIds.put(R.id.pb_reset_pwd, 7);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final ImageView mIvBack;
    @NonNull
    private final TextView mTvCountDown;
    // variables
    private CountDownClickListener mCountDownClickListener;
    private BackClickListener mBackClickListener;
    // listeners
    private InverseBindingListener mMobileCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mobile.get()
            String mobileGet = TextViewBindingAdapter.getTextString(etMobile);

            ResetPwdViewModel vm = mViewModel;
            boolean vmJavaLangObjectNull = (vm) != (null);
            boolean vmMobileJavaLangObjectNull = false;

            if (vmJavaLangObjectNull) {
                ObservableField<String> vmMobile = (vm.mobile);
                vmMobileJavaLangObjectNull = (vmMobile) != (null);
                if (vmMobileJavaLangObjectNull) {
                    // viewModel.mobile.set(mobileGet)
                    vm.mobile.set(((java.lang.String)mobileGet));
                }
            }
        }
    };
    /**
     * Same pattern as mMobileCallback, for etPassword and the password field. Its write marks bit
     * 0x4.
     */
    private InverseBindingListener mPasswordCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            String passwordGet = TextViewBindingAdapter.getTextString(etPassword);

            ResetPwdViewModel vm = mViewModel;
            boolean vmJavaLangObjectNull = (vm) != (null);
            boolean vmPasswordJavaLangObjectNull = false;

            if (vmJavaLangObjectNull) {
                ObservableField<String> vmPassword = (vm.password);
                vmPasswordJavaLangObjectNull = (vmPassword) != (null);
                if (vmPasswordJavaLangObjectNull) {
                    // viewModel.password.set(passwordGet)
                    vm.password.set(((java.lang.String)passwordGet));
                }
            }
        }
    };
    /**
     * Copies etSmsCode's text into smsCode. executeBindings() pushes smsCode into etSmsCode, so
     * both directions use the same view and field.
     */
    private InverseBindingListener mSmsCodeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsCode.get()
            String sms_codeGet = TextViewBindingAdapter.getTextString(etSmsCode);

            ResetPwdViewModel vm = mViewModel;
            boolean vmJavaLangObjectNull = (vm) != (null);
            boolean vmSmsCodeJavaLangObjectNull = false;

            if (vmJavaLangObjectNull) {
                ObservableField<String> vmSmsCode = (vm.smsCode);
                vmSmsCodeJavaLangObjectNull = (vmSmsCode) != (null);
                if (vmSmsCodeJavaLangObjectNull) {
                    // viewModel.smsCode.set(sms_codeGet)
                    vm.smsCode.set(((java.lang.String)sms_codeGet));
                }
            }
        }
    };
    /**
     * Copies mTvCountDown's text back into smsButtonText. executeBindings() fills that same view from
     * smsButtonText.
     */
    private InverseBindingListener mCountDownCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsButtonText.get()
            String tv_countDownGet = TextViewBindingAdapter.getTextString(mTvCountDown);

            ResetPwdViewModel vm = mViewModel;
            boolean vmJavaLangObjectNull = (vm) != (null);
            boolean vmSmsButtonTextJavaLangObjectNull = false;

            if (vmJavaLangObjectNull) {
                ObservableField<String> vmSmsButtonText = (vm.smsButtonText);
                vmSmsButtonTextJavaLangObjectNull = (vmSmsButtonText) != (null);
                if (vmSmsButtonTextJavaLangObjectNull) {
                    // viewModel.smsButtonText.set(tv_countDownGet)
                    vm.smsButtonText.set(((java.lang.String)tv_countDownGet));
                }
            }
        }
    };

    /**
     * All bits start set, but the constructor's invalidateAll() call replaces this with 0x40 before any pass
     * runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the inflated tree into an array of 8 slots: tagged views in slots 0 to 5,
     * and the two id-only views in slots 6 and 7.
     */
    public ActivityResetPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityResetPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots, matching localFieldId 0 to 4 in onFieldChange() and the updateRegistration calls in executeBindings().
        super(bindingComponent, root, 5
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (ImageView) bindings[6]
            , (ProgressButton) bindings[7]
            );
        // mapBindings found these views by their tags, so each tag is cleared once its view is
        // held in a field.
        this.etMobile.setTag(null);
        this.etPassword.setTag(null);
        this.etSmsCode.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mIvBack = (ImageView) bindings[1];
        this.mIvBack.setTag(null);
        this.mTvCountDown = (TextView) bindings[5];
        this.mTvCountDown.setTag(null);
        // invalidateAll() must come after every view field is assigned, because the first pass writes to all
        // of them.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * 0x40 appears in every mask tested in executeBindings(), so this single bit refreshes every view and also
     * attaches the text callbacks.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed. Reading under the lock keeps this consistent
        // with the writers, which also synchronize on this.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 is known, the same id that setViewModel passes to
        // notifyPropertyChanged. Any other id returns false, and a value that is not a
        // ResetPwdViewModel fails the cast with ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((ResetPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ResetPwdViewModel ViewModel) {
        // Bit 0x20 is in masks 0x61, 0x62, 0x64, 0x68, 0x70 and 0x60, so a new model rereads every
        // field and rebinds both listeners. It does not reattach the text watchers (0x40), which
        // stay attached from the first pass. With a null model, the next pass unregisters all five
        // slots and writes null text and null listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls in executeBindings(): 0 smsButtonEnabled, 1
        // mobile, 2 password, 3 smsCode, 4 smsButtonText. Returning true makes the base class
        // request a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEnableSms((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeEtMobile((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeEtPassword((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeEtSmsCode((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeTvCountDown((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnableSms(ObservableBoolean ViewModelEnableSms, int fieldId) {
        // Observable fields report a changed value with fieldId 0, so only that id marks the bit.
        // Any other id returns false and causes no rebind, and the four handlers below follow the
        // same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEtMobile(ObservableField<String> ViewModelEtMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEtPassword(ObservableField<String> ViewModelEtPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEtSmsCode(ObservableField<String> ViewModelEtSmsCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTvCountDown(ObservableField<String> ViewModelTvCountDown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared in one locked step. A change that arrives while views
        // are being written therefore sets a fresh bit and gets another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSmsButtonEnableGet = false;
        ObservableField<String> viewModelSmsCode = null;
        ObservableField<String> viewModelSmsButtonText = null;
        java.lang.String viewModelSmsButtonTextGet = null;
        java.lang.String viewModelPasswordGet = null;
        ObservableField<String> viewModelMobile = null;
        CountDownClickListener viewModelOnSendSmsClickAndroidViewViewOnClickListener = null;
        BackClickListener viewModelOnBackClickAndroidViewViewOnClickListener = null;
        // The model is read once into a local, so the whole pass works against one model.
        ResetPwdViewModel viewModel = mViewModel;
        java.lang.String viewModelMobileGet = null;
        ObservableBoolean viewModelSmsButtonEnable = null;
        java.lang.String viewModelSmsCodeGet = null;
        ObservableField<String> viewModelPassword = null;

        // 0x7f covers all seven stored bits. When none is set, nothing is read, and no write block
        // below matches either.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Example: smsButtonEnabled turns false, onFieldChange sets 0x1, and 0x1 & 0x61 is
            // nonzero. The flag is reread and the countdown label's listener and clickability are
            // refreshed, while every other block, whose mask lacks 0x1, is skipped.
            if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.smsButtonEnable
                            viewModelSmsButtonEnable = viewModel.smsButtonEnabled;
                            // viewModel::onSendSmsClick
                            viewModelOnSendSmsClickAndroidViewViewOnClickListener = mCountDownClickListener;
                            if (viewModelOnSendSmsClickAndroidViewViewOnClickListener == null) {
                                    viewModelOnSendSmsClickAndroidViewViewOnClickListener = new CountDownClickListener();
                                    mCountDownClickListener = viewModelOnSendSmsClickAndroidViewViewOnClickListener;
                            }
                            // For a non-null model, setViewModel returns the cached instance
                            // itself, so one listener per binding is reused across passes.
                            viewModelOnSendSmsClickAndroidViewViewOnClickListener = viewModelOnSendSmsClickAndroidViewViewOnClickListener.setViewModel(viewModel);
                        }

                        // This runs even for a null model. Registering null in slot 0 drops the
                        // listener on whatever object the slot watched before, so a replaced
                        // model's field stops triggering rebinds.
                        updateRegistration(0, viewModelSmsButtonEnable);


                if (viewModelSmsButtonEnable != null) {
                    // read viewModel.smsButtonEnable.get()
                    viewModelSmsButtonEnableGet = viewModelSmsButtonEnable.get();
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelSmsButtonEnableGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.mobile
                            viewModelMobile = viewModel.mobile;
                        }
                        // Registering before reading moves the watch to the current model's field
                        // after a swap, in the same order as slot 0. Slots 2 to 4 below repeat
                        // this.
                        updateRegistration(1, viewModelMobile);


                if (viewModelMobile != null) {
                    // read viewModel.mobile.get()
                    viewModelMobileGet = viewModelMobile.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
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
            if ((dirtyFlags & 0x68L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.smsCode
                            viewModelSmsCode = viewModel.smsCode;
                        }
                        updateRegistration(3, viewModelSmsCode);


                if (viewModelSmsCode != null) {
                    // read viewModel.smsCode.get()
                    viewModelSmsCodeGet = viewModelSmsCode.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.smsButtonText
                            viewModelSmsButtonText = viewModel.smsButtonText;
                        }
                        updateRegistration(4, viewModelSmsButtonText);


                if (viewModelSmsButtonText != null) {
                    // read viewModel.smsButtonText.get()
                    viewModelSmsButtonTextGet = viewModelSmsButtonText.get();
                }
            }
            // The listener for mIvBack forwards to onBackClick and is built only for a non-null
            // model. Otherwise the local stays null and the view's click listener is removed.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                        // viewModel::onBackClick
                        viewModelOnBackClickAndroidViewViewOnClickListener = mBackClickListener;
                        if (viewModelOnBackClickAndroidViewViewOnClickListener == null) {
                                viewModelOnBackClickAndroidViewViewOnClickListener = new BackClickListener();
                                mBackClickListener = viewModelOnBackClickAndroidViewViewOnClickListener;
                        }
                        viewModelOnBackClickAndroidViewViewOnClickListener = viewModelOnBackClickAndroidViewViewOnClickListener.setViewModel(viewModel);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {

            // Mask 0x62 also matches a model swap and the full pass, so etMobile is refreshed then
            // too. A null model or field writes null here.
            TextViewBindingAdapter.setText(this.etMobile, viewModelMobileGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The watchers are attached only on the full-rebind pass. Later passes keep them, and
            // each callback looks up mViewModel when it fires.
            TextViewBindingAdapter.setTextWatcher(this.etMobile, null, null, null, mMobileCallback);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, mPasswordCallback);
            TextViewBindingAdapter.setTextWatcher(this.etSmsCode, null, null, null, mSmsCodeCallback);
            TextViewBindingAdapter.setTextWatcher(this.mTvCountDown, null, null, null, mCountDownCallback);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.etSmsCode, viewModelSmsCodeGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.mIvBack.setOnClickListener(viewModelOnBackClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // mTvCountDown both shows smsButtonText and, through mCountDownCallback, copies its
            // text back into that field.
            TextViewBindingAdapter.setText(this.mTvCountDown, viewModelSmsButtonTextGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // ViewBindingAdapter.setOnClick attaches the send listener and then sets clickability
            // from smsButtonEnabled, so the label is not clickable while the flag is false. With a
            // null model, the listener is null and clickable is false.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mTvCountDown, viewModelOnSendSmsClickAndroidViewViewOnClickListener, viewModelSmsButtonEnableGet);
        }
    }
    // Listener Stub Implementations
    public static class BackClickListener implements android.view.View.OnClickListener{
        /**
         * Stays null until setViewModel runs. setViewModel returns null for a null model, so executeBindings()
         * never installs a listener whose onClick would dereference null.
         */
        private ResetPwdViewModel value;
        /**
         * Stores the model and, for a non-null model, returns this so executeBindings() can
         * install the same cached instance.
         */
        public BackClickListener setViewModel(ResetPwdViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Dispatches to the model stored by the most recent setViewModel call.
                this.value.onBackClick(arg0);
        }
    }
    /**
     * Forwards clicks to onSendSmsClick. Like BackClickListener, it hands back null when given
     * a null model.
     */
    public static class CountDownClickListener implements android.view.View.OnClickListener{
        private ResetPwdViewModel value;
        public CountDownClickListener setViewModel(ResetPwdViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // The clicked view is handed on unchanged to onSendSmsClick.
                this.value.onSendSmsClick(arg0);
        }
    }
	
}
