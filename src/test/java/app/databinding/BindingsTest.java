package app.databinding;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.login.LoginViewModel;
import app.register.RegisterViewModel;
import app.ui.binding.LayoutStateBinding;
import app.ui.binding.ProgressBarLayoutBinding;
import app.ui.binding.ToolbarLayoutBinding;

import cn.telsalin.jf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final LayoutInflater inflater = activity.getLayoutInflater();
    private final List<String> clicks = new ArrayList<>();

    @Test
    public void everyBindingLayoutInflatesThroughItsBinding() {
        assertTrue(ActivityLoginBinding.inflate(inflater) instanceof ActivityLoginBindingImpl);
        assertTrue(ActivityRegisterBinding.inflate(inflater) instanceof ActivityRegisterBindingImpl);
        assertNotNull(ActivityResetPwdBinding.inflate(inflater).ivShowPwd);
        assertNotNull(SmsVerifyBinding.inflate(inflater).vvCode);
        assertNotNull(OpenNoticeDialogBinding.inflate(inflater).rtvOpen);
        // SplashActivity's way, and a bind of a view already inflated
        DialogPrivacyPolicyBinding privacy = DataBindingUtil.inflate(inflater, R.layout.dialog_privacy_policy, null, false);
        assertEquals(R.id.tv_agree, privacy.tvAgree.getId());
        View notice = inflater.inflate(R.layout.dialog_open_notice, null);
        assertSame(notice.findViewById(R.id.iv_close), OpenNoticeDialogBinding.bind(notice).ivClose);
    }

    @Test
    public void loginModelReachesViewsAndInputFlowsBack() {
        ActivityLoginBinding binding = ActivityLoginBinding.inflate(inflater);
        LoginViewModel model = new LoginViewModel(activity.getApplication()) {
            @Override public void onLoginClick(View view) { clicks.add("login"); }
            @Override public void onRegisterClick(View view) { clicks.add("register"); }
            @Override public void onResetPwd(View view) { clicks.add("resetPwd"); }
            @Override public void onPrivacyClick(View view) { clicks.add("privacy"); }
            @Override public void onAgreementClick(View view) { clicks.add("agreement"); }
        };
        model.account.set("13800000000");
        model.passwordLoginMode.set(true);
        binding.setViewModel(model);
        idle();
        assertEquals("13800000000", binding.etMobile.getText().toString());
        assertTrue(binding.rbPwd.isChecked());
        // a model change reaches the view once the main looper runs, as on the next frame
        model.password.set("secret");
        assertEquals("", binding.etPwd.getText().toString());
        idle();
        assertEquals("secret", binding.etPwd.getText().toString());

        binding.etMobile.setText("13900000000");
        binding.cbAgreement.setChecked(true);
        binding.rbSms.setChecked(true);
        idle();
        assertEquals("13900000000", model.account.get());
        assertTrue(model.agreementChecked.get());
        assertFalse(model.passwordLoginMode.get());
        assertEquals(View.GONE, binding.rlPwd.getVisibility());

        for (View view : Arrays.asList(binding.pbNextStep, binding.tvRegister, binding.tvForgetPwd, binding.tvPolicy, binding.tvAgreement)) {
            view.performClick();
        }
        assertEquals(Arrays.asList("login", "register", "resetPwd", "privacy", "agreement"), clicks);
        binding.setViewModel(null);
        idle();
        assertFalse(binding.pbNextStep.hasOnClickListeners());
    }

    @Test
    public void registerModelReachesViewsAndInputFlowsBack() {
        ActivityRegisterBinding binding = ActivityRegisterBinding.inflate(inflater);
        RegisterViewModel model = new RegisterViewModel(activity.getApplication()) {
            @Override public void onRegisterClick(View view) { clicks.add("register"); }
            @Override public void onSendSmsClick(View view) { clicks.add("sms"); }
            @Override public void onBackClick(View view) { clicks.add("back"); }
        };
        binding.setViewModel(model);
        TextView countdown = (TextView) ((ViewGroup) binding.etSmsCode.getParent()).getChildAt(1);
        model.smsButtonText.set("59s");
        idle();
        assertEquals("59s", countdown.getText().toString());
        assertFalse(countdown.isClickable());
        model.smsButtonEnabled.set(true);
        idle();
        assertTrue(countdown.isClickable());

        binding.etMobile.setText("13800000000");
        binding.etName.setText("Li");
        binding.etPassword.setText("pw");
        binding.etSmsCode.setText("123456");
        binding.cbAgreement.setChecked(true);
        assertEquals(Arrays.asList("13800000000", "Li", "pw", "123456"),
                Arrays.asList(model.mobile.get(), model.realName.get(), model.password.get(), model.smsCode.get()));
        assertTrue(model.agreementChecked.get());

        binding.pbRegister.performClick();
        countdown.performClick();
        ((ViewGroup) ((ViewGroup) binding.getRoot()).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(Arrays.asList("register", "sms", "back"), clicks);
    }

    @Test
    public void baseLayoutsInflateWithTheirStubs() {
        LayoutStateBinding state = LayoutStateBinding.inflate(inflater);
        state.vsLoading.getViewStub().inflate();
        state.vsEmpty.getViewStub().inflate();
        assertTrue(state.vsLoading.getBinding() instanceof ProgressBarLayoutBinding);
        assertNull(state.vsEmpty.getBinding());
        assertEquals(3, state.container.getChildCount());

        FrameLayout parent = new FrameLayout(activity);
        ToolbarLayoutBinding toolbar = ToolbarLayoutBinding.inflate(inflater, parent, true);
        assertSame(toolbar.getRoot(), parent.getChildAt(0));
        toolbar.vsErrorRefresh.getViewStub().inflate();
        assertEquals(2, toolbar.container.getChildCount());
        assertNotNull(ProgressBarLayoutBinding.inflate(inflater).tvTipEmpty);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
