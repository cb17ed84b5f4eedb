// Stand-in for the Zego connection SDK (im.zego.connection, not served): the method of an agent HTTP request.
package im.zego.connection.constants;

public enum ZegoNetAgentHttpMethod {
    POST
}
