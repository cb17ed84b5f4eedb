/*
 * Gson model for a room list: room_list becomes RoomListDTO entries. Each entry holds cover,
 * creation time, creator ID and name, online and on-stage counts, room ID and subject. Every field
 * has a getter and setter, and the outer list is returned as held, not copied.
 */
package im.zego.ktv.chorus.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomListInfo {

  /**
   * Left null by Gson when room_list is missing; an empty array yields an empty list.
   */
  @SerializedName("room_list")
  private List<RoomListDTO> roomList;

  public List<RoomListDTO> getRoomList() {
    return roomList;
  }

  public void setRoomList(List<RoomListDTO> roomList) {
    this.roomList = roomList;
  }

  public static class RoomListDTO {
    @SerializedName("cover_img")
    private String coverImg;

    @SerializedName("create_time")
    private long createTime;

    @SerializedName("creator_id")
    private long creatorId;

    @SerializedName("creator_name")
    private String creatorName;

    /**
     * Both counts are plain ints taken from the reply and stay 0 when their key is absent.
     */
    @SerializedName("online_count")
    private int onlineCount;

    @SerializedName("room_id")
    private String roomId;

    /**
     * Read from on_stage_count, though the field and its accessors are named stageCount.
     */
    @SerializedName("on_stage_count")
    private int stageCount;

    @SerializedName("subject")
    private String subject;

    public String getCoverImg() {
      return coverImg;
    }

    public long getCreateTime() {
      return createTime;
    }

    public long getCreatorId() {
      return creatorId;
    }

    public String getCreatorName() {
      return creatorName;
    }

    public int getOnlineCount() {
      return onlineCount;
    }

    public String getRoomId() {
      return roomId;
    }

    public int getStageCount() {
      return stageCount;
    }

    public String getSubject() {
      return subject;
    }

    public void setCoverImg(String coverImg) {
      this.coverImg = coverImg;
    }

    public void setCreateTime(long createTime) {
      this.createTime = createTime;
    }

    public void setCreatorId(long creatorId) {
      this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
      this.creatorName = creatorName;
    }

    public void setOnlineCount(int onlineCount) {
      this.onlineCount = onlineCount;
    }

    public void setRoomId(String roomId) {
      this.roomId = roomId;
    }

    public void setStageCount(int stageCount) {
      this.stageCount = stageCount;
    }

    public void setSubject(String subject) {
      this.subject = subject;
    }
  }
}
