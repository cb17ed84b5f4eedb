// Stand-in for the Zego connection SDK (im.zego.connection, not served): a name-server address of the agent.
package im.zego.connection.entity;

public class ZegoNSAddressConfig {
    public String address;
}
