package gamecard;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class FileUtils {
    private FileUtils() {
    }

    public static final int ic_copy = R.drawable.ic_copy;
}
