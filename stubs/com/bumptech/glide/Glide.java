// Stand-in for Glide (outside code): loads an image URL into an ImageView, fetched and decoded
// off the main thread and set on it from the main thread.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Glide {
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "glide");
        thread.setDaemon(true);
        return thread;
    });

    private String url;

    public static Glide with(View view) {
        return new Glide();
    }

    public Glide load(String url) {
        this.url = url;
        return this;
    }

    /**
     * Nothing is cached or cancelled here: each call downloads anew, and an earlier load into the
     * same view may still land last, unlike Glide.
     */
    public void into(ImageView view) {
        String source = url;
        LOADER.execute(() -> {
            try (InputStream in = new URL(source).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                // nothing to show: the view keeps its placeholder
            }
        });
    }
}
