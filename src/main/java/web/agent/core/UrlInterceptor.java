package web.agent.core;

/**
 * Asked before the WebView navigates to a URL.
 */
public interface UrlInterceptor {

    /**
     * @return true when the app handled the URL itself and the WebView must not load it
     */
    boolean intercept(String url);
}
