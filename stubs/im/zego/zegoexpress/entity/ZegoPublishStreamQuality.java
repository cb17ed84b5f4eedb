// Stand-in for the Zego Express publish stream quality (not served).
package im.zego.zegoexpress.entity;

public class ZegoPublishStreamQuality {
    public int rtt;
    public double packetLostRate;
}
