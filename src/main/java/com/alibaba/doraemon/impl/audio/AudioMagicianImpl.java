/*
 * Records microphone audio into AMR-NB files under the cache folder's audio directory and plays
 * one path or url at a time. record() starts a MediaRecorder and a main-looper sampler that reads
 * the peak amplitude every 100 ms, hands batches to the listener and keeps every sample until
 * stopRecord() reports the file or an error. Recording state is guarded by this object's lock,
 * with listeners called after it is released. Each MediaPlayer callback first checks its player is
 * still mPlayer, and release() is the single place that ends a play and reports its final state.
 */
package com.alibaba.doraemon.impl.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.audio.AudioMagician;
import com.alibaba.doraemon.audio.OnPlayListener;
import com.alibaba.doraemon.audio.OnRecordListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Records through MediaRecorder into the cache folder and plays through MediaPlayer. Callbacks
 * run on the main thread.
 */
public class AudioMagicianImpl implements AudioMagician {

    private static final String TAG = "AudioMagician";

    public static final int PLAY_STATE_START    = 1;
    public static final int PLAY_STATE_PAUSE    = 2;
    public static final int PLAY_STATE_STOP     = 3;
    public static final int PLAY_STATE_COMPLETE = 6;

    /**
     * ERROR_RECORD goes to onRecordErrorListener for a failed start or stop; ERROR_PLAY goes to
     * both onRequestFinsh and onPlayErrorListener.
     */
    public static final int ERROR_RECORD = 1;
    public static final int ERROR_PLAY   = 2;

    /** amplitude samples are taken this often and handed on in batches of SAMPLE_BATCH */
    private static final long SAMPLE_INTERVAL = 100;
    /**
     * With a 100 ms interval, a batch of five reaches the listener about every 500 ms.
     */
    private static final int  SAMPLE_BATCH    = 5;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private MediaRecorder     mRecorder;
    private OnRecordListener  mRecordListener;
    private String            mRecordPath;
    private long              mRecordStart;
    /**
     * mSamples holds a whole recording and is copied at stop; mBatch is swapped for a new list
     * once handed out, since the listener keeps the old one.
     */
    private final List<Integer> mSamples = new ArrayList<Integer>();
    private List<Integer>     mBatch = new ArrayList<Integer>();

    private MediaPlayer    mPlayer;
    private String         mPlayKey;
    private OnPlayListener mPlayListener;
    private boolean        mPaused;

    public AudioMagicianImpl(Context context) {
        mContext = context;
    }

