package im.zego.minigameengine;

import json.JsonField;

import androidx.annotation.Keep;

@Keep
public class ZegoRobotSeatInfo {

    public ZegoRobotSeatInfo(String robotName, int seatIndex, String avatar, int level, long balance) {
        this.robotName = robotName;
        this.seatIndex = seatIndex;
        this.robotAvatar = avatar;
        this.robotLevel = level;
        this.robotBalance = balance;
    }
    @JsonField("robot_name")
    public String robotName;

    @JsonField("seat_index")
    public int seatIndex;

    @JsonField("robot_avatar")
    public String robotAvatar;

    @JsonField("robot_level")
    public int robotLevel;

    /**
     * The JSON key "robot_currency_balance" carries the robot's currency balance as a long.
     */
    @JsonField("robot_currency_balance")
    public long robotBalance;
}
