/*
 * Drives a single shared media player for karaoke songs: it downloads licensed song resources,
 * loads and plays them, and forwards player and music-service events to per-song callbacks and one
 * update listener. init() must run first, because it creates the player, takes the music instance
 * and installs both event handlers. Songs are registered by song ID in one map, and a second map
 * links resource IDs back to song IDs so that events carrying only a resource ID can find their
 * song. Timed starts are scheduled on a Timer against network time. playingSongId acts as a gate
 * that every delayed path rechecks before playback begins.
 */
package im.zego.ktv.chorus.rtc;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import apm.sdk.ApmSdk;
import im.zego.enjoycommon.log.ZegoAppLog;
import im.zego.ktv.chorus.download.FileDownloadManager;
import im.zego.ktv.chorus.rtc.callbacks.IZGKTVPlayerUpdateListener;
import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicDownloadCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicEventHandler;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetStandardPitchCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoMediaPlayerNetworkEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Owns at most one media player at a time; mResourceID names the resource that is loaded or
 * loading, and most controls do nothing while it is null.
 */
public class ZGKTVPlayerManager {

    private static final String TAG = "ZGKTVPlayerManager";
    /**
     * Created in init() and set to null in uninit(); every method that touches it null-checks it,
     * except conformAccompany.
     */
    private ZegoMediaPlayer mediaPlayer;
    private ZegoCopyrightedMusic mCopyrightedMusic;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * True selects audio track 0 (accompaniment) and false selects track 1 (original), matching
     * the ACCOMPANIMENT and ORIGINAL_SONG constants.
     */
    private boolean enableAccompaniment = true;
    /**
     * Updated only by setVolume while a player exists, so it records the last volume actually
     * applied.
     */
    private int mVolumeNum = sPlayerVolumeDefault;
    /**
     * Set by play and conformAccompany and cleared by stop; it keys the score queries and every
     * event lookup through getSongByResourceID.
     */
    private String mResourceID;
    /**
     * Song ID to song; entries come only from putSong, and play and load expect the song to be
     * registered here already.
     */
    private final Map<String, ZGKTVCopyrightedSong> mSongs = new HashMap<String,ZGKTVCopyrightedSong>();
    /**
     * Resource ID to song ID; getSongByResourceID chains through this map into mSongs.
     */
    private final Map<String, String> mResourceIDSongs = new HashMap<String,String>();
    private boolean isStop = false;
    /**
     * Re-entry guard for conformAccompany; it is reset by the load callback and by stop.
     */
    private boolean isConformAccompany = false;
    /**
     * Song ID that is waiting to start, or empty; volatile because it is written and read from the
     * main thread, the Timer thread and SDK callbacks.
     */
    private volatile String playingSongId = "";

    private IZGKTVPlayerUpdateListener mIZGKTVPlayerUpdateListener;

    public static final int sPlayerVolumeDefault = 60;
    public static final int ACCOMPANIMENT = 0;
    public static final int ORIGINAL_SONG = 1;

    /**
     * Created eagerly when the class loads; getInstance also builds one under a class lock if the
     * field is ever null.
     */
    private static volatile ZGKTVPlayerManager mInstance = new ZGKTVPlayerManager();

    public static ZGKTVPlayerManager getInstance() {
        if (mInstance == null) {
            synchronized (ZGKTVPlayerManager.class) {
                if (mInstance == null) {
                    mInstance = new ZGKTVPlayerManager();
                }
            }
        }
        return mInstance;
    }

    private ZGKTVPlayerManager() {
    }

    /**
     * Returns the manager to its starting state: it stops playback, drops all songs, restores
     * accompaniment and releases the timer so that delayPerformWithTimestamp creates a new one.
     * The listener is cleared as well, so it must be set again after this call.
     */
    public void clearData() {
        ZegoAppLog.i(TAG, "ZGKTVPlayerManager clearData");
        stop("clearData");
        // setVolume only applies and records the value when a player exists, so after uninit()
        // this leaves mVolumeNum unchanged.
        setVolume(60);
        mResourceID = null;
        mSongs.clear();
        enableAccompaniment = true;
        mResourceIDSongs.clear();
        mIZGKTVPlayerUpdateListener = null;
        // mTimer is only purged here, not cancelled; nulling both lets the next scheduling call
        // create a fresh Timer.
        if (mTimerTask != null) {
            ZegoAppLog.i(TAG, "stopTimerTask  1234");
            mTimerTask.cancel();
            mTimer.purge();
            mTimerTask = null;
            mTimer = null;
        }
    }

