// Stand-in for the Zego Express RTC SDK (not served): IZegoMixerStartCallback, only the members this app calls.
package im.zego.zegoexpress.callback;

import org.json.JSONObject;

public interface IZegoMixerStartCallback {
    void onMixerStartResult(int errorCode, JSONObject extendedData);
}
