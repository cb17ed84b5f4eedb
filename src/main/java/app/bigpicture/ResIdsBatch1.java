package app.bigpicture;

import com.fennevik.R;

/** Resource ids the view bindings read (values from R). */
public final class ResIdsBatch1 {
    private ResIdsBatch1() {
    }

    public static final int fragmentInfoCardMine = R.layout.fragment_info_card_mine;

    // Ids the bindings of the member screens read (values from R).
    public static final int fragmentFacilitateRelation = R.layout.fragment_facilitate_relation;
    public static final int resId4 = R.layout.res_id4;
}
