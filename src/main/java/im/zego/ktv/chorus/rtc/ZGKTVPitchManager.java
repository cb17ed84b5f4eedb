package im.zego.ktv.chorus.rtc;

import com.google.gson.Gson;

import im.zego.enjoycommon.log.ZegoAppLog;
import im.zego.pitchview.model.ZGKTVPitch;

import java.util.HashMap;
import java.util.Map;

/**
 * 歌曲音调数据管理者
 */
public class ZGKTVPitchManager {

    private final static String TAG = "ZGKTVPitchManager";


    /**
     * 歌曲音调管理者
     */
    private static volatile ZGKTVPitchManager mInstance = new ZGKTVPitchManager();

    /**
     * 数据解析
     */
    private final Gson gson = new Gson();

    /**
     * 本地音调数据缓存，key值为songId。
     */
    private final Map<String, ZGKTVPitch> mPitchMap = new HashMap<>();

    /**
     * 单例模式
     *
     * @return 音调管理者单例
     */
    public static ZGKTVPitchManager getInstance() {
        // The instance is created eagerly at class load, so this null check and lock only matter
        // if mInstance is ever reset to null.
        if (mInstance == null) {
            synchronized (ZGKTVPitchManager.class) {
                if (mInstance == null) {
                    mInstance = new ZGKTVPitchManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 构造方法 单例
     */
    private ZGKTVPitchManager() {
    }

    /**
     * 清除所有音调数据
     */
    public void clearData() {
        mPitchMap.clear();
    }

    /**
     * 根据歌曲Id 获取对应的音调数据 如果本地有缓存则返回缓存数据，否则为null
     *
     * @param songID 歌曲Id
     * @return 音调数据
     */
    public ZGKTVPitch getPitch(String songID) {
        // A null result means either no entry for songID or an entry stored as null by putPitch;
        // the log cannot tell these apart.
        ZGKTVPitch pitch = mPitchMap.get(songID);
        ZegoAppLog.i(TAG, "getPitch :songID:" + songID + "pitch 为空" + (pitch == null));
        return pitch;
    }

    /**
     * 缓存对应的Pitch数据
     *
     * @param songID     歌曲Id
     * @param pitchValue Pitch数据字符串
     */
    public void putPitch(String songID, String pitchValue) {
        try {
            // Malformed JSON throws and is logged below, and any earlier cache entry for songID
            // is removed.
            ZGKTVPitch pitch = gson.fromJson(pitchValue, ZGKTVPitch.class);
            putPitch(songID, pitch);
        } catch (Exception e) {
            ZegoAppLog.i(TAG, "putPitch :songID:" + songID + " parse failed:" + e);
            mPitchMap.remove(songID);
        }
    }

    /**
     * 缓存对应的Pitch数据
     *
     * @param songID 歌曲Id
     * @param pitch  Pitch数据
     */
    public void putPitch(String songID, ZGKTVPitch pitch) {
        ZegoAppLog.i(TAG, "putPitch :songID:" + songID + "pitch 为空" + (pitch == null));
        // A null pitch is stored as is and replaces any cached value for the same songID. The map
        // is not synchronized, so callers on different threads must coordinate.
        mPitchMap.put(songID, pitch);
    }
}
