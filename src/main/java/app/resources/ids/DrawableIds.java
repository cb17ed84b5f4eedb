/*
 * Maps names to drawable resource ids as public int constants for use wherever a drawable id is
 * expected. The long first block holds literal numbers written in source. The later block copies
 * fields of the generated R drawable class, so those entries follow the compiled resources while
 * the literals stay as written. Nothing is computed or stored at run time, and each member is a
 * constant read directly. Many names here are also declared in the layout, style, color or
 * attribute id classes with different values.
 */
package app.resources.ids;

/**
 * 可绘制资源 ID
 */
public final class DrawableIds {

    /**
     * Each literal here is a compile-time constant, so javac copies the number into every class
     * that reads it. An edited value reaches those callers only after they are recompiled.
     */
    public static final int drawableId1 = 2131233469;

    /**
     * Nothing checks these literals against the resource table, because the compiler accepts any
     * int. A wrong number shows up only at run time, when the lookup throws
     * Resources.NotFoundException or loads some other resource.
     */
    public static final int drawableId2 = 2131231206;

    public static final int drawableId3 = 2131233509;

    public static final int drawableId4 = 2131232180;

    public static final int drawableId5 = 2131233510;

    public static final int drawableId6 = 2131233491;

    public static final int drawableId7 = 2131234567;

    public static final int drawableId8 = 2131231319;

    public static final int refreshFooter = 2131233466;

    public static final int restoreAlphaAfterMenu = 2131230854;

    public static final int drawableId11 = 2131233490;

    public static final int bindFooterCommentListener = 2131232181;

    public static final int getComeFrom = 2131231318;

    public static final int drawableId14 = 2131233498;

    public static final int callTrackMomentSensor = 2131231361;

    public static final int restoreAlphaAfterEmojiMenu = 2131233468;

    public static final int drawableId17 = 2131233479;

    public static final int bindFooterPraise = 2131232182;

    public static final int drawableId19 = 2131233511;

    public static final int drawableId20 = 2131233525;

    public static final int drawableId21 = 2131234640;

    public static final int bindHeaderClick = 2131233461;

    /**
     * LayoutIds.getDialog holds 2131494896 while this holds 2131231356. Switching an import or a
     * class prefix between the two classes changes the id silently, since both are plain ints and
     * no compile error results.
     */
    public static final int getDialog = 2131231356;

    public static final int drawableId24 = 2131233526;

    public static final int drawableId25 = 2131234575;

    public static final int drawableId26 = 2131233496;

    public static final int getPosition = 2131231357;

    public static final int drawableId28 = 2131233475;

    public static final int drawableId29 = 2131233494;

    public static final int onThumbTouch = 2131232175;

    public static final int drawableId31 = 2131234583;

    public static final int getContext = 2131231862;

    public static final int drawableId33 = 2131234622;

    public static final int drawableId34 = 2131233514;

    public static final int drawableId35 = 2131233515;

    /**
     * StyleIds also declares videoManagerKey, as 2131886935. Passing the wrong one to a drawable
     * lookup compiles fine and fails or misloads only at run time.
     */
    public static final int videoManagerKey = 2131230739;

    public static final int drawableId37 = 2131230736;

    public static final int bindClickListeners = 2131233463;

    public static final int drawableId39 = 2131234563;

    public static final int drawableId40 = 2131233502;

    public static final int deleteMoment = 2131231860;

    public static final int decrementPraiseStatic = 2131231553;

    public static final int drawableId43 = 2131233478;

    public static final int drawableId44 = 2131234641;

    public static final int getCardView = 2131231863;

    public static final int drawableId46 = 2131233519;

    public static final int isViewNearBottom = 2131232174;

    public static final int drawableId48 = 2131233527;

    public static final int drawableId49 = 2131233493;

    public static final int drawableId50 = 2131234578;

    public static final int callShowOperationDialog = 2131231558;

    public static final int drawableId52 = 2131233497;

    public static final int setPendingDelete = 2131231556;

    public static final int listener = 2131230853;

    public static final int drawableId55 = 2131233504;

    public static final int drawableId56 = 2131233506;

    public static final int drawableId57 = 2131231861;

