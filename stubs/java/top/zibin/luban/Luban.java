// Stand-in for Luban 1.1.x (top.zibin.luban.Luban): shrinks images with Android's Bitmap into a target folder.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Luban {

    /**
     * Longest side, in pixels, a compressed image is decoded to at most.
     */
    private static final int MAX_SIDE = 1280;

    private static final int QUALITY = 60;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private static int fileCount;

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreSize = 100;
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<String> paths) {
        this.paths.addAll(paths);
        return this;
    }

    public Luban load(String path) {
        this.paths.add(path);
        return this;
    }

    /**
     * Files of at most this many kB are copied to the target folder as they are.
     */
    public Luban ignoreBy(int size) {
        this.ignoreSize = size;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Compresses each file on a background thread; the listener hears onStart, then onSuccess or
     * onError for each file, on the main thread.
     */
    public void launch() {
        final Handler handler = new Handler(Looper.getMainLooper());
        // With no target folder, this uses the app's internal cache; Luban writes to a folder of
        // its own under the external cache.
        final File dir = TextUtils.isEmpty(targetDir) ? context.getCacheDir() : new File(targetDir);
        for (final String path : paths) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            });
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    File result = null;
                    Throwable error = null;
                    try {
                        result = compress(new File(path), dir);
                    } catch (Throwable e) {
                        error = e;
                    }
                    final File file = result;
                    final Throwable e = error;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener == null) {
                                return;
                            }
                            if (e == null) {
                                listener.onSuccess(file);
                            } else {
                                listener.onError(e);
                            }
                        }
                    });
                }
            });
        }
    }

    private File compress(File source, File dir) throws IOException {
        if (!source.isFile()) {
            throw new IOException("no such image: " + source);
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = System.currentTimeMillis() + "_" + nextCount();
        // Small files are copied to a new name here; Luban hands back the source file itself.
        if (source.length() <= ignoreSize * 1024L) {
            String fileName = source.getName();
            int dot = fileName.lastIndexOf('.');
            File copy = new File(dir, dot < 0 ? name : name + fileName.substring(dot));
            copy(source, copy);
            return copy;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Halves the decoded size until the longest side fits 1280 px; Luban picks its sample size
        // from the ratio and length of the image's sides.
        while (side / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // Decoded with no EXIF rotation; Luban turns JPEG images upright by their orientation tag
        // before compressing.
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        File target = new File(dir, name + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }

    private static synchronized int nextCount() {
        return ++fileCount;
    }

    private static void copy(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
