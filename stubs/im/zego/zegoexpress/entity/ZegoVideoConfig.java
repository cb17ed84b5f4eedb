// Stand-in for the Zego Express RTC SDK (not served): ZegoVideoConfig, only the members this app calls.
package im.zego.zegoexpress.entity;

public class ZegoVideoConfig {
    public int encodeWidth;
    public int encodeHeight;
    public int captureWidth;
    public int captureHeight;
    public int fps;
    public int bitrate;
}
