package res;

import com.fennevik.R;

/** Ids the worst-teammate dialog looks up (values from R). */
public final class DialogWorstTeammateTipViewIds {
    private DialogWorstTeammateTipViewIds() {
    }

    /** The container the room's action tips are added to. */
    public static final int messageContainer = R.id.tipContainer;
}