    /**
     * Safe to call repeatedly: once a player exists it returns at once, so the song maps are
     * cleared only on the first successful run.
     */
    public void init() {
        ZegoAppLog.i(TAG, "ZGKTVPlayerManager init");
        if (mediaPlayer != null) {
            return;
        }
        ZegoAppLog.i(TAG, "ZGKTVPlayerManager init clear song");
        mSongs.clear();
        mResourceIDSongs.clear();
        // Taken before the engine check, so a call with no engine still refreshes the music
        // instance and clears the maps, while leaving mediaPlayer null so that a later init()
        // retries.
        mCopyrightedMusic = ZGKTVCopyrightedMusicManager.getInstance().getCopyrightedMusic();

        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        if (engine == null) {
            ZegoAppLog.i(TAG, "ZGKTVPlayerManager ZegoExpressEngine not init");
            return;
        }

        mediaPlayer = engine.createMediaPlayer();
        // Sets the progress callback below to fire every 500 ms while playing.
        mediaPlayer.setProgressInterval(500);
        setVolume(sPlayerVolumeDefault);

        mediaPlayer.setEventHandler(new IZegoMediaPlayerEventHandler() {
            @Override
            public void onMediaPlayerNetworkEvent(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerNetworkEvent networkEvent) {
                super.onMediaPlayerNetworkEvent(mediaPlayer, networkEvent);
            }

            @Override
            public void onMediaPlayerPlayingProgress(ZegoMediaPlayer mediaPlayer, long millisecond) {
                ZegoAppLog.i("PlayerManager", "onPlaybackProgressUpdate:progress:" + millisecond);

                // Progress events carry no resource ID, so the current mResourceID picks the song;
                // after stop() clears it, only the listener still receives updates.
                ZGKTVCopyrightedSong song = getSongByResourceID(ZGKTVPlayerManager.this.mResourceID);

                if (song != null && song.getCallback() != null) {
                    song.getCallback().onPlaybackProgressUpdate(millisecond);
                }

                if (mIZGKTVPlayerUpdateListener != null) {
                    mIZGKTVPlayerUpdateListener.onPlaybackProgressUpdate(mediaPlayer, millisecond);
                }
            }

            @Override
            public void onMediaPlayerRecvSEI(ZegoMediaPlayer mediaPlayer, byte[] data) {
                super.onMediaPlayerRecvSEI(mediaPlayer, data);
            }

            @Override
            public void onMediaPlayerStateUpdate(ZegoMediaPlayer mediaPlayer, ZegoMediaPlayerState state, int errorCode) {
                // Maps player states onto the song's own state; states other than PLAYING, PAUSING
                // and PLAY_ENDED leave the song state unchanged but are still forwarded.
                ZGKTVCopyrightedSong song = getSongByResourceID(ZGKTVPlayerManager.this.mResourceID);
                ZegoAppLog.i(TAG, "onPlaybackStateUpdate:state:" + state + ":errorCode:" + errorCode);
                if (song != null) {
                    if (state == ZegoMediaPlayerState.PLAYING) {
                        song.setState(ZGKTVSongState.PLAYING);

                        // Each time the player reports PLAYING, including after a resume, scoring
                        // for the resource is reset and started again.
                        mCopyrightedMusic.resetScore(mResourceID);
                        mCopyrightedMusic.startScore(mResourceID, 60);

                    } else if (state == ZegoMediaPlayerState.PAUSING) {
                        song.setState(ZGKTVSongState.PAUSING);
                    } else if (state == ZegoMediaPlayerState.PLAY_ENDED) {
                        song.setState(ZGKTVSongState.PLAY_ENDED);
                    }


                    if (song.getCallback() != null) {
                        song.getCallback().onPlaybackStateUpdate(state, errorCode);
                    }
                }


                // The listener hears every state change, even when no registered song matches the
                // current resource.
                if (mIZGKTVPlayerUpdateListener != null) {
                    mIZGKTVPlayerUpdateListener.onPlaybackStateUpdate(mediaPlayer, state, errorCode);
                }


            }
        });


        mCopyrightedMusic.setEventHandler(new IZegoCopyrightedMusicEventHandler() {

            @Override
            public void onDownloadProgressUpdate(ZegoCopyrightedMusic musicInstance, String resourceID, float progressRate) {
                super.onDownloadProgressUpdate(musicInstance, resourceID, progressRate);
                ZegoAppLog.i(TAG, "onLoadProgressUpdate:resourceID:" + resourceID + ":progressRate:" + progressRate);


                // Download events carry their own resource ID, so they reach the right song even
                // while a different one is playing.
                ZGKTVCopyrightedSong song = getSongByResourceID(resourceID);

                if (song != null && song.getCallback() != null) {

                    // A song moves out of NO_LOAD only on the first non-zero progress. A loading
                    // song moves to NO_PLAY once the rate reaches 1.
                    if ((song.getState() == ZGKTVSongState.NO_LOAD) && progressRate != 0) {
                        song.setState(ZGKTVSongState.LOADING);
                    }
                    if ((song.getState() == ZGKTVSongState.LOADING) && progressRate == 1) {
                        song.setState(ZGKTVSongState.NO_PLAY);

                    }

                    song.getCallback().onLoadProgressUpdate(progressRate);
                }

                // The load manager is updated for any known song, even one without a callback,
                // whose state is therefore not advanced above.
                if (song != null) {
                    ZGKTVSongLoadManager.getInstance().loading(song.getSongID(), progressRate);
                }
            }


            @Override
            public void onCurrentPitchValueUpdate(ZegoCopyrightedMusic musicInstance, String resourceID, int timestamp, int pitchValue) {
                super.onCurrentPitchValueUpdate(musicInstance, resourceID, timestamp, pitchValue);
                if (mIZGKTVPlayerUpdateListener != null) {
                    mIZGKTVPlayerUpdateListener.onCurrentPitchValueUpdate(resourceID, timestamp, pitchValue);
                }
            }
        });

        // Creates the Timer used by startInFuture; delayPerformWithTimestamp makes a new one if
        // this is null.
        mTimer = new Timer();
    }

