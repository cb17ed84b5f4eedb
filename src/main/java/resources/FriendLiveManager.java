package resources;

import com.fennevik.R;

/** String resources of the garden billboard (values from R). */
public final class FriendLiveManager {
    private FriendLiveManager() {
    }

    public static final int gradeFormatRes = R.string.garden_grade_format;
}
