// Stand-in for the Zego mini-game SDK (im.zego.minigameengine, not served): the signed-in user the games see.
package im.zego.minigameengine;

public class DalnoNiaUserInfo {
    public String userID;
    public String userName;
    public String avatar;

    public DalnoNiaUserInfo(String userID, String userName, String avatar) {
        this.userID = userID;
        this.userName = userName;
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        return "DalnoNiaUserInfo{userID='" + userID + "', userName='" + userName + "'}";
    }
}
