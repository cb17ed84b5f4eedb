// Stand-in for the Zego Express RTC SDK (not served): ZegoMixerVideoConfig, only the members this app calls.
package im.zego.zegoexpress.entity;

public class ZegoMixerVideoConfig {
    public int width;
    public int height;
    public int fps;
    public int bitrate;
}
