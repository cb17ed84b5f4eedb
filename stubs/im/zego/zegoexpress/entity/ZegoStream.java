// Stand-in for the Zego Express RTC SDK (not served): ZegoStream, only the members this app calls.
package im.zego.zegoexpress.entity;

public class ZegoStream {
    public ZegoUser user;
    public String streamID;
    public String extraInfo;
}
