// Stand-in for the Zego Express RTC SDK (not served): ZegoLogConfig, only the members this app calls.
package im.zego.zegoexpress.entity;

public class ZegoLogConfig {
    public String logPath;
    public long logSize;
}
