package app.liveroom.ids;

import com.fennevik.R;

/** Drawable ids that the chat and live-room code names; each is the R entry of the same name. */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int fly_icon = R.drawable.fly_icon;
}
