package lib.kit.core.support.util.cache;

import android.content.Context;
import android.text.format.Formatter;
import android.webkit.WebView;

import cn.hutool.core.io.FileUtil;

/**
 * The app's cache: its internal and external cache folders, and the WebView's cache.
 */
public class CacheUtil {

    /**
     * Size of the cache folders, readable (e.g. "1.20 MB").
     */
    public static String getCacheSize(Context context) {
        long size = FileUtil.size(context.getCacheDir()) + FileUtil.size(context.getExternalCacheDir());
        return Formatter.formatFileSize(context, size);
    }

    /**
     * Empties the cache folders.
     */
    public static void clearCache(Context context) {
        FileUtil.clean(context.getCacheDir());
        FileUtil.clean(context.getExternalCacheDir());
    }

    /**
     * Clears the resource cache that all the app's WebViews share.
     */
    public static void clearWebViewCache(Context context) {
        WebView webView = new WebView(context);
        webView.clearCache(true);
        webView.destroy();
    }
}
