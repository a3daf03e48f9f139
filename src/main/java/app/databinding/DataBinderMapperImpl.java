/*
 * Picks the generated binding class for a layout resource id and builds it over an already
 * inflated view, passing the binding component along. Each listed case constructs a new binding,
 * so every call binds the view afresh, and a layout outside the switch gets no binding at all.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.LayoutStateBindingImpl;
import app.ui.binding.ProgressBarLayoutBindingImpl;
import app.ui.binding.ToolbarLayoutBindingImpl;

import cn.telsalin.jf.R;

/**
 * Maps each data-binding layout to its binding class; DataBindingUtil asks it for every inflated
 * or bound layout. Null for any other layout.
 */
public class DataBinderMapperImpl {

    /**
     * The Impl constructors look up and cast views by the ids of their own layout, so the view
     * must come from the layout that layoutId names.
     */
    public static ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_login:
                return new ActivityLoginBindingImpl(component, view);
            case R.layout.activity_register:
                return new ActivityRegisterBindingImpl(component, view);
            case R.layout.activity_reset_pwd:
                return new ActivityResetPwdBindingImpl(component, view);
            case R.layout.activity_sms_verify:
                return new SmsVerifyBindingImpl(component, view);
            case R.layout.dialog_open_notice:
                return new OpenNoticeDialogBindingImpl(component, view);
            case R.layout.dialog_privacy_policy:
                return new DialogPrivacyPolicyBindingImpl(component, view);
            case R.layout.layout_state:
                return new LayoutStateBindingImpl(component, view);
            case R.layout.progress_bar_layout:
                return new ProgressBarLayoutBindingImpl(component, view);
            case R.layout.toolbar_layout:
                return new ToolbarLayoutBindingImpl(component, view);
        }
        // Reached for any id not listed in the switch, 0 included.
        return null;
    }
}
