// Stand-in for the Zego Express RTC SDK (not served): ZegoCustomPlayerResourceConfig, only the members this app calls.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoResourceType;

public class ZegoCustomPlayerResourceConfig {
    public ZegoResourceType beforePublish;
    public ZegoResourceType publishing;
    public ZegoResourceType afterPublish;
}
