// Stand-in for the Zego Express RTC SDK (not served): IZegoMixerStopCallback, only the members this app calls.
package im.zego.zegoexpress.callback;

public interface IZegoMixerStopCallback {
    void onMixerStopResult(int errorCode);
}
