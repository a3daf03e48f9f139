package app.base;

import android.app.Application;

import app.http.RetrofitClient;

/**
 * Gives AppContext and the HTTP client their context before the app's own start runs.
 */
public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        RetrofitClient.getInstance().setAppContext(this);
    }
}
