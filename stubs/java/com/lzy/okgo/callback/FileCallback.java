// Stand-in for OkGo 3.x (com.lzy.okgo.callback.FileCallback): saves the response body as a file.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * OkGo's FileCallback stores files in a folder on external storage when no folder is given; this
 * one needs destFileDir, because new File(null) throws.
 */
public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /**
     * Writes the body to destFileDir/destFileName (the last part of the URL path when no name is
     * given) and reports each whole percent to downloadProgress on the main thread.
     */
    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body");
        }
        String name = destFileName;
        if (TextUtils.isEmpty(name)) {
            List<String> segments = response.request().url().pathSegments();
            // This name comes only from the URL's last path segment; OkGo first looks for a file
            // name in the Content-Disposition header.
            name = segments.get(segments.size() - 1);
        }
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, name);
        long total = body.contentLength();
        long written = 0;
        int reported = -1;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                written += count;
                if (total > 0) {
                    int percent = (int) (written * 100 / total);
                    if (percent != reported) {
                        reported = percent;
                        // Sets only fraction, once per whole percent; OkGo's Progress also carries
                        // the sizes and speed, and is refreshed on a fixed time interval.
                        postProgress(written / (float) total);
                    }
                }
            }
        } finally {
            out.close();
        }
        if (reported != 100) {
            postProgress(1f);
        }
        return file;
    }

    private void postProgress(float fraction) {
        final Progress progress = new Progress();
        progress.fraction = fraction;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isCanceled()) {
                    downloadProgress(progress);
                }
            }
        });
    }
}
