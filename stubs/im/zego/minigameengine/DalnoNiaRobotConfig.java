// Stand-in for the Zego mini-game SDK (im.zego.minigameengine, not served): the robots' settings that the host gives a game.
package im.zego.minigameengine;

public class DalnoNiaRobotConfig {
    public int robotLevel;
    public String robotName;
    public String robotAvatar;
    public int useRobotAfterSeconds;
    public long minCoin;
    public long maxCoin;
}
