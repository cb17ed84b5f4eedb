// Stand-in for the Zego Express RTC SDK (not served): ZegoPublisherConfig, only the members this app calls.
package im.zego.zegoexpress.entity;

public class ZegoPublisherConfig {
    public String roomID;
    public int forceSynchronousNetworkTime;
}
