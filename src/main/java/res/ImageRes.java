package res;

import com.fennevik.R;

/** Placeholder header art of the dress-up "mine" pages. */
public final class ImageRes {
  public static final int PLACEHOLDER = R.drawable.dress_up_header_mine;
  public static final int mallBackground = R.drawable.dress_up_header_mall;
  public static final int mineBackground = R.drawable.dress_up_header_mine;
}
