/*
 * Keeps the SMS verification screen in step with SmsVerifyViewModel. A countdown label shows the
 * countDown string and writes edits back to it, and the enable flag drives the login row's
 * background and enabled state and the send label's text color. Close and login clicks go to the
 * model. Changes arrive as dirty bits from onFieldChange and setViewModel, and executeBindings()
 * takes and clears those bits under the lock. It then rereads only the parts whose masks match,
 * re-registers the two observables and writes the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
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

import cn.telsalin.jf.R;

import com.flyco.roundview.RoundLinearLayout;
import com.wynsbin.vciv.VerificationCodeInputView;

import app.core.base.ui.smsverify.SmsVerifyViewModel;

/**
 * Dirty bits: 0x1 countDown (slot 0), 0x2 enable (slot 1), 0x4 view model replaced, 0x8 full
 * rebind. Bits 0x10 to 0x200 are only set on executeBindings()'s local copy.
 */
public class SmsVerifyBindingImpl extends SmsVerifyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // tv_mobile and vv_code are found by id into slots 5 and 6 and handed to the base class.
        // Slots 0 to 4 are the tagged views assigned in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_mobile, 5);
        sViewsWithIds.put(R.id.vv_code, 6);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final ImageView mIvClose;
    @NonNull
    private final RoundLinearLayout mRllLogin;
    @NonNull
    private final TextView mTvSendSms;
    @NonNull
    private final TextView mTvCountDown;
    // variables
    private LoginClickListener mLoginClickListener;
    private CloseClickListener mCloseClickListener;
    // listeners
    private InverseBindingListener mCountDownCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.countDown.get()
            String tv_countDownGet = TextViewBindingAdapter.getTextString(mTvCountDown);

            SmsVerifyViewModel vm = mViewModel;
            boolean vmJavaLangObjectNull = (vm) != (null);
            boolean vmCountDownJavaLangObjectNull = false;

            if (vmJavaLangObjectNull) {
                ObservableField<String> vmCountDown = (vm.countDown);
                vmCountDownJavaLangObjectNull = (vmCountDown) != (null);
                if (vmCountDownJavaLangObjectNull) {
                    // viewModel.countDown.set(tv_countDownGet)
                    vm.countDown.set(((java.lang.String)tv_countDownGet));
                }
            }
        }
    };

    /**
     * All bits start set until the constructor's invalidateAll() call narrows this to 0x8.
     */
    private long mDirtyFlags = -1L;
    public SmsVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots: tagged views 0 to 4 plus the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SmsVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 is countDown and 1 is enable, as onFieldChange() and executeBindings() use them.
        super(bindingComponent, root, 2
            , (TextView) bindings[5]
            , (VerificationCodeInputView) bindings[6]
            );
        // Each tag that mapBindings used is cleared once its view is held in a field.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mIvClose = (ImageView) bindings[1];
        this.mIvClose.setTag(null);
        this.mRllLogin = (RoundLinearLayout) bindings[2];
        this.mRllLogin.setTag(null);
        this.mTvSendSms = (TextView) bindings[3];
        this.mTvSendSms.setTag(null);
        this.mTvCountDown = (TextView) bindings[4];
        this.mTvCountDown.setTag(null);
        setRootTag(root);
        // invalidateAll() comes last, so the first pass finds every view field assigned.
        invalidateAll();
    }
    /**
     * 0x8 is in every mask tested in executeBindings(), so it alone refreshes all views and attaches the text
     * callback.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1, the one setViewModel notifies, is accepted, and other ids return false. A
        // value that is not an SmsVerifyViewModel fails the cast.
        if (1 == variableId) {
            setViewModel((SmsVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x4 is in masks 0xc, 0xd and 0xe, so replacing the model rereads countDown, enable and both
     * listeners.
     */
    @Override
    public void setViewModel(@Nullable SmsVerifyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Slot 0 sets 0x1, which executeBindings() treats as countDown; slot 1 sets 0x2, which executeBindings() treats as enable.
     * Only fieldId 0 counts.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTvCountDown((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeEnable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTvCountDown(ObservableField<String> ViewModelTvCountDown, int fieldId) {
        // Observable fields notify a changed value with fieldId 0, and any other id causes no
        // rebind. onChangeEnable below follows the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnable(ObservableBoolean ViewModelEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change during the write phase sets a
            // new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCountDownGet = null;
        CloseClickListener viewModelOnCloseClickAndroidViewViewOnClickListener = null;
        int viewModelEnableGetCLoginEnableCLoginUnable = 0;
        ObservableField<String> viewModelCountDown = null;
        LoginClickListener viewModelOnLoginClickAndroidViewViewOnClickListener = null;
        boolean viewModelEnableGet = false;
        SmsVerifyViewModel viewModel = mViewModel;
        ObservableBoolean viewModelEnable = null;
        int viewModelEnableGetCSendSmsEnableCSendSmsUnable = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // Listeners are rebuilt only for a model swap or the full pass. Both are cached and
            // rebound to the model, and they stay null for a null model, which removes them from
            // the views.
            if ((dirtyFlags & 0xcL) != 0) {
                        if (viewModel != null) {
                            // viewModel::onLoginClick
                            viewModelOnLoginClickAndroidViewViewOnClickListener = mLoginClickListener;
                            if (viewModelOnLoginClickAndroidViewViewOnClickListener == null) {
                                    viewModelOnLoginClickAndroidViewViewOnClickListener = new LoginClickListener();
                                    mLoginClickListener = viewModelOnLoginClickAndroidViewViewOnClickListener;
                            }
                            viewModelOnLoginClickAndroidViewViewOnClickListener = viewModelOnLoginClickAndroidViewViewOnClickListener.setViewModel(viewModel);
                            // viewModel::onCloseClick
                            viewModelOnCloseClickAndroidViewViewOnClickListener = mCloseClickListener;
                            if (viewModelOnCloseClickAndroidViewViewOnClickListener == null) {
                                    viewModelOnCloseClickAndroidViewViewOnClickListener = new CloseClickListener();
                                    mCloseClickListener = viewModelOnCloseClickAndroidViewViewOnClickListener;
                            }
                            viewModelOnCloseClickAndroidViewViewOnClickListener = viewModelOnCloseClickAndroidViewViewOnClickListener.setViewModel(viewModel);
                        }
            }
            // Example: countDown is set, slot 0 sets 0x1, and 0x1 & 0xd is nonzero, so countDown
            // is reread and mTvCountDown updated. Masks 0xc, 0xe and 0x8 all lack 0x1, so those
            // blocks are skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.countDown
                            viewModelCountDown = viewModel.countDown;
                        }
                        // Registering null for a null model unregisters the old model's field, so
                        // it stops triggering rebinds.
                        updateRegistration(0, viewModelCountDown);


                if (viewModelCountDown != null) {
                    // read viewModel.countDown.get()
                    viewModelCountDownGet = viewModelCountDown.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.enable
                            viewModelEnable = viewModel.enable;
                        }
                        updateRegistration(1, viewModelEnable);


                // A null model or enable field leaves viewModelEnableGet false, which selects the
                // unable colors.
                if (viewModelEnable != null) {
                    // read viewModel.enable.get()
                    viewModelEnableGet = viewModelEnable.get();
                }
                // Right after this branch, both colors are resolved from resources through the
                // views every time the block runs. True picks c_send_sms_enable and
                // c_login_enable, and false picks the two unable colors.
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelEnableGet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.enable.get() ? @color/c_send_sms_enable : @color/c_send_sms_unable
                    viewModelEnableGetCSendSmsEnableCSendSmsUnable = ViewDataBinding.getColorFromResource(mTvSendSms, (viewModelEnableGet) ? (R.color.c_send_sms_enable) : (R.color.c_send_sms_unable));
                    // read viewModel.enable.get() ? @color/c_login_enable : @color/c_login_unable
                    viewModelEnableGetCLoginEnableCLoginUnable = ViewDataBinding.getColorFromResource(mRllLogin, (viewModelEnableGet) ? (R.color.c_login_enable) : (R.color.c_login_unable));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Mask 0xc matches a model swap and the full pass. A null model installs null
            // listeners on both views.
            this.mIvClose.setOnClickListener(viewModelOnCloseClickAndroidViewViewOnClickListener);
            this.mRllLogin.setOnClickListener(viewModelOnLoginClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // These three writes share mask 0xe, so they run for an enable change, a model swap or
            // the full pass. Example: enable false gives mRllLogin the c_login_unable color,
            // passes false to setRoundEnabled, and colors mTvSendSms with c_send_sms_unable.
            SmsVerifyViewModel.setRoundBackgroundColor(this.mRllLogin, viewModelEnableGetCLoginEnableCLoginUnable);
            SmsVerifyViewModel.setRoundEnabled(this.mRllLogin, viewModelEnableGet);
            this.mTvSendSms.setTextColor(viewModelEnableGetCSendSmsEnableCSendSmsUnable);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Mask 0xd fires for a countDown change, a model swap or the full pass.
            TextViewBindingAdapter.setText(this.mTvCountDown, viewModelCountDownGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on the full pass. Model swaps keep it, because the callback reads
            // mViewModel when it fires.
            TextViewBindingAdapter.setTextWatcher(this.mTvCountDown, null, null, null, mCountDownCallback);
        }
    }
    // Listener Stub Implementations
    public static class LoginClickListener implements android.view.View.OnClickListener{
        /**
         * setViewModel returns null for a null model, so executeBindings() then leaves mRllLogin with no click
         * listener.
         */
        private SmsVerifyViewModel value;
        /**
         * For a non-null model, returns this, so the same cached instance is reused across passes.
         */
        public LoginClickListener setViewModel(SmsVerifyViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Hands the clicked view on to onLoginClick of the model stored by the last
                // setViewModel call.
                this.value.onLoginClick(arg0);
        }
    }
    /**
     * Same pattern as LoginClickListener, forwarding to onCloseClick. A null model makes
     * setViewModel return null, which leaves mIvClose without a listener.
     */
    public static class CloseClickListener implements android.view.View.OnClickListener{
        private SmsVerifyViewModel value;
        public CloseClickListener setViewModel(SmsVerifyViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                this.value.onCloseClick(arg0);
        }
    }
	
}
