// Stand-in for DialogX (an AAR, not on Maven Central): hands the app's context to its dialogs.
package com.kongzue.dialogx;

import android.content.Context;

public class DialogX {
    public static void init(Context appContext) {
        com.kongzue.dialogx.interfaces.BaseDialog.init(appContext);
    }
}
