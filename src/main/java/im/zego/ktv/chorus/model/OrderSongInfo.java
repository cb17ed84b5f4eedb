package im.zego.ktv.chorus.model;

import serialization.JsonField;

/**
 * Single-field body mapped from song_uni_id.
 */
public class OrderSongInfo {

  @JsonField("song_uni_id")
  private String songUniId;

  public String getSongUniId() {
    return songUniId;
  }

  public void setSongUniId(String songUniId) {
    this.songUniId = songUniId;
  }
}
