// Stand-in for AndroidX AlertDialog (an AAR, not on Maven Central): only the members this app calls, over the platform dialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {

    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            builder.setItems(items, listener);
            return this;
        }

        public android.app.AlertDialog show() {
            return builder.show();
        }
    }
}
