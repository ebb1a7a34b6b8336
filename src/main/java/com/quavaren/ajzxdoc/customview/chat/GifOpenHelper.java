/*
 * read loads the whole stream into memory, decodes it with Movie and renders all frames up front.
 * getImage and nextBitmap then only step through the stored list, and the caller waits nextDelay
 * between frames. Each read replaces the earlier frames and resets the position.
 */
package com.quavaren.ajzxdoc.customview.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Splits a GIF into frames for GifTextView: the animation is sampled every FRAME_MS. An image that
 * is not an animated GIF gives one frame.
 */
public class GifOpenHelper {

    private static final int FRAME_MS = 100;
    /**
     * Caps memory: at 100 ms a step, only the first 5 seconds of a longer GIF are kept.
     */
    private static final int MAX_FRAMES = 50;

    private final ArrayList<Bitmap> frames = new ArrayList<>();
    private int index = 0;

    /** Reads and closes the stream. Returns the number of frames. */
    public int read(InputStream is) {
        frames.clear();
        index = 0;
        byte[] bytes;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) > 0) out.write(buf, 0, n);
            bytes = out.toByteArray();
        } catch (IOException e) {
            // A read error gives 0 frames, since the old frames were already cleared.
            return 0;
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        Movie movie = null;
        try {
            movie = Movie.decodeByteArray(bytes, 0, bytes.length);
        } catch (Throwable ignored) {
        }
        if (movie != null && movie.duration() > 0 && movie.width() > 0 && movie.height() > 0) {
            // The frame count comes from the duration. A 730 ms GIF gives 7 frames, at 0, 100 …
            // 600 ms. A GIF shorter than 100 ms still gives 1, and an 8000 ms one is capped at 50.
            int count = Math.min(MAX_FRAMES, Math.max(1, movie.duration() / FRAME_MS));
            for (int i = 0; i < count; i++) {
                // Each frame is its own full-size ARGB bitmap, so memory grows by width × height ×
                // 4 bytes per frame.
                Bitmap b = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
                movie.setTime(i * FRAME_MS);
                movie.draw(new Canvas(b), 0, 0);
                frames.add(b);
            }
        } else {
            Bitmap b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (b != null) frames.add(b);
        }
        return frames.size();
    }

    public int getFrameCount() {
        return frames.size();
    }

    /** The first frame. */
    public Bitmap getImage() {
        index = 0;
        return frames.isEmpty() ? null : frames.get(0);
    }

    /** The frame after the last one returned, wrapping around. */
    public Bitmap nextBitmap() {
        if (frames.isEmpty()) return null;
        index = (index + 1) % frames.size();
        return frames.get(index);
    }

    public int nextDelay() {
        return FRAME_MS;
    }
}
