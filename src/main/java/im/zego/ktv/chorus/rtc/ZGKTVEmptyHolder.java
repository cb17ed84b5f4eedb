package im.zego.ktv.chorus.rtc;

/**
 * 空的占位类
 */
public final class ZGKTVEmptyHolder {
}
