package res;

import com.fennevik.R;

/** Placeholder header art of the dress-up "mine" pages. */
public final class PlaceholderIds {
  public static final int PLACEHOLDER = R.drawable.dress_up_header_mine;
}
