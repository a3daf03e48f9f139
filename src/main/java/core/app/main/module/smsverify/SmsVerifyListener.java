package core.app.main.module.smsverify;

public interface SmsVerifyListener {
    void onFail(String errorMsg);

    void onSmsSent(String mobile, String productId);

    void onVerifySuccess(String token);
}
