// Stand-in for the Zego Express RTC SDK (not served): ZegoAudioEffectPlayConfig, only the members this app calls.
package im.zego.zegoexpress.entity;

public class ZegoAudioEffectPlayConfig {
    public int playCount = 1;
    public boolean isPublishOut;
}
