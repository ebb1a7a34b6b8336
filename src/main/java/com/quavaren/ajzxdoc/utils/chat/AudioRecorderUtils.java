package com.quavaren.ajzxdoc.utils.chat;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/**
 * Records one voice clip at a time with MediaRecorder (AMR into the app's cache folder). While
 * recording, the listener gets the loudness in dB and the elapsed time every 100 ms on the main
 * thread; stopRecord hands over the clip, cancelRecord throws it away.
 * Written in Java because the callers override onStop with both a nullable and a non-null path.
 */
public class AudioRecorderUtils {

    public interface OnAudioStatusUpdateListener {
        /** Loudness (20·log10 of the peak amplitude, 0 to about 90) and milliseconds recorded. */
        void onUpdate(double db, long time);

        /** The clip is finished: its length in milliseconds and its file. */
        void onStop(long time, String filePath);

        /** The recorder could not start. */
        default void onError() {
        }
    }

    private static final int UPDATE_INTERVAL = 100;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private OnAudioStatusUpdateListener listener;

    private final Runnable updateStatus = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) return;
            double db = 0;
            try {
                int amplitude = recorder.getMaxAmplitude();
                if (amplitude > 1) db = 20 * Math.log10(amplitude);
            } catch (RuntimeException ignored) {
            }
            if (listener != null) listener.onUpdate(db, SystemClock.elapsedRealtime() - startTime);
            if (recorder != null) handler.postDelayed(this, UPDATE_INTERVAL);
        }
    };

    public AudioRecorderUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.listener = listener;
    }

    /** Starts a new clip; a clip still running is dropped first. May be called off the main thread. */
    public synchronized void startRecord(Context c) {
        if (recorder != null) cancelRecord();
        File dir = (c != null ? c : context).getExternalCacheDir();
        if (dir == null) dir = context.getCacheDir();
        File folder = new File(dir, "voice");
        if (!folder.exists()) folder.mkdirs();
        filePath = new File(folder, System.currentTimeMillis() + ".amr").getAbsolutePath();
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            r.setOutputFile(filePath);
            r.prepare();
            r.start();
        } catch (Exception e) {
            r.release();
            new File(filePath).delete();
            filePath = null;
            handler.post(() -> {
                if (listener != null) listener.onError();
            });
            return;
        }
        recorder = r;
        startTime = SystemClock.elapsedRealtime();
        handler.post(updateStatus);
    }

    /** Ends the clip and hands it to onStop. Returns its length in milliseconds (0 if none ran). */
    public synchronized long stopRecord() {
        if (recorder == null) return 0;
        long time = SystemClock.elapsedRealtime() - startTime;
        boolean ok = release();
        String path = filePath;
        filePath = null;
        if (!ok) {
            if (path != null) new File(path).delete();
            if (listener != null) listener.onError();
            return 0;
        }
        if (listener != null) listener.onStop(time, path);
        return time;
    }

    /** Ends the clip and deletes it; onStop is not called. */
    public synchronized void cancelRecord() {
        if (recorder == null) return;
        release();
        if (filePath != null) new File(filePath).delete();
        filePath = null;
    }

    /** Stops and frees the recorder; false when the clip is unusable (stopped too early). */
    private boolean release() {
        handler.removeCallbacks(updateStatus);
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        recorder.reset();
        recorder.release();
        recorder = null;
        return ok;
    }
}
