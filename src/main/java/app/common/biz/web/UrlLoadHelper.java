package app.common.biz.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.URLUtil;

/**
 * Decides where a link of the web app goes.
 */
public class UrlLoadHelper {
    private static final String TAG = "UrlLoadHelper";

    /**
     * URLs the WebView can load stay in it; others (tel:, mailto:, other apps' schemes) go to the
     * app that handles them.
     *
     * @param pageUrl the page the link was followed from
     * @return true when the WebView must not load the URL
     */
    public static boolean handleUrl(Activity activity, String pageUrl, String url) {
        if (URLUtil.isValidUrl(url)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No app opens " + url + " (from " + pageUrl + ")");
        }
        return true;
    }
}