    public static final int showDeleteConfirm = 2131234613;

    public static final int drawableId59 = 2131233481;

    public static final int drawableId60 = 2131233499;

    public static final int drawableId61 = 2131230735;

    public static final int drawableId62 = 2131231555;

    /**
     * LayoutIds.setPraiseCount is 2131494874, a different value. The shared name carries no link
     * between the two constants, so changing one leaves the other as it is.
     */
    public static final int setPraiseCount = 2131233528;

    public static final int drawableId64 = 2131230851;

    public static final int showLike = 2131232172;

    public static final int trackMomentSensor = 2131232173;

    public static final int drawableId67 = 2131233485;

    public static final int drawableId68 = 2131232178;

    public static final int decrementPraise = 2131233522;

    public static final int drawableId70 = 2131233503;

    public static final int drawableId71 = 2131233483;

    public static final int drawableId72 = 2131232184;

    public static final int onFooterCommentClick = 2131231864;

    public static final int trackMomentClick = 2131233460;

    public static final int toggleLikeState = 2131233472;

    public static final int drawableId76 = 2131233489;

    public static final int drawableId77 = 2131231359;

    /**
     * getVideoManagerKey here (2131230856) and videoManagerKey above (2131230739) are separate
     * drawable ids, not a getter and its field. Each is an independent constant.
     */
    public static final int getVideoManagerKey = 2131230856;

    public static final int cardView = 2131233477;

    public static final int drawableId80 = 2131231360;

    public static final int trackClickFromType = 2131233467;

    public static final int showEmojiPopup = 2131233473;

    public static final int drawableId83 = 2131233505;

    public static final int drawableId84 = 2131233524;

    public static final int drawableId85 = 2131233480;

    public static final int drawableId86 = 2131234620;

    public static final int drawableId87 = 2131231317;

    public static final int getListener = 2131233471;

    public static final int requestIgnoreMoment = 2131233500;

    public static final int drawableId90 = 2131233523;

    public static final int drawableId91 = 2131231859;

    public static final int callRequestIgnoreMoment = 2131234612;

    public static final int drawableId93 = 2131231554;

    public static final int callPraiseMoment = 2131231313;

    public static final int callDeleteMoment = 2131234603;

    public static final int drawableId96 = 2131233513;

    public static final int drawableId97 = 2131234582;

    public static final int drawableId98 = 2131233512;

    public static final int isSelectMomentMode = 2131231362;

    public static final int drawableId100 = 2131232177;

    public static final int drawableId101 = 2131233476;

    public static final int tag = 2131230855;

    public static final int drawableId103 = 2131233507;

    public static final int bindHeaderVisibility = 2131234577;

    public static final int drawableId105 = 2131233464;

    public static final int drawableId106 = 2131233487;

    public static final int cardBinding = 2131233516;

    public static final int onSurfaceTouch = 2131231204;

    public static final int onAvatarClick = 2131232176;

    public static final int drawableId110 = 2131233462;

    public static final int drawableId111 = 2131233518;

    public static final int onHeaderMoreClick = 2131233465;

    public static final int drawableId113 = 2131234579;

    public static final int drawableId114 = 2131234648;

    public static final int drawableId115 = 2131233486;

    public static final int drawableId116 = 2131231207;

    public static final int drawableId117 = 2131233517;

    public static final int pendingDelete = 2131231315;

    public static final int drawableId149 = 2131231205;

    public static final int drawableId119 = 2131233501;

    public static final int getCardBinding = 2131233492;

    public static final int footerBinding = 2131231314;

    public static final int drawableId122 = 2131230741;

    public static final int drawableId123 = 2131231557;

    public static final int callShowDeleteConfirm = 2131233520;

    public static final int drawableId125 = 2131233470;

    public static final int callShowEmojiPopup = 2131234580;

    public static final int drawableId127 = 2131230852;

    public static final int drawableId128 = 2131231209;

    public static final int trackDeleteMomentEvent = 2131233482;

    public static final int drawableId130 = 2131233484;

    public static final int isMomentClickable = 2131234649;

