// Stand-in for the Zego Express RTC SDK (not served): ZegoSoundLevelConfig, only the members this app calls.
package im.zego.zegoexpress.entity;

public class ZegoSoundLevelConfig {
    public int millisecond;
    public boolean enableVAD;
}
