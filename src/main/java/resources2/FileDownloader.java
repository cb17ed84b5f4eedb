package resources2;

/** Drawable ids of the friend apply list (values from R). */
public final class FileDownloader {
    public static final int ic_default_avatar = com.fennevik.R.drawable.ic_default_avatar;
}
