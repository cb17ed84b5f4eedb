package im.zego.ktv.chorus.model;

import serialization.JsonField;

/**
 * Room detail mapped from JSON; songInfo stays null when song_info is absent.
 */
public class RoomInfo {

  @JsonField("cover_img")
  private String coverImg;

  @JsonField("create_time")
  private long createTime;

  /**
   * Ids here are long, while OrderedSongItemInfo keeps creator and member ids as strings.
   */
  @JsonField("creator_id")
  private long creatorId;

  @JsonField("creator_name")
  private String creatorName;

  @JsonField("origin_play")
  private int originPlay;

  @JsonField("room_id")
  private String roomId;

  @JsonField("song_info")
  private SongInfoDTO songInfo;

  @JsonField("subject")
  private String subject;

  /**
   * Unlike OrderedSongItemInfo, creator here is a long, the token key is krc_token, and
   * ready_status comes from JSON.
   */
  public static class SongInfoDTO {
    @JsonField("create_time")
    private long createTime;

    @JsonField("creator")
    private long creator;

    @JsonField("creator_nick_name")
    private String creatorNickName;

    @JsonField("krc_token")
    private String krcToken;

    @JsonField("order")
    private int order;

    @JsonField("ready_status")
    private int readyStatus;

    @JsonField("song_id")
    private String songId;

    @JsonField("unique_id")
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
