/*
 * Two link actions: copy a URL to the system clipboard with a toast, or open it in the app that
 * handles it.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.base.AppContext;

import com.hjq.toast.ToastUtils;

public class BrowserUtil {

    public static void copyLink(String url) {
        ClipboardManager clipboard = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", url));
        ToastUtils.show("链接已复制");
    }

    public static void openInBrowser(Context context, String url) {
        // Throws ActivityNotFoundException when no app handles the URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
