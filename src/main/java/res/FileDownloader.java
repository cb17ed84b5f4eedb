package res;

import com.fennevik.R;

/** Drawable resources of the dress-up screens' title bars (back arrow). */
public final class FileDownloader {
  public static final int backIcon = R.drawable.back;
  public static final int titleBarLeftIcon = R.drawable.back;
}
