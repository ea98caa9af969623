package com.mobcent.forum.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Small replacement for the forum SDK's image loader: a memory cache in front of a background
 * load of the image's URL.
 */
public class AsyncTaskLoaderImage {

    public interface BitmapImageCallback {
        void onImageLoaded(Bitmap bitmap, String url);
    }

    private static final AsyncTaskLoaderImage INSTANCE = new AsyncTaskLoaderImage();

    private final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

    public static AsyncTaskLoaderImage getInstance(Context context) {
        return INSTANCE;
    }

    public void addCache(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    /**
     * Calls back at once with a cached image; else reads the URL on a background thread, caches
     * what it decodes and calls back on the main thread, with null when the image can't be had.
     */
    public void loadAsync(final String url, final BitmapImageCallback callback) {
        Bitmap cached = cache.get(url);
        if (cached != null) {
            callback.onImageLoaded(cached, url);
            return;
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        addCache(url, bitmap);
                    }
                    return bitmap;
                } catch (IOException e) {
                    MCLogUtil.e("AsyncTaskLoaderImage", "cannot load " + url + ": " + e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                callback.onImageLoaded(bitmap, url);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
