package fenraria;

import com.fennevik.R;

/** Styleables the gift views read (values from R). */
public final class GiftStyleable {
    public static final int[] SubPanelAttrs = R.styleable.SubPanelAttrs;
    public static final int SubPanelAttrs_isBlackBg = R.styleable.SubPanelAttrs_isBlackBg;

    private GiftStyleable() {}
}
