/*
 * Seat entry for a user player: a user id and a seat index, serialized by Gson under user_id and
 * seat_index.
 */
package im.zego.minigameengine;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class ZegoUserSeatInfo {

    public ZegoUserSeatInfo(String userID, int seatIndex) {
        this.userID = userID;
        this.seatIndex = seatIndex;
    }

    @SerializedName("user_id")
    public String userID;

    @SerializedName("seat_index")
    public int seatIndex;
}
