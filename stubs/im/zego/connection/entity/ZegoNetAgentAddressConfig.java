// Stand-in for the Zego connection SDK (im.zego.connection, not served): the agent's server addresses.
package im.zego.connection.entity;

public class ZegoNetAgentAddressConfig {
    public String address;
}
