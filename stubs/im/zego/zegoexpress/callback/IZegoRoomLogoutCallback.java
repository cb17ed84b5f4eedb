// Stand-in for the Zego Express RTC SDK (not served): IZegoRoomLogoutCallback, only the members this app calls.
package im.zego.zegoexpress.callback;

import org.json.JSONObject;

public interface IZegoRoomLogoutCallback {
    void onRoomLogoutResult(int errorCode, JSONObject extendedData);
}
