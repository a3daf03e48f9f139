// Stand-in for DialogX's OnBindView (an AAR, not on Maven Central): a dialog's own view, given or inflated from a layout.
package com.kongzue.dialogx.interfaces;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class OnBindView<D> {
    private View customView;
    private int layoutResId;

    public OnBindView(View customView) {
        this.customView = customView;
    }

    public OnBindView(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public abstract void onBind(D dialog, View v);

    /**
     * The view, inflated into parent's context the first time, then bound to the dialog.
     */
    public View bindView(D dialog, ViewGroup parent) {
        if (customView == null) {
            customView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        onBind(dialog, customView);
        return customView;
    }
}
