/*
 * Stand-in for Luban (top.zibin:Luban, not served by the registry): compresses a picture to a JPEG in the app's cache
 * (scaled down to at most 1280 px on its long side) off the main thread; a file under ignoreBy KB, or
 * one the filter refuses, is handed back as it is.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

public class Luban {
    private final Context context;
    private String path;
    private int ignoreBy = 100;
    private CompressionPredicate predicate;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban ignoreBy(int size) {
        this.ignoreBy = size;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler handler = new Handler(Looper.getMainLooper());
        if (listener != null)
            listener.onStart();
        new Thread(() -> {
            try {
                File result = compress();
                handler.post(() -> listener.onSuccess(result));
            } catch (final Exception e) {
                handler.post(() -> listener.onError(e));
            }
        }).start();
    }

    private File compress() throws Exception {
        File source = new File(path);
        if ((predicate != null && !predicate.apply(path)) || source.length() <= ignoreBy * 1024L)
            return source;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubling the sample until the long side fits gives 4 for a 4000 px side (4000, 2000,
        // then 1000). This is the stub's own rule: Luban picks its sample size from the side ratio
        // and the long side by other thresholds.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280)
            sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null)
            return source;
        File out = new File(context.getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
        }
        return out;
    }
}
