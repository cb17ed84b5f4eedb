/*
 * Single no-argument listener, so it signals an event but passes no data.
 */
package im.zego.ktv.chorus.ktvroom.callback;

public interface ISongInfoUpdateListener {
    void onSongInfoUpdate();
}
