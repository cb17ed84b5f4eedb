package proxy;

import com.shuyu.gsyvideoplayer.utils.Debuger;

import headers.HeaderInjector;

import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the same shared header map for every proxied request.
 */
public class ProxyHeaderProvider implements HeaderInjector {

    /**
     * One static mutable map shared by every instance and every URL; HashMap is not synchronized,
     * so concurrent writes need outside coordination.
     */
    public static final Map<String, String> HEADERS = new HashMap<>();

    @Override
    public Map<String, String> addHeaders(String originUrl) {
        // Logs only the header count, never the header values.
        Debuger.printfLog("****** proxy addHeaders ****** " + HEADERS.size());
        // The same map instance is returned on each call, so a caller that modifies it changes the
        // headers for all later requests.
        return HEADERS;
    }
}
