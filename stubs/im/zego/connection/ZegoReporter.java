// Stand-in for the Zego connection SDK (im.zego.connection, not served): the event report channel; it keeps the token it is given and sends nothing.
package im.zego.connection;

public class ZegoReporter {
    private static ZegoReporter instance;
    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    public static void destroyReporter() {
        instance = null;
    }
}
