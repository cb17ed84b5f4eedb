/*
 * Holds int constants: three fixed literals, plus three aliases of generated string-resource
 * fields, which follow those fields' values rather than being fixed here.
 */
package app.core2;

public final class AppStrings { 
    public static final int styleDefault = 2131820909;
    public static final int styleAlt = 2131820908;
    public static final int styleLarge = 2131820910;
    public static final int NETWORK_UNAVAILABLE = com.fennevik.R.string.network_unavailable;
    public static final int TIMEOUT_ERROR = com.fennevik.R.string.timeout_error;
    public static final int REQUEST_FAILED = com.fennevik.R.string.request_failed;
}
