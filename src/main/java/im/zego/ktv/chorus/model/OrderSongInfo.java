/*
 * Gson-mapped wrapper around one song_uni_id string, readable and writable through its getter and
 * setter.
 */
package im.zego.ktv.chorus.model;

import com.google.gson.annotations.SerializedName;

public class OrderSongInfo {

  @SerializedName("song_uni_id")
  private String songUniId;

  public String getSongUniId() {
    return songUniId;
  }

  public void setSongUniId(String songUniId) {
    this.songUniId = songUniId;
  }
}
