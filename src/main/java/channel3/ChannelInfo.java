/*
 * Holds a path and a map of extra string entries in final fields; getPath exposes the path.
 */
package channel3;

import java.util.Map;

public class ChannelInfo {
    public final String path;
    public final Map<String, String> extras;

    public ChannelInfo(String path, Map<String, String> map) {
        this.path = path;
        this.extras = map;
    }

    public String getPath() {
        return this.path;
    }
}
