// Stand-in for AndroidX FileProvider (an AAR, not on Maven Central): only the members this app calls; roots come from the provider's paths XML.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.IOException;

/**
 * Only cache-path and external-path roots are read; unlike AndroidX, files-path,
 * external-files-path and the other tags are skipped, so their files throw.
 */
public class FileProvider extends ContentProvider {

    /**
     * content://authority/name/rest for the first root of the paths XML that holds the file.
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        PackageManager pm = context.getPackageManager();
        try (XmlResourceParser parser = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA)
                .loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS")) {
            String path = file.getCanonicalPath();
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                File base = "cache-path".equals(parser.getName()) ? context.getCacheDir()
                        : "external-path".equals(parser.getName()) ? Environment.getExternalStorageDirectory() : null;
                if (parser.getEventType() != XmlPullParser.START_TAG || base == null) {
                    continue;
                }
                String root = new File(base, parser.getAttributeValue(null, "path")).getCanonicalPath();
                // The first root holding the file wins, where AndroidX picks the longest matching
                // root.
                if (path.startsWith(root + "/")) {
                    return new Uri.Builder().scheme("content").authority(authority)
                            .appendPath(parser.getAttributeValue(null, "name"))
                            .appendEncodedPath(Uri.encode(path.substring(root.length() + 1), "/")).build();
                }
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalArgumentException("Failed to read paths of " + authority, e);
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + file);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // AndroidX answers with display name and size; this stub returns null, and getType gives
        // no MIME type.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
