// Stand-in for the Zego Express RTC SDK (not served): ZegoCDNConfig, only the members this app calls.
package im.zego.zegoexpress.entity;

public class ZegoCDNConfig {
    public String url;
}
