/*
 * Caches parsed lyrics per song ID in memory and pushes each stored lyric to the matching song
 * held by ZGKTVPlayerManager. Missing, unparsable or empty lyrics are replaced by a lyric whose
 * LRC text comes from the chorus_didnt_get_the_lyrics string resource. As a result, getLyric
 * returns a non-null lyric for any ID that was put and not since cleared. clearData empties the
 * whole cache at once.
 */
package im.zego.ktv.chorus.rtc;

import android.text.TextUtils;

import com.google.gson.Gson;

import im.zego.enjoycommon.log.ZegoAppLog;
import im.zego.enjoycommon.provider.ApplicationHelper;
import im.zego.ktv.chorus.R;
import im.zego.lyricview.model.ZGKTVLyric;

import java.util.HashMap;
import java.util.Map;

public class ZGKTVLyricManager {

    private static final String TAG = "ZGKTVLyricManager";

    private static volatile ZGKTVLyricManager mInstance = new ZGKTVLyricManager();
    private Gson gson = new Gson();
    private Map<String, ZGKTVLyric> mLyricMap = new HashMap<>();

    private ZGKTVLyricManager() {
    }

    public static ZGKTVLyricManager getInstance() {
        if (mInstance == null) {
            synchronized (ZGKTVLyricManager.class) {
                if (mInstance == null) {
                    mInstance = new ZGKTVLyricManager();
                }
            }
        }
        return mInstance;
    }

    public ZGKTVLyric getLyric(String songID) {
        return mLyricMap.get(songID);
    }

    public void putLyric(String songID, String value) {
        // A parse failure is logged and stores the "no lyrics" placeholder for the song.
        try {
            ZGKTVLyric lyric = gson.fromJson(value, ZGKTVLyric.class);
            putLyric(songID, lyric);
        } catch (Exception e) {
            ZegoAppLog.i(TAG, "putLyric parse failed :songID:" + songID + " error:" + e);
            putLyric(songID, (ZGKTVLyric) null);
        }
    }

    public void putLyric(String songID, ZGKTVLyric lyric) {
        ZegoAppLog.i(TAG, "putLyric :songID:" + songID + " lyric is Null =" + (lyric == null));
        if (lyric == null) {
            lyric = new ZGKTVLyric();
            lyric.setLrcFormat(ApplicationHelper.getApplication().getString(R.string.chorus_didnt_get_the_lyrics));
        }
        // Covers parsed JSON that lacked LRC text; the passed lyric object is modified in place
        // rather than copied.
        if (TextUtils.isEmpty(lyric.getLrcFormat())) {
            lyric.setLrcFormat(ApplicationHelper.getApplication().getString(R.string.chorus_didnt_get_the_lyrics));
        }
        mLyricMap.put(songID, lyric);
        //更新歌曲歌词
        ZGKTVCopyrightedSong song = ZGKTVPlayerManager.getInstance().getSong(songID);
        if (null != song) {
            song.setLyric(lyric);
        }
    }

    public void clearData() {
        // Drops every cached lyric; songs keep their own lyric field, but their getLyric then
        // returns null.
        mLyricMap.clear();
    }
}
