/*
 * Describes a bundled song by ID, name, singer, file name and type, and builds its asset path once
 * in the constructor.
 */
package im.zego.ktv.chorus.model;

public class SongInfo {

  private int mSongId;
  private String mSongName;
  private String mSinger;
  private String mFileName;
  /**
   * Public and not final, so other code can replace the path after construction.
   */
  public String mFileAssetsPath;

  private int mType;

  public static final String LYRICS_FORMAT = "lrc";
  public static final String MUSIC_FORMAT_MP3 = "mp3";

  public SongInfo(
      int songId, String songName, String singer, String fileName, String fileFormat, int type) {
    this.mSongId = songId;
    this.mSongName = songName;
    this.mSinger = singer;
    this.mFileName = fileName;
    this.mType = type;
    // Type 1 picks the 原唱 suffix and any other value the 伴奏 suffix. File name "abc" with format
    // "mp3" gives "abc-原唱.mp3" for type 1 and "abc-伴奏.mp3" for type 2.
    if (mType == 1) {
      mFileAssetsPath = mFileName + "-原唱." + fileFormat;
    } else {
      mFileAssetsPath = mFileName + "-伴奏." + fileFormat;
    }
  }

  public String getFileAssetsPath() {
    return mFileAssetsPath;
  }

  public String getFileName() {
    return mFileName;
  }

  public String getSinger() {
    return mSinger;
  }

  public int getSongId() {
    return mSongId;
  }

  public String getSongName() {
    return mSongName;
  }

  public int getType() {
    return mType;
  }
}