    /**
     * praiseCount also appears in LayoutIds as 2131494887. Code that reads the unqualified name
     * after a static import gets whichever class was imported.
     */
    public static final int praiseCount = 2131230850;

    public static final int drawableId133 = 2131233459;

    public static final int drawableId134 = 2131230740;

    public static final int drawableId135 = 2131234619;

    public static final int drawableId136 = 2131231858;

    public static final int isSelectMoment = 2131231358;

    public static final int toggleLikeAndNotify = 2131231316;

    /**
     * comeFrom is declared in four id classes with four values. Here it is 2131233508, in
     * LayoutIds it is 2131494871, in ColorIds it is 2131100298 and in StyleIds it is 2131886936,
     * so the class prefix alone decides the kind of resource.
     */
    public static final int comeFrom = 2131233508;

    public static final int drawableId140 = 2131233488;

    public static final int callTrackDeleteMoment = 2131230737;

    public static final int getTag = 2131233474;

    public static final int getFooterBinding = 2131230738;

    public static final int drawableId144 = 2131231208;

    public static final int drawableId145 = 2131232179;

    /**
     * createItemView exists in all five id classes. Its values are 2130970158 as an attribute,
     * 2131100295 as a color, 2131233495 here, 2131494868 as a layout and 2131886933 as a style.
     */
    public static final int createItemView = 2131233495;

    public static final int drawableId147 = 2131233521;

    public static final int context = 2131232183;

    /**
     * From here down each value is read from the generated R class instead of being typed in. If
     * that R field is renamed or removed, the line stops compiling instead of pointing at some
     * other resource.
     */
    public static final int commonDialogBackground = com.fennevik.R.drawable.common_dialog_background;

    /**
     * Several names differ from the R field they copy; for example, tabSelectedIcon reads
     * uikit_tab_selected_icon. To trace where a drawable file is used, search by the R name as
     * well as by this constant.
     */
    public static final int tabSelectedIcon = com.fennevik.R.drawable.uikit_tab_selected_icon;

    public static final int defaultAvatar = com.fennevik.R.drawable.uikit_default_avatar;

    public static final int staticAvatarBorder = com.fennevik.R.drawable.uikit_static_avatar_border;

    /**
     * This reads the same R field as PLACEHOLDER below, so the two constants always hold equal
     * values, and a comparison of ids cannot tell them apart.
     */
    public static final int uikit_placeholder_preview = com.fennevik.R.drawable.uikit_placeholder_preview;

    public static final int default_empty_icon = com.fennevik.R.drawable.default_empty_icon;

    public static final int empty_preview_icon = com.fennevik.R.drawable.empty_preview_icon;
    /**
     * fallbackImage and the entries after it follow the same pattern: each holds a single R
     * drawable field and adds no logic.
     */
    public static final int fallbackImage = com.fennevik.R.drawable.fallback_image;

    // The recharge screen's tab indicator.
    public static final int xc_tab_line_item2 = com.fennevik.R.drawable.xc_tab_line_item2;
    // The emoji panel's tab icons (UiKitEmojiView).
    public static final int hotEmojiTab = com.fennevik.R.drawable.uikit_emoji_tab_hot;
    /**
     * Each emoji tab constant reads its own R field, so a tab's icon changes only through its own
     * entry or through the resource it names.
     */
    public static final int privateChatHotTab = com.fennevik.R.drawable.uikit_emoji_tab_private_chat_hot;
    public static final int collectionTab = com.fennevik.R.drawable.uikit_emoji_tab_collection;
    public static final int normalEmojiTab = com.fennevik.R.drawable.uikit_emoji_tab_normal;

    // uikit media preview: thumbnail placeholder and the indicator dots
    public static final int PLACEHOLDER = com.fennevik.R.drawable.uikit_placeholder_preview;
    /**
     * SELECTED_MARK and UNSELECTED_MARK read two distinct R fields. Their uppercase naming differs
     * from the rest of the class, so search for both spellings when looking for users.
     */
    public static final int SELECTED_MARK = com.fennevik.R.drawable.uikit_preview_mark_selected;
    public static final int UNSELECTED_MARK = com.fennevik.R.drawable.uikit_preview_mark_unselected;
}
