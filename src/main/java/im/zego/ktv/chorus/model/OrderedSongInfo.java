/*
 * Gson model for an ordered-song list: the songs_list array becomes OrderedSongItemInfo entries.
 * Each entry holds who added the song, song and singer names, tokens, status values and a
 * position. Items compare by their order field, so sorting the list puts lower positions first.
 * readyStatus and albumImageUri carry no key annotation, so Gson's default naming maps them to
 * keys spelled like the fields, and callers can also set them directly.
 */
package im.zego.ktv.chorus.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderedSongInfo {

  /**
   * Gson leaves this null when the reply has no songs_list key; an empty JSON array gives an empty
   * list instead.
   */
  @SerializedName("songs_list")
  private List<OrderedSongItemInfo> songList;

  public List<OrderedSongItemInfo> getSongList() {
    return songList;
  }

  public void setSongList(List<OrderedSongItemInfo> songList) {
    this.songList = songList;
  }

  public static class OrderedSongItemInfo implements Comparable<OrderedSongItemInfo> {
    @SerializedName("avatar_url")
    private String avatarUrl;

    @SerializedName("create_time")
    private long createTime;

    /**
     * The JSON key id is stored under the name creator.
     */
    @SerializedName("id")
    private String creator;

    @SerializedName("nickname")
    private String creatorNickName;

    /**
     * Read from the lrc_token key, though the field and its accessors use the krc spelling.
     */
    @SerializedName("lrc_token")
    private String krcToken;

    @SerializedName("member_id")
    private String memberId;

    @SerializedName("operator_id")
    private String operatorId;

    @SerializedName("order")
    private int order;

    /**
     * Unannotated: under Gson's default naming this reads a readyStatus key if one is sent, and
     * otherwise stays 0 until setReadyStatus is called.
     */
    private int readyStatus;

    @SerializedName("share_token")
    private String shareToken;

    @SerializedName("singer_name")
    private String singerName;

    @SerializedName("song_id")
    private String songId;

    @SerializedName("song_name")
    private String songName;

    @SerializedName("song_status")
    private int songStatus;

    @SerializedName("unique_id")
    private String uniqueId;

    /**
     * Also unannotated; stays null unless an albumImageUri key is present or setAlbumImageUri is
     * called.
     */
    private String albumImageUri;

    public String getAlbumImageUri() {
      return albumImageUri;
    }

    public String getAvatarUrl() {
      return avatarUrl;
    }

    public long getCreateTime() {
      return createTime;
    }

    public String getCreator() {
      return creator;
    }

    public String getCreatorNickName() {
      return creatorNickName;
    }

    public String getKrcToken() {
      return krcToken;
    }

    public String getMemberId() {
      return memberId;
    }

    public String getOperatorId() {
      return operatorId;
    }

    public int getOrder() {
      return order;
    }

    public int getReadyStatus() {
      return readyStatus;
    }

    public String getShareToken() {
      return shareToken;
    }

    public String getSingerName() {
      return singerName;
    }

    public String getSongId() {
      return songId;
    }

    public String getSongName() {
      return songName;
    }

    public int getSongStatus() {
      return songStatus;
    }

    public String getUniqueId() {
      return uniqueId;
    }

    public void setAlbumImageUri(String albumImageUri) {
      this.albumImageUri = albumImageUri;
    }

    public void setAvatarUrl(String avatarUrl) {
      this.avatarUrl = avatarUrl;
    }

    public void setCreateTime(long createTime) {
      this.createTime = createTime;
    }

    public void setCreator(String creator) {
      this.creator = creator;
    }

    public void setCreatorNickName(String creatorNickName) {
      this.creatorNickName = creatorNickName;
    }

    public void setKrcToken(String krc_token) {
      this.krcToken = krc_token;
    }

    public void setMemberId(String memberId) {
      this.memberId = memberId;
    }

    public void setOperatorId(String operatorId) {
      this.operatorId = operatorId;
    }

    public void setOrder(int order) {
      this.order = order;
    }

    public void setReadyStatus(int readyStatus) {
      this.readyStatus = readyStatus;
    }

    public void setShareToken(String share_token) {
      this.shareToken = share_token;
    }

    public void setSingerName(String singerName) {
      this.singerName = singerName;
    }

    public void setSongId(String songId) {
      this.songId = songId;
    }

    public void setSongName(String songName) {
      this.songName = songName;
    }

    public void setSongStatus(int songStatus) {
      this.songStatus = songStatus;
    }

    public void setUniqueId(String uniqueId) {
      this.uniqueId = uniqueId;
    }

    /**
     * Ascending by order: an item with order 3 against one with order 5 gives 3 - 5 = -2, so it
     * sorts first; equal orders give 0.
     */
    @Override
    public int compareTo(OrderedSongItemInfo o) {
      return order - o.order;
    }
  }
}
