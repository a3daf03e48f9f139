// Stand-in for OkGo's FileCallback (not on Maven Central): only the members this app calls.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/** Writes the body to destFileDir/destFileName, reporting progress on the main thread. */
public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws IOException {
        Handler main = new Handler(Looper.getMainLooper());
        ResponseBody body = response.body();
        long total = body.contentLength();
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        byte[] buf = new byte[8192];
        long current = 0;
        int n;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                current += n;
                // Posts a progress update for every 8 KiB buffer, whereas OkGo throttles its
                // progress callbacks to a fixed refresh interval.
                Progress progress = new Progress(total > 0 ? (float) current / total : 0, total);
                main.post(() -> downloadProgress(progress));
            }
        }
        return file;
    }
}
