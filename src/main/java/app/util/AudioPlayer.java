/*
 * Plays short prompt sounds one at a time on a dedicated HandlerThread, with each sound chosen by
 * a numeric id that maps to a raw resource. play takes the single permit of playLock, posts a load
 * message and schedules a timed completion; the load builds a MediaPlayer, and the prepared
 * callback starts it. Completion comes from that timer and not from MediaPlayer: it returns the
 * permit, frees the player and notifies one listener. The int state tracks the player's lifecycle
 * and gates starting and stopping through the state arrays.
 */
package app.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.Semaphore;

import util.ConfigReader;

public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener {
    public final String tag = AudioPlayer.class.getSimpleName();
    public Context context;
    public MediaPlayer player = null;
    /**
     * Filled by loadSoundIds: ids 1 to 7 are prompts and 8 to 14 their _en versions, each seven
     * higher.
     */
    public HashMap<Integer, Integer> soundIds = new HashMap<>();
    /* 当前播放的sound id */
    public int currentSoundId = -1;
    /* -1 preparing, 0 prepared, 1 started, 4 error, 5 released, 6 completed */
    public int state;
    public OnPlayFinishedListener playFinishedListener = null;
    public OnStopListener stopListener = null;
    public float volume = 1;
    public boolean looping = false;
    public int[] startableStates = new int[]{0, 2, 3, 1};
    /**
     * releasePlayer touches the player only when state is in this set; 5, released, is absent, so
     * a second release skips the player calls.
     */
    public int[] stoppableStates = new int[]{-1, 0, 1, 3, 2, 6, 4};
    /**
     * onPlaybackComplete checks currentSoundId, not state, against this set, so ids 1 to 5 and 8
     * to 12 fire playFinishedListener.
     */
    public int[] ongoingStates = new int[]{1, 2, 3, 4, 5, 8, 9, 10, 11, 12};

    public MainHandler handler;
    public Thread playerThread;
    public Semaphore playLock;

    public AudioPlayer() {

    }

    public AudioPlayer(Context context) {
        this.context = context;
        loadSoundIds(context);

        // 获取player线程
        playerThread = new HandlerThread("vendor-mediaplayer");
        playerThread.start();
        if (handler != null) {
            handler.removeCallbacksAndMessages(this);
            handler = null;
        }
        // Bound to the player thread's looper, so load and stop messages and the delayed
        // completion all run there, in posting order.
        handler = new MainHandler(((HandlerThread) playerThread).getLooper(), this);
        // One permit means a second play blocks until the first one's scheduled completion
        // releases it.
        playLock = new Semaphore(1);
    }

    public final void loadSoundIds(Context context) {
        soundIds.put(1, ConfigReader.getResourceId(context, "raw", "audio_keepstill"));
        soundIds.put(2, ConfigReader.getResourceId(context, "raw", "audio_nodhead"));
        soundIds.put(3, ConfigReader.getResourceId(context, "raw", "audio_shakehead"));
        soundIds.put(4, ConfigReader.getResourceId(context, "raw", "audio_blinkeye"));
        soundIds.put(5, ConfigReader.getResourceId(context, "raw", "audio_openmouth"));
        soundIds.put(6, ConfigReader.getResourceId(context, "raw", "audio_good"));
        soundIds.put(7, ConfigReader.getResourceId(context, "raw", "audio_verygood"));
        soundIds.put(8, ConfigReader.getResourceId(context, "raw", "audio_keepstill_en"));
        soundIds.put(9, ConfigReader.getResourceId(context, "raw", "audio_nodhead_en"));
        soundIds.put(10, ConfigReader.getResourceId(context, "raw", "audio_shakehead_en"));
        soundIds.put(11, ConfigReader.getResourceId(context, "raw", "audio_blinkeye_en"));
        soundIds.put(12, ConfigReader.getResourceId(context, "raw", "audio_openmouth_en"));
        soundIds.put(13, ConfigReader.getResourceId(context, "raw", "audio_good_en"));
        soundIds.put(14, ConfigReader.getResourceId(context, "raw", "audio_verygood_en"));
    }

    public void play(int soundId) {
        // Blocks the caller until the previous playback completes; loading then happens on the
        // player thread. The wait holds no lock, as loadSound takes this object's monitor.
        waitForPlayLock();
        handler.obtainMessage(MainHandler.SEND_LOAD, soundId)
                .sendToTarget();
        scheduleComplete(soundId);
    }

    public synchronized void stop() {
        // Frees the player on the player thread only; the completion already scheduled by play
        // still runs and returns the permit.
        handler.obtainMessage(MainHandler.REMOVE_LOAD)
                .sendToTarget();
    }

    public final void releasePlayer() {
        if (player != null && NumberUtils.contains(stoppableStates, state)) {
            try {
                player.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                player.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player = null;
        }
        state = 5;
    }

    public final void scheduleComplete(int soundId) {
        currentSoundId = soundId;
        // Worked values: id 7 waits 1500 ms, id 6 waits 1000 ms, and every other id, 13 and 14
        // included, waits 2000 ms, whatever the clip's real length.
        long delay = 2000L;
        if (soundId == 7) {
            delay = 1500L;
        } else if (soundId == 6) {
            delay = 1000;
        }
        // 处理播放完成
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onPlaybackComplete();
            }
        }, delay);
    }

    public final void waitForPlayLock() {
        // 等待之前的播放
        try {
            playLock.acquire();
        } catch (InterruptedException e) {
            // If interrupted, the error is logged and play goes on without holding a permit.
            e.printStackTrace();
            Log.e(tag, "acquire:" + e.toString());
        }
    }

    public final synchronized void loadSound(int soundId) {
        currentSoundId = soundId;
        if (player != null) {
            try {
                player.reset();
                player.release();
                player = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // 创建播放区
            player = MediaPlayer.create(context, soundIds.get(soundId));
            player.setVolume(volume, volume);
            player.setOnPreparedListener(this);
            player.setOnErrorListener(this);
            player.setOnCompletionListener(this);
            state = -1;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(tag, "start:" + e.toString());
        }
    }

    public final void startPlayback() {
        // Acts only from a startable state, and sets state to 1 even when start throws
        // IllegalStateException.
        if (NumberUtils.contains(startableStates, state)) {
            try {
                player.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            state = 1;
        }
    }

    public final void onPlaybackComplete() {
        // 回调的线程是在子线程
        playLock.release();
        // 释放资源
        releasePlayer();
        // Overwrites the 5 that releasePlayer has just set.
        state = 6;
        /* 当前播的如果是非动作音频，停止播放该 */
        if (((7 == currentSoundId) || (6 == currentSoundId) || (14 == currentSoundId) || (13 == currentSoundId)) &&
                !looping) {
            currentSoundId = -1;
            if (stopListener != null) {
                stopListener.onStop();
            }
        } else if (NumberUtils.contains(ongoingStates, currentSoundId) && playFinishedListener != null) {
            playFinishedListener.onFinished();
        }
    }

    public void setVolume(float rate) {
        this.volume = rate;
    }

    /** Stops any prompt, frees the player and ends the player thread. */
    public void release() {
        if (handler != null) {
            // A null token drops every pending load, stop and scheduled completion, so no listener
            // fires after release.
            handler.removeCallbacksAndMessages(null);
        }
        releasePlayer();
        ((HandlerThread) playerThread).quitSafely();
    }

    public final void stopPlayback() {
        releasePlayer();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // 音频播放完成后的处理放到onPlaybackComplete()中
    }

    /**
     * MediaPlayer完成数据处理，可以开始播放。会在子线程中运行
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        state = 0;
        startPlayback();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion; state 4 still lets releasePlayer run but blocks startPlayback.
        state = 4;
        return true;
    }

    public interface OnPlayFinishedListener {
        void onFinished();
    }

    public interface OnStopListener {
        void onStop();
    }

    public class MainHandler extends WeakHandler<AudioPlayer> {
        public static final int SEND_LOAD = 100;
        public static final int REMOVE_LOAD = 101;

        public MainHandler(Looper looper, AudioPlayer player) {
            super(looper, player);
        }

        @Override
        public void onMessage(AudioPlayer player, Message msg) {
            synchronized (this) {
                switch (msg.what) {
                    case SEND_LOAD:
                        // msg.obj holds the Integer that play boxed through obtainMessage.
                        player.loadSound((Integer) msg.obj);
                        break;
                    case REMOVE_LOAD:
                        // Frees the player only; playLock and the listeners are left to the
                        // scheduled completion.
                        player.stopPlayback();
                        break;
                }
            }
        }
    }
}
