package resources;

import com.fennevik.R;

/**
 * Colour resources (R.color) of the views that read them through this holder.
 */
public final class Colors {
    public static final int avatarCircleProgress = R.color.avatar_circle_progress;

    private Colors() {
    }
}
