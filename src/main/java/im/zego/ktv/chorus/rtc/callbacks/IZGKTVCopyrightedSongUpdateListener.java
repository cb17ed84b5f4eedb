/*
 * Notifies a listener with a ZGKTVCopyrightedSong whose data has changed.
 */
package im.zego.ktv.chorus.rtc.callbacks;

import im.zego.ktv.chorus.rtc.ZGKTVCopyrightedSong;

public interface IZGKTVCopyrightedSongUpdateListener {
    void onZGKTVCopyrightedSongUpdate(ZGKTVCopyrightedSong song);
}
