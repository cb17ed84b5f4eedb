// Stand-in for the Zego Express RTC SDK (not served): ZegoPlayStreamQuality, only the members this app calls.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;

public class ZegoPlayStreamQuality {
    public ZegoStreamQualityLevel level;
    public double videoKBPS;
    public int peerToPeerDelay;
    public double peerToPeerPacketLostRate;
}
