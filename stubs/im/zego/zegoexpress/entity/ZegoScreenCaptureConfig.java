// Stand-in for the Zego Express RTC SDK (not served): ZegoScreenCaptureConfig, only the members this app calls.
package im.zego.zegoexpress.entity;

public class ZegoScreenCaptureConfig {
    public boolean captureVideo;
    public boolean captureAudio;
}
