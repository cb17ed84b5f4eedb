// Stand-in for the Zego Express RTC SDK (not served): ZegoStreamRelayCDNInfo, only the members this app calls.
package im.zego.zegoexpress.entity;

public class ZegoStreamRelayCDNInfo {
    public String url;
    public int state;
    public int updateReason;
}
