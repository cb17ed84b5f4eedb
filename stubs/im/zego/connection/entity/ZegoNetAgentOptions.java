// Stand-in for the Zego connection SDK (im.zego.connection, not served): who opens the agent.
package im.zego.connection.entity;

public class ZegoNetAgentOptions {
    public String userID;
    public long appID;
    public String deviceID;
}
