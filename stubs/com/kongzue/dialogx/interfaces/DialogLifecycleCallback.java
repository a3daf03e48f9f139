// Stand-in for DialogX's DialogLifecycleCallback (an AAR, not on Maven Central).
package com.kongzue.dialogx.interfaces;

public abstract class DialogLifecycleCallback<D> {

    public void onDismiss(D dialog) {
    }
}
