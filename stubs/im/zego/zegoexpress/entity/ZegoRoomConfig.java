// Stand-in for the Zego Express RTC SDK (not served): ZegoRoomConfig, only the members this app calls.
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
    public String token;
}
