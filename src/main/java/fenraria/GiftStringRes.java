package fenraria;

import com.fennevik.R;

/** String ids the gift module reads (values from R). */
public final class GiftStringRes {
    private GiftStringRes() {
    }

    public static final int noTargetMember = R.string.noTargetMember;
    public static final int roseInsufficient = R.string.roseInsufficient;
    public static final int selfGiftForbidden = R.string.selfGiftForbidden;
}
