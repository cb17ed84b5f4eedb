package pribevel;

import com.fennevik.R;

/** Layout ids the skill release-count popup inflates (values = R.layout). */
public final class LayoutIds {
  public static final int itemViewSkillReleaseCount = R.layout.item_view_skill_release_count;
}
