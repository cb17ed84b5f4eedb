/*
 * Carries playback and scoring values: pitch, progress, total duration, song ID, state, role, a
 * time point and two scores. Some are set through setters and the rest through field access within
 * the package. Progress and total start at -1; getTotalDuration maps negatives to 0, while
 * getProcessMillis passes -1 through.
 */
package im.zego.ktv.chorus.model;

public class HostSEIInfo {

  public int getPitch() {
    return kPitchKey;
  }

  int kPitchKey;

  public long getPointTimeKey() {
    return kPointTimeKey;
  }

  public long getProcessMillis() {
    return kProgressKey;
  }

  public int getRole() {
    return kRole;
  }

  public String getSongID() {
    return kSongID;
  }

  public int getState() {
    return kState;
  }

  /**
   * Guards the -1 start value: with nothing set this returns 0 rather than -1, and a set value
   * such as 180000 comes back unchanged.
   */
  public long getTotalDuration() {
    if (kTotalKey < 0) {
      return 0;
    }
    return kTotalKey;
  }

  public int getkPitchSEI() {
    return kPitchSEI;
  }

  public int getkPreScoreKey() {
    return kPreScoreKey;
  }

  public int getkTotalScoreKey() {
    return kTotalScoreKey;
  }

  /**
   * -1 marks these two as not yet set; fields without setters can only be assigned from within the
   * package.
   */
  long kProgressKey = -1L;
  long kTotalKey = -1L;
  String kSongID = "";
  int kState;
  long kPointTimeKey;
  int kRole;

  int kPitchSEI;

  public void setPitch(int pitch) {
    kPitchKey = pitch;
  }

  public void setRole(int role) {
    kRole = role;
  }

  public void setkPreScoreKey(int kPreScoreKey) {
    this.kPreScoreKey = kPreScoreKey;
  }

  public void setkTotalScoreKey(int kTotalScoreKey) {
    this.kTotalScoreKey = kTotalScoreKey;
  }

  /** 打分需求 - 上一次打分 */
  int kPreScoreKey;
  /** 打分需求 - 总分 */
  int kTotalScoreKey;

  /**
   * Prints progress, total, song ID, state, time point, role and kPitchSEI, but not kPitchKey or
   * either score.
   */
  @Override
  public String toString() {
    return "HostSEIInfo{"
        + "kProgressKey="
        + kProgressKey
        + ", kTotalKey="
        + kTotalKey
        + ", kSongID='"
        + kSongID
        + '\''
        + ", kState="
        + kState
        + ", kPointTimeKey="
        + kPointTimeKey
        + ", kRole="
        + kRole
        + ", kPitchSEI="
        + kPitchSEI
        + '}';
  }
}
