/*
 * IOException for a bad response code that keeps the code and copies of both header maps. It
 * formats all three into the message before copying.
 */
package app.download;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResponseCodeException extends IOException {
    public final int responseCode;
    public final Map<String, List<String>> requestHeaders;
    public final Map<String, List<String>> responseHeaders;

    public ResponseCodeException(int responseCode, Map<String, List<String>> requestHeaders, Map<String, List<String>> responseHeaders) {
        super(String.format("response code error: %d, \n request headers: %s \n response headers: %s", new Object[]{responseCode, requestHeaders, responseHeaders}));
        this.responseCode = responseCode;
        // Unlike response headers, request headers get no null check, so a null map fails inside
        // copyHeaders.
        this.requestHeaders = copyHeaders(requestHeaders);
        // A null response map becomes an empty map.
        this.responseHeaders = responseHeaders == null ? new HashMap<>() : copyHeaders(responseHeaders);
    }

    /**
     * Builds a new map and a new ArrayList per value, so later edits to the caller's lists are not
     * seen here. Keys and list elements are shared.
     */
    public static Map<String, List<String>> copyHeaders(Map<String, List<String>> headers) {
        HashMap<String, List<String>> copy = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }

        return copy;
    }

    public int getResponseCode() {
        return this.responseCode;
    }
}
