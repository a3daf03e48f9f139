// Stand-in for material-dialogs' MaterialDialog (an AAR, not on Maven Central): only the members this app calls, over the platform AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

public class MaterialDialog extends AlertDialog {

    MaterialDialog(Context context) {
        super(context);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        private final MaterialDialog dialog;
        private SingleButtonCallback onPositive, onNegative;

        public Builder(Context context) {
            dialog = new MaterialDialog(context);
        }

        public Builder title(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder content(CharSequence content) {
            dialog.setMessage(content);
            return this;
        }

        public Builder positiveText(CharSequence text) {
            // Clicking a button whose callback was never set throws here, whereas material-dialogs
            // skips a missing callback.
            dialog.setButton(BUTTON_POSITIVE, text, (d, w) -> onPositive.onClick(dialog, DialogAction.POSITIVE));
            return this;
        }

        public Builder negativeText(CharSequence text) {
            dialog.setButton(BUTTON_NEGATIVE, text, (d, w) -> onNegative.onClick(dialog, DialogAction.NEGATIVE));
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public MaterialDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
