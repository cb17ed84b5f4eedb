package app.endpoints;

/**
 * Supplies the https scheme prefix that Endpoints reads once at initialization.
 */
public class Scheme {
    public static String scheme = "https" + "://";
}
