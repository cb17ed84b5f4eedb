package res;

import com.fennevik.R;

/** Header art of the dress-up avatar-frame page: the mall and the "mine" variant (placeholders). */
public final class Placeholder {
  public static final int MALL = R.drawable.dress_up_header_mall;
  public static final int MINE = R.drawable.dress_up_header_mine;
}
