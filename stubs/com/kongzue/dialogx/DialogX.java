// Stand-in for DialogX (an AAR, not on Maven Central): keeps the context its dialogs are made with.
package com.kongzue.dialogx;

import android.content.Context;

public class DialogX {
    public static Context context;

    public static void init(Context appContext) {
        context = appContext;
        com.kongzue.dialogx.interfaces.BaseDialog.init(appContext);
    }
}
