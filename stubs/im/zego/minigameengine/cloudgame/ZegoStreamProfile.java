// Stand-in for the Zego mini-game SDK (im.zego.minigameengine, not served): the frame rate and bitrate range of a cloud game's stream.
package im.zego.minigameengine.cloudgame;

public class ZegoStreamProfile {
    public int fps;
    public int minBitrate;
    public int maxBitrate;
}
