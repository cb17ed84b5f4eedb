package member.route;

import com.fennevik.R;

/** Resource ids the view bindings read (values from R). */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int fragmentInfoCardOther = R.layout.fragment_info_card_other;
    public static final int fragmentMemberLogout = R.layout.fragment_member_logout;

    // Ids the bindings of the member screens read (values from R).
    public static final int fragmentMemberInfo = R.layout.fragment_member_info;
    public static final int fragmentMoreTags = R.layout.fragment_more_tags;
    public static final int fragmentMemberInfoTt = R.layout.fragment_member_info_tt;
    public static final int fragmentMemberInfoTtNoclick = R.layout.fragment_member_info_tt_noclick;
    public static final int fragment_member_info_noclick = R.layout.fragment_member_info_noclick;

    // Ids the member screens read (values from R).
    public static final int memberTitleItem = R.layout.member_title_item;
}
