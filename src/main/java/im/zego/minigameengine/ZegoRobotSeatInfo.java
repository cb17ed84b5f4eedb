/*
 * Seat entry for a robot player: its name, seat index, avatar, level and currency balance, with
 * Gson JSON keys.
 */
package im.zego.minigameengine;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class ZegoRobotSeatInfo {

    /**
     * The avatar, level and balance arguments fill robotAvatar, robotLevel and robotBalance.
     */
    public ZegoRobotSeatInfo(String robotName, int seatIndex, String avatar, int level, long balance) {
        this.robotName = robotName;
        this.seatIndex = seatIndex;
        this.robotAvatar = avatar;
        this.robotLevel = level;
        this.robotBalance = balance;
    }
    @SerializedName("robot_name")
    public String robotName;

    @SerializedName("seat_index")
    public int seatIndex;

    @SerializedName("robot_avatar")
    public String robotAvatar;

    @SerializedName("robot_level")
    public int robotLevel;

    @SerializedName("robot_currency_balance")
    public long robotBalance;
}
