/*
 * Lists the stages of a song's download, each tied to a fixed int code from 0 to 4, with a lookup
 * from code back to constant. ZGKTVSongLoadManager moves songs through WAITING, LOADING,
 * LOAD_COMPLETE and LOAD_ERROR.
 */
package im.zego.ktv.chorus.rtc;

/**
 * 歌曲当前的加载状态
 */
public enum ZGKTVSongLoadState {
    /**
     * 没有进行加载，没有加载歌曲
     */
    NO_LOAD(0),
    /**
     * 处于预加载状态
     */
    WAITING(1),
    /**
     * 处理正在加载歌曲状态
     */
    LOADING(2),
    /**
     * 已经完成歌曲加载
     */
    LOAD_COMPLETE(3),
    /**
     * 加载歌曲出现错误
     */
    LOAD_ERROR(4);


    /**
     * Code fixed by each constant's declaration; value() exposes it.
     */
    private int value;

    /**
     * 构造函数
     *
     * @param value 枚举数值
     */
    ZGKTVSongLoadState(int value) {
        this.value = value;
    }

    /**
     * 找到对应的枚举值
     *
     * @param value 枚举值
     * @return 歌曲加载状态
     */
    public static ZGKTVSongLoadState getZGKTVSongLoadState(int value) {
        // Compares with each constant in turn; an unmatched code such as 5 or -1 returns null, so
        // callers must check the result.
        try {
            if (NO_LOAD.value == value) {
                return NO_LOAD;
            } else if (WAITING.value == value) {
                return WAITING;
            } else if (LOADING.value == value) {
                return LOADING;
            } else if (LOAD_COMPLETE.value == value) {
                return LOAD_COMPLETE;
            } else if (LOAD_ERROR.value == value) {
                return LOAD_ERROR;
            } else {
                return null;
            }
        } catch (Exception e) {
            throw new RuntimeException("The enumeration cannot be found");
        }
    }

    public int value() {
        return this.value;
    }
}
