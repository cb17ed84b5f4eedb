/*
 * Holds one process-wide record of the signed-in user's ID, member ID, name, avatar and role,
 * reached through getInstance and read or written through plain getters and setters. Fields start
 * as 0 or empty strings and are replaced together by either setUserInfo overload. removeUserInfo
 * clears only some of them. The setters use no locking, so a reader on another thread may see a
 * mix of old and new values during an update.
 */
package im.zego.ktv.chorus.manager;

public class UserManager {

  private static volatile UserManager singleton;

  private UserManager() {}

  /**
   * Double-checked locking: the volatile field lets the unlocked first check skip the lock once
   * the instance exists. The second check inside the lock stops two racing threads from each
   * creating one.
   */
  public static UserManager getInstance() {
    if (singleton == null) {
      synchronized (UserManager.class) {
        if (singleton == null) {
          singleton = new UserManager();
        }
      }
    }
    return singleton;
  }

  private long mUserID = 0;
  private String mMemberID = "";
  private String mUserName = "";
  private String mAvatar = "";
  private int role = 0;

  public String getAvatar() {
    return mAvatar;
  }

  public int getRole() {
    return role;
  }

  public long getUserID() {
    return mUserID;
  }

  public String getUserName() {
    return mUserName;
  }

  public String getmMemberID() {
    return mMemberID;
  }

  /**
   * Resets ID, name and avatar to their starting values; member ID and role keep whatever was last
   * set.
   */
  public void removeUserInfo() {
    setUserID(0);
    setUserName("");
    setAvatar("");
  }

  public void setAvatar(String avatar) {
    mAvatar = avatar;
  }

  public void setRole(int role) {
    this.role = role;
  }

  public void setUserID(long userID) {
    mUserID = userID;
  }

  /**
   * Stores the user info.
   *
   * @param avatar Url of head portrait
   */
  public void setUserInfo(long userID, String userName, String avatar) {
    setUserID(userID);
    setUserName(userName);
    setAvatar(avatar);
  }

  public void setUserName(String userName) {
    mUserName = userName;
  }

  public void setmMemberID(String mMemberID) {
    this.mMemberID = mMemberID;
  }

  /**
   * Unlike the three-argument overload, this one also stores the member ID.
   */
  public void setUserInfo(long user_id, String member_id, String user_name, String avatar_url) {
    setmMemberID(member_id);
    setUserID(user_id);
    setUserName(user_name);
    setAvatar(avatar_url);
  }
}
