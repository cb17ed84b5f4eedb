/*
 * Holds view ids copied from R.id as static int fields for callers to read here; the class has no
 * instances.
 */
package ttcard;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class IdRes2 {
    private IdRes2() {
    }

    /**
     * Several fields come in camelCase and snake_case pairs, such as cardView and card_view. Each
     * reads its own R.id entry, so the two are separate ids, and a view is found only under the
     * one its layout declares.
     */
    public static final int cardView = R.id.cardView;
    public static final int card_view = R.id.card_view;
    public static final int firstSubTagText = R.id.firstSubTagText;
    public static final int firstTagText = R.id.firstTagText;
    public static final int fl_background = R.id.fl_background;
    public static final int iv_icon = R.id.iv_icon;
    public static final int iv_tag_icon = R.id.iv_tag_icon;
    public static final int sayingText = R.id.sayingText;
    public static final int secondSubTagText = R.id.secondSubTagText;
    public static final int secondTagText = R.id.secondTagText;
    public static final int tagIcon = R.id.tagIcon;
    public static final int tagLayout = R.id.tagLayout;
    public static final int tv_first_sub_tags = R.id.tv_first_sub_tags;
    public static final int tv_first_tag = R.id.tv_first_tag;
    public static final int tv_saying = R.id.tv_saying;
    public static final int tv_second_sub_tags = R.id.tv_second_sub_tags;
    public static final int tv_second_tag = R.id.tv_second_tag;
}
