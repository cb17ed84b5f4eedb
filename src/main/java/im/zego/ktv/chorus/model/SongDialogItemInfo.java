/*
 * Combines an ordered-song item with the display name taken from a SongInfo.
 */
package im.zego.ktv.chorus.model;

public class SongDialogItemInfo {

  /**
   * Only the name is copied from songInfo, which must be non-null; the ordered item is kept by
   * reference.
   */
  public SongDialogItemInfo(OrderedSongInfo.OrderedSongItemInfo orderedSongItemInfo, SongInfo songInfo) {
    this.mSongName = songInfo.getSongName();
    this.mOrderedSongItemInfo = orderedSongItemInfo;
  }

  private OrderedSongInfo.OrderedSongItemInfo mOrderedSongItemInfo;
  private String mSongName;

  public OrderedSongInfo.OrderedSongItemInfo getOrderedSongItemInfo() {
    return mOrderedSongItemInfo;
  }

  public String getSongName() {
    return mSongName;
  }
}
