package app.base;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. BaseApplication sets it.
 */
public class AppContext {
    private static Context context;

    static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
