/*
 * Plays one remote voice clip at a time through a single lazily built MediaPlayer held by the
 * process-wide instance. initMediaPlayer must be called first: it resets the player, clears both
 * flags and prepares asynchronously. play starts at once if the clip is prepared, or else marks
 * the start as pending for onPrepared. stop cancels a pending start and rewinds a clip that is
 * playing.
 */
package me.melrania.app.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 语音播放工具，同一时间只播放一段
 */
public class AudioUtils {

    private static AudioUtils mAudioUtils;

    private MediaPlayer mMediaPlayer;
    private boolean isPrepared;
    private boolean isPlayWhenPrepared;

    private AudioUtils() {
    }

    public static AudioUtils getInstance() {
        if (mAudioUtils == null) {
            mAudioUtils = new AudioUtils();
        }
        return mAudioUtils;
    }

    /**
     * 设置要播放的语音地址并异步准备
     */
    public void initMediaPlayer(String url) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepared = true;
                    if (isPlayWhenPrepared) {
                        mp.start();
                    }
                }
            });
        }
        // Resetting the reused player drops the previous source, which is how a new clip replaces
        // the old one.
        mMediaPlayer.reset();
        isPrepared = false;
        isPlayWhenPrepared = false;
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            // After a failed setDataSource the player stays unprepared, so a later play only sets
            // the pending flag.
            e.printStackTrace();
        }
    }

    /**
     * 播放，未准备好时在准备好后开始
     */
    public void play() {
        if (mMediaPlayer == null) {
            return;
        }
        if (isPrepared) {
            mMediaPlayer.start();
        } else {
            isPlayWhenPrepared = true;
        }
    }

    public void stop() {
        isPlayWhenPrepared = false;
        if (mMediaPlayer != null && isPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mMediaPlayer.seekTo(0);
        }
    }
}
