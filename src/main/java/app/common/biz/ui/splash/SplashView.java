package app.common.biz.ui.splash;

/**
 * 闪屏页视图: SplashPresenter ends the splash through one of these.
 */
public interface SplashView {

    /**
     * Not signed in: go on to consent and login.
     *
     * @param authorization the stored authorization, empty
     */
    void onSignedOut(String authorization);

    /**
     * Signed in: open the web app.
     */
    void openHome();
}
