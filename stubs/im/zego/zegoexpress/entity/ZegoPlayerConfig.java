// Stand-in for the Zego Express RTC SDK (not served): ZegoPlayerConfig, only the members this app calls.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamResourceMode;

public class ZegoPlayerConfig {
    public String roomID;
    public ZegoCDNConfig cdnConfig;
    public ZegoStreamResourceMode resourceMode;
    public ZegoCustomPlayerResourceConfig customResourceConfig;
}
