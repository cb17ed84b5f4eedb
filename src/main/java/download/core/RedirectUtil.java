/*
 * Recognises HTTP redirect status codes and reads the redirect target from a connected response's
 * Location header.
 */
package download.core;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import com.liulishuo.okdownload.core.connection.DownloadConnection;

public class RedirectUtil {

    /**
     * Matches 300, 301, 302, 303, 307 and 308. 307 and 308 are literals because HttpURLConnection
     * defines no constants for them.
     */
    public static boolean isRedirectCode(final int responseCode) {
        return responseCode == HttpURLConnection.HTTP_MOVED_PERM
                || responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                || responseCode == HttpURLConnection.HTTP_SEE_OTHER
                || responseCode == HttpURLConnection.HTTP_MULT_CHOICE
                || responseCode == 307 /** Temporary Redirect. */
                || responseCode == 308 /** Permanent Redirect. */;
    }

    @NonNull
    public static String getRedirectLocation(final DownloadConnection.Connected response,
            final int responseCode) throws IOException {
        final String location = response.getResponseHeaderField("Location");
        // A redirect code with no Location header is treated as a protocol error. For example, 302
        // gives "Response code is 302 but can't find Location field", so the returned string is
        // never null.
        if (location == null) {
            throw new ProtocolException(
                    "Response code is " + responseCode
                            + " but can't find Location field");
        }
        return location;
    }

}
