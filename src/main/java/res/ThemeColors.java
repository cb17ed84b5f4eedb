package res;

import com.fennevik.R;

/** Colour resources of the dress-up screens' title bars (DressUpMallFragment, DressUpMineFragment). */
public final class ThemeColors {
  public static final int barBackgroundColor = R.color.dress_up_title_bar_background;
  public static final int titleBarBackgroundColor = R.color.dress_up_title_bar_background;
  public static final int titleTextColor = R.color.dress_up_title_text;
}
