/*
 * Each getPicture call starts its own thread, which opens the URL's stream and decodes it with
 * BitmapFactory. The bitmap is then posted to a Handler on the main looper, so the listener runs
 * only on the main thread and only when no IOException occurred.
 */
package com.norneVio.nativeAD;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a picture off the main thread and hands it, decoded, to the listener on the main
 * thread. A failed download is not reported.
 */
public class NormalLoadPictrue {

    public interface PicLoadListener {
        void onLoaded(Bitmap bitmap);
    }

    public void getPicture(final String url, final PicLoadListener listener) {
        // Bound to the main looper explicitly, so getPicture may be called from any thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the stream whether decoding succeeds or throws.
                try (InputStream stream = new URL(url).openStream()) {
                    // decodeStream returns null for data it cannot decode, and that null is still
                    // handed to the listener.
                    final Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoaded(bitmap);
                        }
                    });
                } catch (IOException e) {
                    // MalformedURLException is an IOException, so a bad URL also ends here with
                    // only a stack trace.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
