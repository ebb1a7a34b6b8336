package com.quavaren.ajzxdoc.customview.chat.Record;

import android.media.MediaPlayer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays one voice clip at a time (a file path or a URL). While it plays, a timer reports the
 * elapsed whole seconds and the played fraction to the PlayCallBack once a second.
 */
public class MediaManager {

    public interface PlayCallBack {
        /** Elapsed whole seconds. */
        void onPro(int pro);

        /** Played fraction, 0 to 1. */
        default void onPro(float progress) {
        }
    }

    private static MediaPlayer mMediaPlayer;
    private static String url = "";
    private static Timer timer;

    public static MediaPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }

    public static String getUrl() {
        return url;
    }

    /**
     * Stops what is playing and plays url. prepare() blocks, so callers run this off the UI thread.
     */
    public static synchronized void playSound(String url, MediaPlayer.OnCompletionListener onCompletionListener, PlayCallBack callBack) {
        release();
        MediaManager.url = url == null ? "" : url;
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        try {
            player.setDataSource(MediaManager.url);
            player.setOnCompletionListener(onCompletionListener);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            release();
            return;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                MediaPlayer p = mMediaPlayer;
                if (p != player || callBack == null) return;
                try {
                    if (!p.isPlaying()) return;
                    int position = p.getCurrentPosition();
                    int duration = p.getDuration();
                    callBack.onPro(position / 1000);
                    callBack.onPro(duration > 0 ? (float) position / duration : 0f);
                } catch (IllegalStateException ignored) {
                }
            }
        }, 1000, 1000);
    }

    public static void pause() {
        MediaPlayer p = mMediaPlayer;
        try {
            if (p != null && p.isPlaying()) {
                p.pause();
            }
        } catch (IllegalStateException ignored) {
        }
    }

    public static void resume() {
        MediaPlayer p = mMediaPlayer;
        try {
            if (p != null && !p.isPlaying()) {
                p.start();
            }
        } catch (IllegalStateException ignored) {
        }
    }

    /** Stops the progress timer only. */
    public static synchronized void clearTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Stops playback and frees the player. */
    public static synchronized void release() {
        clearTimer();
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.release();
            } catch (Exception ignored) {
            }
            mMediaPlayer = null;
        }
    }
}
