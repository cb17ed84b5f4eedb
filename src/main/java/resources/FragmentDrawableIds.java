/*
 * Five drawable ids: three guard_top variants (empty, mystery, normal) and the second and third
 * guard_rank images.
 */
package resources;

import com.fennevik.R;

/** Guard wall row art (values = R.drawable; placeholder shapes). */
public final class FragmentDrawableIds {
  public static final int guard_top_empty = R.drawable.guard_top_empty;
  public static final int guard_top_mystery = R.drawable.guard_top_mystery;
  public static final int guard_top_normal = R.drawable.guard_top_normal;
  public static final int guard_rank_second = R.drawable.guard_rank_second;
  public static final int guard_rank_third = R.drawable.guard_rank_third;
}
