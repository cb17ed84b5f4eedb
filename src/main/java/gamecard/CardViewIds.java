/*
 * Exposes the view ids used in the gamecard package as static final fields. Each field is named
 * exactly like the R.id entry whose value it holds.
 */
package gamecard;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class CardViewIds {
    /**
     * The private constructor keeps the class from being created; it only carries constants.
     */
    private CardViewIds() {
    }

    /**
     * Both camelCase names (avatarImage, nicknameText) and snake_case names (tv_nickname,
     * iv_badge) appear. Each field still copies its own R.id entry.
     */
    public static final int avatarImage = R.id.avatarImage;
    public static final int backgroundView = R.id.backgroundView;
    public static final int infoText = R.id.infoText;
    public static final int iv_background = R.id.iv_background;
    public static final int iv_badge = R.id.iv_badge;
    public static final int iv_personal_icon = R.id.iv_personal_icon;
    public static final int iv_personal_logo = R.id.iv_personal_logo;
    public static final int logoImage = R.id.logoImage;
    public static final int nicknameText = R.id.nicknameText;
    public static final int routeText = R.id.routeText;
    public static final int tv_fixed_info = R.id.tv_fixed_info;
    public static final int tv_nickname = R.id.tv_nickname;
    public static final int tv_tags = R.id.tv_tags;
}
