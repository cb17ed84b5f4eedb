// Stand-in for the Zego connection SDK (im.zego.connection, not served): how the agent resolves its servers.
package im.zego.connection.constants;

public enum ZegoDnsStrategy {
    DEFAULT
}
