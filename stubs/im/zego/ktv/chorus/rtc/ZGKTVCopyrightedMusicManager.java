// Stand-in for the Zego KTV copyrighted-music manager (not served): init succeeds; song, lyric, pitch and
// extended requests answer SERVICE_UNAVAILABLE, as no copyrighted-music service can be reached.
package im.zego.ktv.chorus.rtc;

import android.content.Context;

import im.zego.ktv.chorus.rtc.callbacks.ISDKRequestCallback;
import im.zego.ktv.chorus.rtc.callbacks.IZGKTVGetLyricCallback;
import im.zego.ktv.chorus.rtc.callbacks.IZGKTVRequestMusicCallback;
import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetStandardPitchCallback;

public class ZGKTVCopyrightedMusicManager {

    public interface InitCallback {
        void onInit(int errorCode);
    }

    /** The error every request answers: the copyrighted-music service cannot be reached. */
    public static final int SERVICE_UNAVAILABLE = -1;

    private static final ZGKTVCopyrightedMusicManager INSTANCE = new ZGKTVCopyrightedMusicManager();

    private final ZegoCopyrightedMusic copyrightedMusic = new ZegoCopyrightedMusic();
    private boolean initialized;

    public static ZGKTVCopyrightedMusicManager getInstance() {
        return INSTANCE;
    }

    public static boolean isMusicSDKErrorCode(int errorCode) {
        return errorCode != 0;
    }

    public static String getErrorInfo(int errorCode) {
        return errorCode == SERVICE_UNAVAILABLE ? "copyrighted-music service unavailable" : "error " + errorCode;
    }

    public void init(Context context, long userId, InitCallback callback) {
        initialized = true;
        if (callback != null) {
            callback.onInit(0);
        }
    }

    public void uninit() {
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void clearData() {
    }

    public ZegoCopyrightedMusic getCopyrightedMusic() {
        return copyrightedMusic;
    }

    public void getKrcLyricForSongID(String songId, IZGKTVGetLyricCallback callback) {
        if (callback != null) {
            callback.onGetLyricCallback(SERVICE_UNAVAILABLE, songId, null);
        }
    }

    public void requestResource(String songId, IZGKTVRequestMusicCallback callback) {
        if (callback != null) {
            callback.onRequestMusicCallback(SERVICE_UNAVAILABLE, songId, null);
        }
    }

    public void getSharedResource(String songId, IZGKTVRequestMusicCallback callback) {
        if (callback != null) {
            callback.onRequestMusicCallback(SERVICE_UNAVAILABLE, songId, null);
        }
    }

    public boolean queryCache(String songId) {
        return false;
    }

    public void getStandardPitch(String resourceId, IZegoCopyrightedMusicGetStandardPitchCallback callback) {
        if (callback != null) {
            callback.onGetStandardPitchCallback(SERVICE_UNAVAILABLE, null);
        }
    }

    public void sendExtendedRequest(String url, String reqJson, ISDKRequestCallback callback) {
        if (callback != null) {
            callback.onResponse(SERVICE_UNAVAILABLE, "copyrighted-music service unavailable", null);
        }
    }

    public void pauseScore(String resourceId) {
    }

    public void resumeScore(String resourceId) {
    }

    public void stopScore(String resourceId) {
    }

    public int getAverageScore(String resourceId) {
        return 0;
    }

    public int getCurrentPitch(String resourceId) {
        return 0;
    }

    public int getTotalScore(String resourceId) {
        return 0;
    }

    public int getPreviousScore(String resourceId) {
        return 0;
    }
}
