// Stand-in for DialogX's WaitDialog (an AAR, not on Maven Central): only the members this app calls.
package com.kongzue.dialogx.dialogs;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kongzue.dialogx.interfaces.BaseDialog;

public class WaitDialog extends BaseDialog<WaitDialog> {
    public enum TYPE {
        SUCCESS
    }

    private CharSequence message;
    /**
     * Null while waiting; a tip shows its type instead of the spinner.
     */
    protected TYPE type;

    public static WaitDialog build() {
        return new WaitDialog();
    }

    public WaitDialog setMessageContent(CharSequence message) {
        this.message = message;
        return this;
    }

    public void doDismiss() {
        dismiss();
    }

    @Override
    protected View createView(Activity activity, ViewGroup parent) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.DKGRAY);
        if (type == null) {
            box.addView(new ProgressBar(activity));
        }
        TextView text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setText(type == null ? message : type + " " + message);
        box.addView(text);
        return box;
    }
}
