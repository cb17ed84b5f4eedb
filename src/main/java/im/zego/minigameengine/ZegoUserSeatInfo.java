package im.zego.minigameengine;

import json.JsonField;

import androidx.annotation.Keep;

@Keep
public class ZegoUserSeatInfo {

    public ZegoUserSeatInfo(String userID, int seatIndex) {
        this.userID = userID;
        this.seatIndex = seatIndex;
    }

    @JsonField("user_id")
    public String userID;

    @JsonField("seat_index")
    public int seatIndex;
}
