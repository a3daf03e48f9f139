// Stand-in for DialogX's CustomDialog (an AAR, not on Maven Central): only the members this app calls.
package com.kongzue.dialogx.dialogs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

public class CustomDialog extends BaseDialog<CustomDialog> {
    private OnBindView<CustomDialog> onBindView;

    public static CustomDialog build() {
        return new CustomDialog();
    }

    public static CustomDialog show(OnBindView<CustomDialog> onBindView) {
        return build().setCustomView(onBindView).show();
    }

    public CustomDialog setCustomView(OnBindView<CustomDialog> onBindView) {
        this.onBindView = onBindView;
        return this;
    }

    @Override
    protected View createView(Activity activity, ViewGroup parent) {
        View view = onBindView.bindView(this, parent);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
