package res;

import com.fennevik.R;

/** Drawables of the worst-teammate dialog's action tips (values from R). */
public final class WorstTeammateTipResources {
    private WorstTeammateTipResources() {
    }

    public static final int praiseIcon = R.drawable.public_live_ic_game_praise;
    public static final int fatIcon = R.drawable.public_live_ic_game_fat;
    public static final int itemBackground = R.drawable.bg_dialog_game_action;
}
