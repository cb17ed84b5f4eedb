package im.zego.ktv.chorus.model;

import serialization.JsonField;

/**
 * Only the interval has a getter; the two seq fields are filled by JSON mapping but not read here.
 */
public class HeartbeatRespInfo {

  /** 上麦用户列表的seq */
  @JsonField("attendee_list_seq")
  private int attendeeListSeq;

  /** 用户混流状态的seq */
  @JsonField("gb_personal_state_seq")
  private int gbPersonalStateSeq;

  /** 心跳间隔 */
  @JsonField("interval")
  private int interval;

  public int getInterval() {
    return interval;
  }
}
