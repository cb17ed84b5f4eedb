package res;

import com.fennevik.R;

/** The gift wall setting dialog's check icons (the same selected/unselected art as resources.DrawableTable). */
public final class AppConfigProvider {
  public static final int selectedIcon = R.drawable.icon_selected;
  public static final int unselectedIcon = R.drawable.icon_unselected;
}
