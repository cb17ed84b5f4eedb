package pribevel;

import com.fennevik.R;

/** Drawable ids of the skill release-count popup (values = R.drawable). */
public final class DrawableIds {
  public static final int selectedCountBackground = R.drawable.skill_selected_count_background;
}
