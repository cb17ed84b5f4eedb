/*
 * Gson target for a heartbeat reply holding two sequence numbers and an interval. Only the
 * interval has a getter, so callers outside the package can read nothing else.
 */
package im.zego.ktv.chorus.model;

import com.google.gson.annotations.SerializedName;

public class HeartbeatRespInfo {

  /** 上麦用户列表的seq */
  @SerializedName("attendee_list_seq")
  private int attendeeListSeq;

  /** 用户混流状态的seq */
  @SerializedName("gb_personal_state_seq")
  private int gbPersonalStateSeq;

  /** 心跳间隔 */
  @SerializedName("interval")
  private int interval;

  public int getInterval() {
    return interval;
  }
}
