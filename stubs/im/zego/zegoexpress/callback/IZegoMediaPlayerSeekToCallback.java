// Stand-in for the Zego Express RTC SDK (not served): IZegoMediaPlayerSeekToCallback, only the members this app calls.
package im.zego.zegoexpress.callback;

public interface IZegoMediaPlayerSeekToCallback {
    void onSeekToTimeCallback(int errorCode);
}
