// Stand-in for the Zego Express RTC SDK (not served): IZegoRoomLoginCallback, only the members this app calls.
package im.zego.zegoexpress.callback;

import org.json.JSONObject;

public interface IZegoRoomLoginCallback {
    void onRoomLoginResult(int errorCode, JSONObject extendedData);
}
