// Stand-in for the Zego Express RTC SDK (not served): IZegoPublisherUpdateCdnUrlCallback, only the members this app calls.
package im.zego.zegoexpress.callback;

public interface IZegoPublisherUpdateCdnUrlCallback {
    void onPublisherUpdateCdnUrlResult(int errorCode);
}
