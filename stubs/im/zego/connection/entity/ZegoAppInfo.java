// Stand-in for the Zego connection SDK (im.zego.connection, not served): the app an agent address belongs to.
package im.zego.connection.entity;

public class ZegoAppInfo {
    public long appID;
}