    public long getTotalDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getTotalDuration();
        }
        return 0;
    }


    public long getCurrentProgress() {
        if (mediaPlayer == null) {
            return -1;
        }
        return mediaPlayer.getCurrentProgress();
    }


    /**
     * Returns the fraction played, e.g. 30000 ms of 120000 ms gives 0.25. With a zero duration the
     * float division gives NaN or infinity rather than throwing, and with no player it returns 0.
     */
    public float getPlayProgress() {
        if (mediaPlayer != null) {
            long currentProgress = mediaPlayer.getCurrentProgress();
            long totalDuration = mediaPlayer.getTotalDuration();
            return currentProgress * 1.0f / totalDuration;
        }
        return 0;
    }


    public boolean getEnableAccompaniment() {
        return enableAccompaniment;
    }


    public String getCurrentResourceId() {
        return mResourceID;
    }

    public void enableAux(boolean enable) {
        if (mediaPlayer != null) {
            mediaPlayer.enableAux(enable);
        }
    }


    public void load(String mSongId) {
        load(mSongId, null);
    }


    public void play(String mSongId) {
        play(mSongId, 0);
    }


    /**
     * The from text is used only in the log line. playingSongId is always cleared, which cancels
     * any pending start; the remaining steps run only when a resource is loaded.
     */
    public void stop(String from) {

        ZegoAppLog.i(TAG, "stop: stop : from:" + from + ":mResourceID:" + mResourceID);

        playingSongId = "";
        // Marks the song NO_PLAY before stopping the player, so isPlaying and isPausing report
        // false straight away.
        if (mResourceID != null) {
            ZGKTVCopyrightedSong song = getSongByResourceID(mResourceID);
            if (song != null) {
                song.setState(ZGKTVSongState.NO_PLAY);
            }

            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }

            isStop = true;
            ZGKTVCopyrightedMusicManager.getInstance().stopScore(mResourceID);
            // Clearing the resource ID makes a load callback that is still in flight from play()
            // stop the player instead of starting it.
            mResourceID = null;
            isConformAccompany = false;
        }
    }


    /**
     * Reads the song state that the player state handler in init() keeps up to date, not the
     * player itself.
     */
    public boolean isPlaying() {
        ZGKTVCopyrightedSong song = getSongByResourceID(mResourceID);
        if (song == null) {
            return false;
        }
        return song.getState() == ZGKTVSongState.PLAYING;
    }


    public boolean isPausing() {
        ZGKTVCopyrightedSong song = getSongByResourceID(mResourceID);
        if (song == null) {
            return false;
        }
        return song.getState() == ZGKTVSongState.PAUSING;
    }


    /**
     * Only pauses the player; scoring keeps running unless pauseScore is also called.
     */
    public void pause() {
        ZegoAppLog.i(TAG, "pause: pause :mResourceID:" + mResourceID);
        if (mResourceID != null) {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }

        }
    }

    public void pauseScore() {
        ZegoAppLog.i(TAG, "pauseScore: pauseScore :mResourceID:" + mResourceID);
        if (mResourceID != null) {
            ZGKTVCopyrightedMusicManager.getInstance().pauseScore(mResourceID);
        }
    }

    public void resumeScore() {
        ZegoAppLog.i(TAG, "resumeScore: resumeScore :mResourceID:" + mResourceID);
        if (mResourceID != null) {
            ZGKTVCopyrightedMusicManager.getInstance().resumeScore(mResourceID);
        }
    }


    /**
     * Unlike pause, this also resumes scoring, so callers do not need to call resumeScore
     * separately.
     */
    public void resume() {
        ZegoAppLog.i(TAG, "resume: resume :mResourceID:" + mResourceID);
        if (mResourceID != null) {
            if (mediaPlayer != null) {
                mediaPlayer.resume();
                ZGKTVCopyrightedMusicManager.getInstance().resumeScore(mResourceID);
            }

        }
    }


    /**
     * The seek result is ignored; position is in milliseconds, the same unit as the progress
     * values.
     */
    public void seekTo(long position) {
        ZegoAppLog.i(TAG, "seekTo: seekTo :mResourceID:" + mResourceID + ":position:" + position);
        if (mResourceID != null) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(position, new IZegoMediaPlayerSeekToCallback() {
                    @Override
                    public void onSeekToTimeCallback(int errorCode) {

                    }
                });
            }
        }
    }


    /**
     * The flag is stored even when nothing is loaded, so the play and conformAccompany load
     * callbacks apply it once the resource is ready.
     */
    public void setAudioOrigin(boolean enableAccompaniment) {
        this.enableAccompaniment = enableAccompaniment;
        if (mResourceID != null && mediaPlayer != null) {
            ZegoAppLog.i(TAG, "setAudioOrigin: setAudioOrigin :mResourceID:" + mResourceID + ":enableAccompaniment:" + enableAccompaniment);
            // 切换原唱和伴奏
            mediaPlayer.setAudioTrackIndex(enableAccompaniment ? 0 : 1);

        }
    }


    /**
     * Ignored before init(), which is why init() calls it again once the player exists.
     */
    public void setVolume(int volume) {
        if (mediaPlayer != null) {
            ZegoAppLog.i(TAG, "setVolume(setPlayerVolume): %d", volume);
            mVolumeNum = volume;
            mediaPlayer.setVolume(volume);
        }
    }

    public int getVolumeNum() {
        return mVolumeNum;
    }

    /**
     * Returns -1 for the average and total scores when nothing is loaded, and 0 for pitch and
     * previous score.
     */
    public int getAverageScore() {
        if (mResourceID != null) {
            return ZGKTVCopyrightedMusicManager.getInstance().getAverageScore(mResourceID);
        }
        return -1;
    }

    public int getCurrentPitch() {
        if (mResourceID != null) {
            return ZGKTVCopyrightedMusicManager.getInstance().getCurrentPitch(mResourceID);
        }
        return 0;
    }

    public int getTotalScore() {
        if (mResourceID != null) {
            return ZGKTVCopyrightedMusicManager.getInstance().getTotalScore(mResourceID);
        }
        return -1;
    }

    public int getPreviousScore() {
        if (mResourceID != null) {
            return ZGKTVCopyrightedMusicManager.getInstance().getPreviousScore(mResourceID);
        }
        return 0;
    }

    public void getStandardPitch(IZegoCopyrightedMusicGetStandardPitchCallback callback) {
        ZegoAppLog.i(TAG, "getStandardPitch mResourceID = " + mResourceID);
        if (mResourceID != null) {
            ZGKTVCopyrightedMusicManager.getInstance().getStandardPitch(mResourceID, callback);
        }
    }


    public void setOnIZGKTVPlayerUpdateListener(IZGKTVPlayerUpdateListener listener) {
        this.mIZGKTVPlayerUpdateListener = listener;
    }


    public ZGKTVCopyrightedSong getSong(String songId) {
        return mSongs.get(songId);
    }

    public void putSong(String songId, ZGKTVCopyrightedSong song) {
        ZegoAppLog.i("songId", "putSong : " + songId + " : : " + song.getLoadState());
        mSongs.put(songId, song);
    }


    public void putResourceIDSong(String resourceID,String songID) {
        mResourceIDSongs.put(resourceID,songID);
    }

    /**
     * Returns null when either map lacks the key, including a null resourceID with no null entry.
     */
    public ZGKTVCopyrightedSong getSongByResourceID(String resourceID) {
        return mSongs.get(mResourceIDSongs.get(resourceID));
    }




    /**
     * Requires a registered song and a prior init() that set mCopyrightedMusic. Progress for this
     * download arrives through the event handler installed in init(), while this callback reports
     * only the final result.
     */
    public void load(String songID, IZegoCopyrightedMusicDownloadCallback callback) {

        ZGKTVCopyrightedSong song = mSongs.get(songID);
        if (song != null && mCopyrightedMusic != null ) {

            String resourceID = song.getResourceID();


            ZegoAppLog.i("songId", " load :: songID " + songID + " resourceID " + resourceID);

            if (resourceID != null) {
                // The load manager is told that loading has started before the download is
                // requested, so progress and error reports have an entry to update.
                ZGKTVSongLoadManager.getInstance().startLoad(songID);

                mCopyrightedMusic.download(resourceID, new IZegoCopyrightedMusicDownloadCallback() {
                    @Override
                    public void onDownloadCallback(int errorCode) {
                        ZegoAppLog.i("songId", " load :: songID " + songID + " resourceID " + resourceID + "errorCode :" + errorCode);
                        if (errorCode != 0) {
                            // A failure goes to the load manager first and then to the caller's
                            // callback; success is passed only to the callback.
                            ZGKTVSongLoadManager.getInstance().loadError(songID, errorCode);
                        }
                        if (callback != null) {
                            callback.onDownloadCallback(errorCode);
                        }
                    }
                });
            }

            // Lyrics are requested whenever none are cached, even when the song has no resource ID
            // and so nothing is downloaded.
            if (ZGKTVLyricManager.getInstance().getLyric(songID) == null) {
                ZGKTVCopyrightedMusicManager.getInstance().getKrcLyricForSongID(songID, null);
            }
        } else {
            ZegoAppLog.e(TAG, "Load Error: songID " + songID + " is NULL");
        }
    }




    /**
     * Any resource that is already loaded is stopped first. playingSongId is kept across that stop
     * when it names this song, and the load callback below starts playback only while it still does.
     */
    public void play(String songID, long position) {
        // Precondition: songID must already be registered with putSong, because the next lines
        // read its resource ID without a null check.
        if (mediaPlayer == null) {
            ZegoAppLog.i(TAG, "play: startPlay :songID:" + songID + ":position:" + position + ": mediaPlayer is null :");
            return;
        }
        ZegoAppLog.i(TAG, "play: startPlay :songID:" + songID + ":position:" + position + ",songs:" + mSongs);

        ZGKTVCopyrightedSong song = getSong(songID);
        String resourceID = song.getResourceID();

        if (mResourceID != null) {
            ZegoAppLog.e(TAG, "play: stop :mResourceID:" + mResourceID + ":resourceID:" + resourceID);
            ZegoAppLog.i(TAG, "stopTimerTask 9999");
            // stop() empties playingSongId, so the pending ID is saved first and restored only if
            // it names this same song.
            String pendingSongId = playingSongId;
            stopTimerTask();
            stop("play mResourceID == null");
            if (TextUtils.equals(pendingSongId, songID)) {
                playingSongId = pendingSongId;
            }
        }
        // A song without a resource ID ends here after stopping any previous resource, leaving
        // nothing loaded.
        if (resourceID != null) {
            ZegoAppLog.i(TAG, "play: playing :songID:" + songID + ":position:" + position);
            mResourceID = resourceID;
            isStop = false;
            mediaPlayer.loadCopyrightedMusicResourceWithPosition(resourceID, position, new IZegoMediaPlayerLoadResourceCallback() {
                @Override
                public void onLoadResourceCallback(int errorCode) {

                    // The load is asynchronous, so the checks below decide whether the request is
                    // still wanted when it completes.
                    if (errorCode == 0) {
                        // A stop() during the load cleared mResourceID, so the freshly loaded
                        // resource is stopped rather than started.
                        if (mResourceID == null) {
                            ZegoAppLog.e(TAG, "onLoadResourceCallback mResourceID is ERROR :" + mResourceID);
                            if (mediaPlayer != null) {
                                mediaPlayer.stop();
                            }
                            return;
                        }

                        ZegoAppLog.e(TAG, "onLoadResourceCallback:: songIdCheck playingSongId =" + playingSongId + ",songId = " + songID);

                        // 只有仍在等待播放的同一首歌才开始播放
                        if("".equals(playingSongId) || !TextUtils.equals(playingSongId, songID)) {
                            return;
                        }

                        // Playback only begins if playingSongId names this song, e.g. set by an
                        // earlier startInFuture; a bare play() call loads the resource but does
                        // not start it.
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }
                        // Reapplies the stored track choice, since the track index is set on the
                        // newly loaded resource.
                        setAudioOrigin(enableAccompaniment);
                    } else {

                        ZegoAppLog.e(TAG, "loadCopyrightedMusicResourceWithPosition Error! ErrorCode = " + errorCode);


                        // Load failures are reported to the APM collector along with the error
                        // code and song ID.
                        HashMap<String, String> reporterData = new HashMap<String, String>();
                        reporterData.put("action", "loadCopyrightedMusicResourceWithPosition");
                        reporterData.put("success", "false");
                        reporterData.put("error_code", "" + errorCode);
                        reporterData.put("error_msg", "ZGKTVPlayerManager loadCopyrightedMusicResourceWithPosition fail");
                        reporterData.put("song_id", songID);

                        ApmSdk.getCollector().report("/feature_cydanix/dranolor/ktv", reporterData);

                    }

                }
            });
        }

    }

    /**
     * Loads a resource by ID, without a registered song, and seeks it to match a shared schedule.
     * It needs init() to have created the player, because mediaPlayer is used without a null
     * check.
     */
    public void conformAccompany(String resourceID,long startTime,long iniScheduleTime) {

        // A second call made while a load is still pending is ignored; both the load callback and
        // stop() clear the flag.
        if (isConformAccompany) {
            return;
        }
        isConformAccompany = true;
        mResourceID = resourceID;
        isStop = false;

        // Unlike play(), this path does not check playingSongId, so the resource always starts
        // once it loads successfully.
        mediaPlayer.loadCopyrightedMusicResourceWithPosition(resourceID, 0, errorCode -> {
            isConformAccompany = false;
            if (errorCode == 0) {
                mediaPlayer.start();
                setAudioOrigin(enableAccompaniment);
                // The seek target adds the time elapsed since iniScheduleTime: startTime 10000,
                // iniScheduleTime 50000 and network time 53000 give 13000. An iniScheduleTime of 0
                // seeks straight to startTime.
                long curTimestamp = RTCSDKManager.getInstance().getNetworkTime();
                // 这里减去计时器任务的初始时间,获得已经走过的计时器时间。
                seekTo((iniScheduleTime != 0) ? startTime + (curTimestamp - iniScheduleTime) : startTime);
            } else {
                ZegoAppLog.e(TAG, "loadCopyrightedMusicResourceWithPosition Error! ErrorCode = " + errorCode);
            }
        });

    }


    /**
     * Marks songId as pending and schedules its start at ntpTimestamp in network time. isAccompany
     * is stored now, so the load callback in play() applies it. isHost picks which download call
     * is used when the song has not been downloaded yet.
     */
    public void startInFuture(String songId, boolean isAccompany, long ntpTimestamp, boolean isHost, String from, OnStartPlayCallback callback) {

        playingSongId = songId;

        ZegoAppLog.i(TAG, "startInFuture songId:" + songId + ": isAccompany :" + isAccompany + " ntpTimestamp " + ntpTimestamp + " : isHost : " + isHost + " from:" + from);


        final String finalSongId = songId;
        enableAccompaniment = isAccompany;
        // This replaces any earlier scheduled start; if ntpTimestamp has already passed, the task
        // is never scheduled.
        delayPerformWithTimestamp(ntpTimestamp, new TimerTask() {
            @Override
            public void run() {
                ZegoAppLog.i(TAG, "start TimeTask");
                // Runs on the Timer thread. An unregistered song makes getSong return null, and
                // the resulting exception is caught and logged below.
                try {
                    ZGKTVCopyrightedSong song = getSong(finalSongId);
                    if (song.getLoadState() != ZGKTVSongLoadState.LOAD_COMPLETE) {
                        ZegoAppLog.e(TAG, "startInFuture: load not complete");
                        // Only NO_LOAD triggers a download; a song in any other incomplete state
                        // causes nothing to happen at this scheduled time.
                        if(song.getLoadState() == ZGKTVSongLoadState.NO_LOAD){
                            FileDownloadManager.OnDownLoadCallback onDownLoadCallback = new FileDownloadManager.OnDownLoadCallback() {
                                @Override
                                public void onError(int errorCode, String errorMsg) {

                                }
                                @Override
                                public void onSuccess(ZGKTVCopyrightedSong song) {
                                    ZegoAppLog.e(TAG, "startInFuture: load not complete:: downloadFileWithCallback success");
                                    // After the download, the start is posted to the main looper
                                    // and happens only if the song is still pending, so a stop()
                                    // or a newer startInFuture during the download cancels it.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ZegoAppLog.e(TAG, "startInFuture: songId changed,playingSongId = " + playingSongId + ",songId = " + finalSongId);
                                            if(!"".equals(playingSongId)) {
                                                if(TextUtils.equals(playingSongId, finalSongId)) {
                                                    play(finalSongId);
                                                    if (callback != null) {
                                                        callback.onStartPlay();
                                                    }
                                                }
                                            }
                                        }
                                    });

                                }
                            };
                            // isHost selects between the two FileDownloadManager download calls;
                            // both report to the same callback.
                            if(isHost){
                                FileDownloadManager.getInstance().downloadFileWithCallback(finalSongId,onDownLoadCallback);
                            }else{
                                FileDownloadManager.getInstance().downloadFileForSharedWithCallback(finalSongId,onDownLoadCallback);
                            }

                        }


                    } else {


                        // Already loaded: play is posted to the main looper, and play's own load
                        // callback checks playingSongId once more before starting.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ZegoAppLog.e(TAG, "startInFuture: songId changed,playingSongId = " + playingSongId + ",songId = " + finalSongId);
                                if(!"".equals(playingSongId)) {
                                    if(TextUtils.equals(playingSongId, finalSongId)) {
                                        ZegoAppLog.e(TAG, "startInFuture: load complete：：play");
                                        play(finalSongId);
                                        if (callback != null) {
                                            callback.onStartPlay();
                                        }
                                    }
                                }
                            }
                        });

                    }
                } catch (Exception e) {
                    ZegoAppLog.e(TAG, "timeTask error :" + e.toString());
                }
            }

        });
    }

    /**
     * Adds msd milliseconds to the current position, so a negative msd seeks backwards; it does
     * nothing unless the song is registered and the player exists.
     */
    public void syncProgress(String songId, long msd) {
        ZGKTVCopyrightedSong ktvCopyrightedSong = getSong(songId);
        if (ktvCopyrightedSong == null || mediaPlayer == null) {
            ZegoAppLog.e(TAG, "syncProgress is null Object");
            return;
        }

        int i = ktvCopyrightedSong.getState().value();
        // Continues only when the song's state value minus 2 equals the value of the player's
        // PLAYING constant.
        if (i - 2 != ZegoMediaPlayerState.PLAYING.value()) {
            ZegoAppLog.e(TAG, "syncProgress state error");
            return;
        }
        ZegoAppLog.i(TAG, "syncProgress,msd=" + msd);

        long progress = mediaPlayer.getCurrentProgress();
        seekTo(progress + msd);
    }

    /**
     * Stores the task as mTimerTask and schedules it after startTime minus the current network
     * time, e.g. a start of 1000500 at 1000200 runs in 300 ms. Each call needs a fresh TimerTask,
     * because a cancelled task cannot be scheduled again.
     */
    private void delayPerformWithTimestamp(long startTime, TimerTask timerTask) {
        if (mTimerTask != null) {
            ZegoAppLog.i(TAG, "stopTimerTask 0000");
            mTimerTask.cancel();
            mTimer.purge();
        }

        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTimerTask = timerTask;

        long currentTime = RTCSDKManager.getInstance().getNetworkTime();

        long executeDelay = startTime - currentTime;
        // A start time in the past is only logged; the task is stored but never scheduled, so it
        // never runs.
        if (executeDelay < 0) {
            ZegoAppLog.e(TAG, "start time "+startTime+"is smaller than current time"+currentTime);
            return;
        }

        ZegoAppLog.i(TAG, "currentTime " + currentTime + " executeDelay " + executeDelay);
        mTimer.schedule(mTimerTask, executeDelay);

    }

    public interface OnStartPlayCallback {
        void onStartPlay();
    }


    /**
     * Cancels the pending task but keeps the Timer and the mTimerTask reference; calling it again
     * with nothing pending is harmless.
     */
    public void stopTimerTask() {
        ZegoAppLog.i(TAG, "stopTimerTask");
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimer.purge();
        }
    }


    /**
     * Tears down the player and the event handler so that a later init() builds them again. Song
     * maps, listener and mResourceID are left as they are; clearData resets those.
     */
    public void uninit() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.purge();
            mTimer.cancel();
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.setEventHandler(null);

            if(ZegoExpressEngine.getEngine() != null){
                ZegoExpressEngine.getEngine().destroyMediaPlayer(mediaPlayer);
            }
            // Nulling the player is what lets init() pass its early-return check on the next call.
            mediaPlayer = null;
        }
    }

    /**
     * Joins a song that is already in progress. The position is network time minus startTime plus
     * ntpTime, e.g. 60000 − 50000 + 2000 = 12000 ms. The song must be registered, and playback
     * begins only if playingSongId already names it.
     */
    public void startImmediateAfterLoad(String songId, boolean isAccompany, long startTime, long ntpTime) {
        ZegoAppLog.e(TAG, "startImmediateAfterLoad :songId:" + songId);
        // The offset is computed once for the load position and again for the seek, each time from
        // a fresh network-time reading; setAudioOrigin in between stores the track choice that the
        // load callback applies.
        play(songId, RTCSDKManager.getInstance().getNetworkTime() - startTime + ntpTime);
        setAudioOrigin(isAccompany);
        seekTo(RTCSDKManager.getInstance().getNetworkTime() - startTime + ntpTime);
    }
}
