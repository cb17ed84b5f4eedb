/*
 * Lists the playback stages of a song, each tied to a fixed int code from 0 to 5, with a lookup
 * from code back to constant. The codes differ from ZGKTVSongLoadState: here 1 is LOADING and 2
 * NO_PLAY, while there 1 is WAITING and 2 LOADING, so codes from the two enums must not be mixed.
 */
package im.zego.ktv.chorus.rtc;

/**
 * 歌曲当前的状态
 */
public enum ZGKTVSongState {
    /**
     * 没有加载
     */
    NO_LOAD(0),
    /**
     * 正在加载歌曲
     */
    LOADING(1),
    /**
     * 没有处于可播放状态
     */
    NO_PLAY(2),
    /**
     * 处于播放状态
     */
    PLAYING(3),
    /**
     * 处于暂停状态
     */
    PAUSING(4),
    /**
     * 已经播放结束
     */
    PLAY_ENDED(5);


    private int value;

    /**
     * 构造函数
     *
     * @param value 枚举值
     */
    ZGKTVSongState(int value) {
        this.value = value;
    }

    /**
     * 找到对应的枚举
     *
     * @param value 枚举值
     * @return 歌曲的状态
     */
    public static ZGKTVSongState getZGKTVSongState(int value) {
        // Checks each constant in order; any code outside 0 to 5 returns null.
        try {
            if (NO_LOAD.value == value) {
                return NO_LOAD;
            } else if (LOADING.value == value) {
                return LOADING;
            } else if (NO_PLAY.value == value) {
                return NO_PLAY;
            } else if (PLAYING.value == value) {
                return PLAYING;
            } else if (PAUSING.value == value) {
                return PAUSING;
            } else if (PLAY_ENDED.value == value) {
                return PLAY_ENDED;
            } else {
                return null;
            }
        } catch (Exception e) {
            throw new RuntimeException("The enumeration cannot be found");
        }
    }

    /**
     * Returns the declared code, the inverse of getZGKTVSongState.
     */
    public int value() {
        return this.value;
    }
}
