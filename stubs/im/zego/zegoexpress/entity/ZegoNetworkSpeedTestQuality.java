// Stand-in for the Zego Express network speed test quality (not served).
package im.zego.zegoexpress.entity;

public class ZegoNetworkSpeedTestQuality {
    public int connectCost;
    public int rtt;
    public double packetLostRate;
}
