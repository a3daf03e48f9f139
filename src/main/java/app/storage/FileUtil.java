/*
 * File and storage helpers. They resolve content and document URIs to paths through the _data
 * column, build screenshot paths, delete files and directories recursively, download a URL on a
 * background thread, save bitmaps and copy an assets tree into the files directory. Only the asset
 * copy keeps state: a singleton holds a Context and a callback, copyAssetsAsync runs copyAssetsDir
 * on a new thread, and the recursion reports through the shared success and errorMessage fields.
 * copyAssetsAndNotify turns those fields into a message for a main-looper Handler, which calls the
 * callback. A result that arrives while no callback is set is dropped.
 */
package app.storage;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import app.base.AppContext;
import app.base.ResultCallback;
import app.util.DebugUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {
    public static final String SCREENSHOT_DIR = "ScreenCapture" + File.separator + "Screenshots" + File.separator;
    public static final String SCREENSHOT_PREFIX = "Screenshot";

    /**
     * Resolves a URI to a filesystem path. A media document becomes an _ID selection against the
     * external images table, a downloads document is queried directly or through public_downloads,
     * and any other content URI is queried as it is. A document URI from another authority, or a
     * URI with a non-content scheme, gives null.
     */
    public static String getPathFromUri(final Context context, final Uri uri) {

        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = DocumentsContract.getDocumentId(uri);

                // A media document id has the form type:number, so "image:42" splits into
                // ["image", "42"] and gives the selection _id=42.
                final String[] split = id.split(":");
                final String selection = MediaStore.Images.Media._ID + "=" + split[1];
                return queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);

            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {

                String id = DocumentsContract.getDocumentId(uri);
                // A numeric downloads id is looked up in the public downloads; any other id, such
                // as "raw:<path>", is queried through the document URI itself.
                Uri contentUri = !TextUtils.isDigitsOnly(id) ? uri : ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

                return queryDataColumn(context, contentUri, null);


            }
        }
        // MediaStore (and general)
        else if ("content".equalsIgnoreCase(uri.getScheme())) {

            return queryDataColumn(context, uri, null);

        }
        return null;

    }

    /**
     * Values for Message.what posted to the handler: MSG_SUCCESS leads to onSuccess, and MSG_ERROR
     * leads to onError with the text carried in obj.
     */
    private static final int MSG_ERROR = 0;
    private static final int MSG_SUCCESS = 1;

    /**
     * The Context passed to the first getInstance call. Every later getInstance reuses the
     * instance and ignores its own argument.
     */
    private Context context;
    private String errorMessage;
    /**
     * Outcome of the most recent copyAssetsDir call. The copy thread writes it during the
     * recursion and reads it in copyAssetsAndNotify once the recursion returns.
     */
    private volatile boolean success;
    private static FileUtil instance;
    private StatusCallback callback;

    public interface StatusCallback {
        void onSuccess();

        void onError(String exception);
    }

    /**
     * Bound to the main looper, so StatusCallback methods run on the UI thread whichever thread
     * posted the result.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (callback == null) {
                return;
            }
            if (msg.what == MSG_SUCCESS) {
                callback.onSuccess();
            }
            if (msg.what == MSG_ERROR) {
                // String.valueOf turns a null errorMessage, as from an exception that has no
                // message, into the text "null".
                callback.onError(String.valueOf(msg.obj));
            }
        }
    };

    //单例获取
    public static FileUtil getInstance(Context context) {
        if (instance == null) {
            instance = new FileUtil(context);
        }
        return instance;
    }

    private FileUtil(Context context) {
        this.context = context;
    }

    /**
     * Copies the asset at path into filesDir/sdPath. AssetManager.list returns no entries for a
     * plain file, which is then streamed across in 1 KB chunks. For a directory, the method
     * creates the target and recurses into each child. For example, path "fonts" holding "a.ttf"
     * makes a recursive call with "fonts/a.ttf", which writes filesDir/sdPath/a.ttf.
     */
    private void copyAssetsDir(Context context, String path, String sdPath) {
        try {
            String[] fileList = context.getAssets().list(path);

            if (fileList.length <= 0) { // 单个文件
                // copy file
                File file = new File(context.getFilesDir().getAbsolutePath(), sdPath);
                InputStream inputStream = context.getAssets().open(path);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int byteRead = 0;
                while ((byteRead = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, byteRead);
                }
                fileOutputStream.flush();
                inputStream.close();
                fileOutputStream.close();
            } else {
                //目录
                File file = new File(context.getFilesDir().getAbsolutePath(), sdPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                for (String child : fileList) {
                    // For the root asset path the child name is used on its own, so the asset path
                    // never starts with a separator.
                    if (!path.equals("")) {
                        copyAssetsDir(context, path + File.separator + child,
                                sdPath + File.separator + child);
                    } else {
                        copyAssetsDir(context, child, sdPath + File.separator + child);
                    }
                    // A failed child ends the copy, so the failure is what gets reported.
                    if (!success) {
                        return;
                    }
                }
            }
            // success and errorMessage are the only channel back to copyAssetsAndNotify, which
            // reads them after the recursion returns; success is set here only when every child
            // was copied.
            success = true;
        } catch (Exception e) {
            // Any failure, such as a missing asset or a target that can't be opened, is recorded
            // in the fields for copyAssetsAndNotify instead of being thrown.
            e.printStackTrace();
            errorMessage = e.getMessage();
            success = false;
        }
    }

    /**
     * 删除文件或目录
     *
     * @param filePath 被删除文件或目录的路径
     * @return 删除成功返回true，否则返回false
     */
    private boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // A missing path shows a toast and returns false. An existing plain file goes to
        // deleteSingleFile, and anything else that exists goes to deleteDirectory.
        if (!file.exists()) {
            Toast.makeText(AppContext.getContext(), "删除文件失败:" + filePath + "不存在！", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (file.isFile())
                return deleteSingleFile(filePath);
            else
                return deleteDirectory(filePath);
        }
    }

    /**
     * 删除目录及目录下的文件
     *
     * @param filePath 被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String filePath) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {

            DebugUtil.logError("删除目录失败：" + filePath + "不存在！");
            return false;
        }
        boolean flag = true;
        // 删除文件夹中的所有文件包括子目录
        File[] files = dirFile.listFiles();
        // Depth-first: files are deleted and subdirectories are recursed into. The first failure
        // stops the loop and leaves the remaining entries and this directory in place.
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteSingleFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
            // 删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        if (!flag) {
            DebugUtil.logError("删除目录失败！");
            return false;
        }
        // 删除当前目录
        if (dirFile.delete()) {
            DebugUtil.logError("Copy_Delete.deleteDirectory: 删除目录" + filePath + "成功！");
            return true;
        } else {
            DebugUtil.logError("删除目录：" + filePath + "失败！");
            return false;
        }

    }

    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                return true;
            } else {
                Toast.makeText(AppContext.getContext(), "删除单个文件" + filePath + "失败！", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(AppContext.getContext(), "删除单个文件失败：" + filePath + "不存在！", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Downloads url to fileDir/fileName on a new thread and calls callBack from that thread, not
     * from the main thread. A reported content length of 0 goes to onError. An unknown length,
     * which getContentLength gives as -1, still downloads.
     */
    public void downloadFile(String url, String fileDir, String fileName, ResultCallback callBack) {
        new Thread(() -> {
            try {
                URL canonicalUrl = new URL(url);
                URLConnection conn = canonicalUrl.openConnection();
                InputStream inputStream = conn.getInputStream();
                int length = conn.getContentLength();// 获得文件长度
                DebugUtil.logError("文件长度 = " + length);
                if (length != 0) {
                    String filePath = fileDir + File.separator + fileName;
                    File file = new File(filePath);
                    // An existing file at the target path is reported as success without
                    // downloading. Bytes are written to a ".part" file that takes the target name
                    // only once complete, so a download that fails midway is not taken for one.
                    if (!file.exists()) {
                        File dir = new File(fileDir);
                        if (!dir.exists()) {
                            DebugUtil.logError("创建文件夹" + fileDir);
                            // The directory is created before the .part stream is opened, because
                            // FileOutputStream fails when the parent directory does not exist.
                            dir.mkdirs();// 创建文件夹
                        }
                        byte[] bs = new byte[1024];
                        int len;
                        OutputStream destFile = new FileOutputStream(filePath + ".part");
                        while ((len = inputStream.read(bs)) != -1) {
                            destFile.write(bs, 0, len);
                        }
                        new File(filePath + ".part").renameTo(file);
                        callBack.onSuccess("下载成功");
                        destFile.close();
                        inputStream.close();
                    } else {
                        DebugUtil.logError("文件已存在");
                        callBack.onSuccess("下载成功");
                    }
                } else {
                    callBack.onError("更新文件解析有误");
                }
            } catch (Exception e) {
                DebugUtil.logError("downloadFile : " + e.toString());
                e.printStackTrace();
                callBack.onError(e.toString());
            }
        }).start();
    }

    /**
     * Returns false when the path does not exist or the check throws. For example, a null path
     * makes new File throw NullPointerException, which gives false.
     */
    public boolean isFileExists(String filePath) {
        try {
            File f = new File(filePath);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Uses the external storage root when media is mounted and otherwise falls back to the app's
     * private files directory.
     */
    public static String getStorageDir(Context context) {
        String dir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = Environment.getExternalStorageDirectory().toString();
        } else {
            dir = context.getFilesDir().toString();
        }
        return dir;
    }

    /**
     * Queries with all columns and reads _data from the first row only. A null cursor or an empty
     * result gives null, and a non-null cursor is closed before returning.
     */
    public static String queryDataColumn(final Context context, final Uri uri, final String selection) {
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        String path = null;
        if (cursor != null) {
            // A result without a _data column gives null.
            if (cursor.moveToFirst() && cursor.getColumnIndex("_data") >= 0) {
                path = cursor.getString(cursor.getColumnIndex("_data"));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Builds storage/ScreenCapture/Screenshots/ and creates it if missing. The result ends with a
     * separator, so callers append a bare file name.
     */
    public static String getScreenshotDir(Context context) {
        StringBuffer path = new StringBuffer(getStorageDir(context));
        path.append(File.separator);
        path.append(SCREENSHOT_DIR);
        File dir = new File(path.toString());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path.toString();
    }

    /**
     * The name is fixed, so every call returns the same path and each QR image written there
     * replaces the previous one.
     */
    public static String getQrCodeFilePath(Context context) {
        String filePath = new StringBuffer(getScreenshotDir(context))
                .append("QR_Code").append(".jpg")
                .toString();
        return filePath;
    }

    public static String getScreenshotFilePath(Context context) {
        // The time down to the millisecond is in the name, "Screenshot_yyyy-MM-dd_HH-mm-ss-SSS.jpg",
        // so screenshots taken on the same day each get a path of their own.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS");
        String date = format.format(new Date());
        String filePath = new StringBuffer(getScreenshotDir(context))
                .append(SCREENSHOT_PREFIX)
                .append("_")
                .append(date)
                .append(".jpg")
                .toString();
        return filePath;
    }

    /**
     * Synchronized on the singleton so that two concurrent copies run one after the other. Without
     * this they would race on the shared success and errorMessage fields.
     */
    private synchronized void copyAssetsAndNotify(final String assetPath, final String sdPath) {
        copyAssetsDir(context, assetPath, sdPath);
        if (success) {
            handler.obtainMessage(MSG_SUCCESS).sendToTarget();
        } else {
            handler.obtainMessage(MSG_ERROR, errorMessage).sendToTarget();
        }
    }

    /**
     * Writes JPEG at quality 80 and overwrites any file already at filePath. IO errors are printed
     * and not rethrown, so the method returns normally either way.
     */
    public static void saveBitmap(Bitmap bitmap, String filePath) {
        // Save bitmap compressed as JPEG
        try {
            FileOutputStream file = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, file);

            file.flush();
            file.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在子线程中拷贝assets文件
     *
     * @param assetPath 被拷贝的文件路径名
     * @param sdPath    要保存到的sd卡文件路径名
     * @return 当前实例
     */
    public FileUtil copyAssetsAsync(final String assetPath, final String sdPath) {
        // Returns at once, and the outcome arrives later on the main thread. Returning this lets
        // setCallback be chained straight after the call.
        new Thread(() -> {
            copyAssetsAndNotify(assetPath, sdPath);
        }).start();
        return this;
    }

    /**
     * 设置回调
     *
     * @param callback
     */
    public void setCallback(StatusCallback callback) {
        this.callback = callback;
    }
}
