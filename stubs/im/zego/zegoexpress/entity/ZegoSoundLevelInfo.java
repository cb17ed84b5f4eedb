// Stand-in for the Zego Express RTC SDK (not served): ZegoSoundLevelInfo, only the members this app calls.
package im.zego.zegoexpress.entity;

public class ZegoSoundLevelInfo {
    public float soundLevel;
    public int vad;
}
