/*
 * Gson model for one room's details: cover image, creation time, creator ID and name, origin-play
 * setting, room ID, subject and a nested current-song record. SongInfoDTO describes that song with
 * its own key set, which differs from the ordered-song item. Here creator is a number under the
 * creator key, the token comes from krc_token, and ready_status is mapped. Every field has a
 * getter and setter, so the object can also be built by hand.
 */
package im.zego.ktv.chorus.model;

import com.google.gson.annotations.SerializedName;

public class RoomInfo {

  @SerializedName("cover_img")
  private String coverImg;

  @SerializedName("create_time")
  private long createTime;

  @SerializedName("creator_id")
  private long creatorId;

  @SerializedName("creator_name")
  private String creatorName;

  /**
   * Kept as a raw int; this class gives no meaning to particular values.
   */
  @SerializedName("origin_play")
  private int originPlay;

  @SerializedName("room_id")
  private String roomId;

  /**
   * Null when the reply omits song_info, because Gson leaves absent object fields unset;
   * getSongInfo then returns null.
   */
  @SerializedName("song_info")
  private SongInfoDTO songInfo;

  @SerializedName("subject")
  private String subject;

  public static class SongInfoDTO {
    @SerializedName("create_time")
    private long createTime;

    /**
     * Numeric here, while the ordered-song item keeps its creator as a string read from the id
     * key.
     */
    @SerializedName("creator")
    private long creator;

    @SerializedName("creator_nick_name")
    private String creatorNickName;

    @SerializedName("krc_token")
    private String krcToken;

    @SerializedName("order")
    private int order;

    /**
     * Mapped from JSON here, whereas the ordered-song item's readyStatus has no key annotation.
     */
    @SerializedName("ready_status")
    private int readyStatus;

    @SerializedName("song_id")
    private String songId;

    @SerializedName("unique_id")
    private String uniqueId;

    public long getCreateTime() {
      return createTime;
    }

    public long getCreator() {
      return creator;
    }

    public String getCreatorNickName() {
      return creatorNickName;
    }

    public String getKrcToken() {
      return krcToken;
    }

    public int getOrder() {
      return order;
    }

    public int getReadyStatus() {
      return readyStatus;
    }

    public String getSongId() {
      return songId;
    }

    public String getUniqueId() {
      return uniqueId;
    }

    public void setCreateTime(long createTime) {
      this.createTime = createTime;
    }

    public void setCreator(long creator) {
      this.creator = creator;
    }

    public void setCreatorNickName(String creatorNickName) {
      this.creatorNickName = creatorNickName;
    }

    public void setKrcToken(String krcToken) {
      this.krcToken = krcToken;
    }

    public void setOrder(int order) {
      this.order = order;
    }

    public void setReadyStatus(int readyStatus) {
      this.readyStatus = readyStatus;
    }

    public void setSongId(String songId) {
      this.songId = songId;
    }

    public void setUniqueId(String uniqueId) {
      this.uniqueId = uniqueId;
    }
  }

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

  public int getOriginPlay() {
    return originPlay;
  }

  public String getRoomId() {
    return roomId;
  }

  /**
   * Returns the nested record itself, possibly null; changes made through it show up in this
   * RoomInfo.
   */
  public SongInfoDTO getSongInfo() {
    return songInfo;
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

  public void setOriginPlay(int originPlay) {
    this.originPlay = originPlay;
  }

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }

  public void setSongInfo(SongInfoDTO songInfo) {
    this.songInfo = songInfo;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }
}
