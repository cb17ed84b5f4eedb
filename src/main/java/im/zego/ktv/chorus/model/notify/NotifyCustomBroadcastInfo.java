/*
 * Carries one room broadcast: the JSON "time" key lands in millis and "type" lands in type, and
 * both are exposed only through getters.
 */
package im.zego.ktv.chorus.model.notify;

import com.google.gson.annotations.SerializedName;

/**
 * 房间内自定义广播通知
 */
public class NotifyCustomBroadcastInfo {

    @SerializedName(value = "time")
    long millis;

    @SerializedName(value = "type")
    int type;

    public long getMillis() {
        return millis;
    }

    public int getType() {
        return type;
    }
}
