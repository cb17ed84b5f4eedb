package app.resources.ids;

/**
 * Resource ids of the uikit views, taken from R.
 */
public final class ResourceIds {

    /** Fallback text size of UiKitSVGAImageView's dynamic text. */
    public static final int defaultTextSize = com.fennevik.R.dimen.defaultTextSize;
}