    @Override
    public synchronized void record(OnRecordListener listener) {
        // A running recording is finished first and its listener hears completion or an error; the
        // lock is re-entrant, so stopRecord can take it again.
        if (mRecorder != null) {
            stopRecord();
        }
        File dir = new File(mContext.getCacheDir(), "audio");
        dir.mkdirs();
        mRecordPath = new File(dir, "record_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        mRecordListener = listener;
        mSamples.clear();
        mBatch = new ArrayList<Integer>();
        MediaRecorder recorder = new MediaRecorder();
        // MediaRecorder needs this order of source, format, encoder, file, prepare, start; calls
        // out of order throw IllegalStateException.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(mRecordPath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            DoraemonLog.e(TAG, "record failed", e);
            recorder.release();
            mRecordListener = null;
            if (listener != null) {
                listener.onRecordErrorListener(ERROR_RECORD, String.valueOf(e.getMessage()));
            }
            return;
        }
        mRecorder = recorder;
        mRecordStart = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.onRecordStart(mRecordPath);
        }
        mHandler.postDelayed(mSampler, SAMPLE_INTERVAL);
    }

    private final Runnable mSampler = new Runnable() {
        @Override
        public void run() {
            OnRecordListener listener;
            List<Integer> batch = null;
            long duration;
            synchronized (AudioMagicianImpl.this) {
                // Recording stopped: return without reposting, which ends the loop even if this
                // run was dequeued before removeCallbacks.
                if (mRecorder == null) {
                    return;
                }
                int amplitude = 0;
                try {
                    // Peak since the previous call; a failing read is logged and stored as 0.
                    amplitude = mRecorder.getMaxAmplitude();
                } catch (Exception e) {
                    DoraemonLog.w(TAG, "amplitude: " + e.getMessage());
                }
                mSamples.add(amplitude);
                mBatch.add(amplitude);
                if (mBatch.size() >= SAMPLE_BATCH) {
                    batch = mBatch;
                    mBatch = new ArrayList<Integer>();
                }
                listener = mRecordListener;
                duration = SystemClock.elapsedRealtime() - mRecordStart;
                // Reposting under the lock means stopRecord's removeCallbacks, also under the
                // lock, either removes this post or runs first and leaves mRecorder null.
                mHandler.postDelayed(this, SAMPLE_INTERVAL);
            }
            if (batch != null && listener != null) {
                listener.notifySampleResult(duration, batch);
            }
        }
    };

    @Override
    public void stopRecord() {
        OnRecordListener listener;
        String path;
        long duration;
        List<Integer> samples;
        boolean ok = true;
        synchronized (this) {
            if (mRecorder == null) {
                return;
            }
            mHandler.removeCallbacks(mSampler);
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // stop right after start leaves no valid file
                ok = false;
            }
            mRecorder.release();
            mRecorder = null;
            listener = mRecordListener;
            mRecordListener = null;
            path = mRecordPath;
            duration = SystemClock.elapsedRealtime() - mRecordStart;
            // Copied so the list given out is untouched by the next record(); samples of an
            // unfinished batch are included here though never batched out.
            samples = new ArrayList<Integer>(mSamples);
        }
        // With no listener nothing is reported, and even a failed file is kept.
        if (listener == null) {
            return;
        }
        if (ok) {
            listener.onRecordCompleted(path, samples, duration);
        } else {
            new File(path).delete();
            listener.onRecordErrorListener(ERROR_RECORD, "record too short");
        }
    }

    @Override
    public void play(final String keyword, final OnPlayListener listener) {
        if (keyword == null) {
            return;
        }
        // Same key while paused: the existing player resumes from its position, takes the new
        // listener and reports START without onRequestStart.
        if (mPlayer != null && mPaused && keyword.equals(mPlayKey)) {
            mPaused = false;
            mPlayListener = listener;
            mPlayer.start();
            notifyState(PLAY_STATE_START);
            return;
        }
        // Any other call ends the current play first, telling its listener STOP; replaying the key
        // that is playing therefore restarts from the beginning.
        release(PLAY_STATE_STOP);
        mPlayKey = keyword;
        mPlayListener = listener;
        if (listener != null) {
            listener.onRequestStart(keyword);
        }
        final MediaPlayer player = new MediaPlayer();
        // Assigned before preparing so the callbacks below can tell whether their player is still
        // current.
        mPlayer = player;
        try {
            player.setDataSource(keyword);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mp != mPlayer) {
                        return;
                    }
                    if (listener != null) {
                        listener.onRequestFinsh(keyword, 0);
                    }
                    mp.start();
                    notifyState(PLAY_STATE_START);
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp != mPlayer) {
                        return;
                    }
                    if (listener != null) {
                        // Progress is reported as duration of duration, i.e. full, before COMPLETE
                        // (6).
                        listener.onProgressListener(keyword, mp.getDuration(), mp.getDuration());
                    }
                    release(PLAY_STATE_COMPLETE);
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (mp == mPlayer) {
                        playError(keyword, listener, "what " + what + ", extra " + extra);
                    }
                    // Returning true marks the error handled, so MediaPlayer does not call the
                    // completion listener afterwards.
                    return true;
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            playError(keyword, listener, String.valueOf(e.getMessage()));
        }
    }

    /**
     * The listener hears onRequestFinsh with ERROR_PLAY, then onPlayErrorListener, then release()
     * reports STOP to whichever listener is current.
     */
    private void playError(String keyword, OnPlayListener listener, String info) {
        DoraemonLog.e(TAG, "play " + keyword + ": " + info);
        if (listener != null) {
            listener.onRequestFinsh(keyword, ERROR_PLAY);
            listener.onPlayErrorListener(keyword, ERROR_PLAY, info);
        }
        release(PLAY_STATE_STOP);
    }

    @Override
    public void pause(String keyword) {
        // Only the current key while actually playing can pause; otherwise the call is ignored.
        if (mPlayer != null && keyword != null && keyword.equals(mPlayKey) && mPlayer.isPlaying()) {
            mPlayer.pause();
            mPaused = true;
            notifyState(PLAY_STATE_PAUSE);
        }
    }

    @Override
    public void stop(String keyword) {
        // A paused play can also be stopped; other keys are ignored.
        if (mPlayer != null && keyword != null && keyword.equals(mPlayKey)) {
            release(PLAY_STATE_STOP);
        }
    }

    private void notifyState(int state) {
        if (mPlayListener != null) {
            mPlayListener.onPlayStateListener(mPlayKey, state);
        }
    }

    /** ends the current play, telling its listener the given state */
    private void release(int state) {
        MediaPlayer player = mPlayer;
        if (player == null) {
            return;
        }
        OnPlayListener listener = mPlayListener;
        String key = mPlayKey;
        // Fields are cleared before stopping and calling back, so a listener that calls play()
        // from onPlayStateListener starts a fresh play.
        mPlayer = null;
        mPlayListener = null;
        mPlayKey = null;
        mPaused = false;
        try {
            player.stop();
        } catch (IllegalStateException e) {
            // not started yet
        }
        player.release();
        if (listener != null) {
            listener.onPlayStateListener(key, state);
        }
    }
}
