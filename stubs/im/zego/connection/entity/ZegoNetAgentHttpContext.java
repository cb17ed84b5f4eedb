// Stand-in for the Zego connection SDK (im.zego.connection, not served): the answer of an agent HTTP request.
package im.zego.connection.entity;

public class ZegoNetAgentHttpContext {
    public int statusCode;
    public int errorCode;
    public String body;
}
