package app.core2;

/**
 * Layout id of the common toast, taken from R.
 */
public final class FileDownloader {

    public static final int layoutCoreCommonToast = com.fennevik.R.layout.core_common_toast;
}
