// Stand-in for the Zego Express RTC SDK (not served): IZegoMediaPlayerLoadResourceCallback, only the members this app calls.
package im.zego.zegoexpress.callback;

public interface IZegoMediaPlayerLoadResourceCallback {
    void onLoadResourceCallback(int errorCode);
}
