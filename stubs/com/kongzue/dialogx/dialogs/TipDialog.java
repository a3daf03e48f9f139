// Stand-in for DialogX's TipDialog (an AAR, not on Maven Central): a tip that closes itself after a while.
package com.kongzue.dialogx.dialogs;

import android.os.Handler;
import android.os.Looper;

public class TipDialog extends WaitDialog {

    public static WaitDialog show(CharSequence message, TYPE type, long duration) {
        TipDialog tip = new TipDialog();
        tip.type = type;
        tip.setMessageContent(message).show();
        new Handler(Looper.getMainLooper()).postDelayed(tip::doDismiss, duration);
        return tip;
    }
}
