package com.cydanix.member.shitu;

import com.fennevik.R;

/**
 * Integer constants for view and resource ids used in this package. The values must match the
 * resources packaged with the app, because they are compared directly against ids returned at
 * runtime.
 */
public final class ResourceIds {
    /**
     * Every value here lies in the 2131296xxx–2131303xxx range, the id type block. Several names
     * repeat names in DrawableIds and LayoutIds with different values, so each constant must be
     * read from its own class.
     */
    public static final int onHeaderMoreClick = 2131300653;
    public static final int toggleLikeState = 2131300589;
    /**
     * In names of the form idXXXXXXXX, the suffix is the hexadecimal form of the value: 0x7f09151d
     * equals 2131301661.
     */
    public static final int id7f09151d = 2131301661;
    public static final int getVideoManagerKey = 2131298550;
    public static final int id7f0918bc = 2131302588;
    public static final int id7f0918f1 = 2131302641;
    public static final int refreshFooter = 2131300215;
    public static final int headerBinding = 2131298161;
    public static final int requestIgnoreMoment = 2131301394;
    public static final int praiseMomentRequest = 2131299748;
    public static final int decrementPraiseStatic = 2131298877;
    public static final int id7f091b31 = 2131303217;
    public static final int onThumbTouch = 2131299726;
    public static final int id7f09171e = 2131302174;
    public static final int id7f0918c2 = 2131302594;
    public static final int id7f090d8c = 2131299724;
    public static final int id7f0900cf = 2131296463;
    public static final int getListener = 2131298324;
    public static final int trackMomentSensor = 2131299656;
    public static final int callDeleteMoment = 2131298177;
    public static final int deleteMoment = 2131299336;
    public static final int bindClickListeners = 2131300644;
    public static final int onFooterCommentClick = 2131300587;
    public static final int id7f091b13 = 2131303187;
    public static final int id7f0915d7 = 2131301847;
    public static final int isViewNearBottom = 2131299725;
    public static final int comeFrom = 2131296785;
    public static final int isSelectMoment = 2131296789;
    public static final int callTrackMomentSensor = 2131298826;
    public static final int bindHeaderVisibility = 2131300645;
    public static final int id7f09154f = 2131301711;
    public static final int id7f09187b = 2131302523;
    public static final int id7f091c31 = 2131303473;
    public static final int context = 2131296733;
    public static final int id7f09150f = 2131301647;
    public static final int restoreAlphaAfterMenu = 2131301292;
    public static final int pendingDelete = 2131298167;
    public static final int id7f091b61 = 2131303265;
    public static final int id7f0914fb = 2131301627;
    public static final int callShowDeleteConfirm = 2131298210;
    public static final int bindFooterCommentListener = 2131300388;
    public static final int bindFooterPraise = 2131300544;
    public static final int callPraiseMoment = 2131298904;
    public static final int showEmojiPopup = 2131301296;
    public static final int isSelectMomentMode = 2131298863;
    public static final int showLike = 2131297398;
    public static final int id7f0918cc = 2131302604;
    public static final int cardView = 2131298086;
    public static final int getComeFrom = 2131298439;
    public static final int id7f091b32 = 2131303218;
    public static final int id7f091b4e = 2131303246;
    /**
     * This is an id constant whose value is unrelated to View.getTag(). It can be passed to
     * setTag(int, Object) as a key.
     */
    public static final int tag = 2131298070;
    public static final int id7f0918b2 = 2131302578;
    public static final int id7f09186c = 2131302508;
    public static final int getPosition = 2131298514;
    public static final int onAvatarClick = 2131300641;
    public static final int id7f09161a = 2131301914;
    public static final int id7f0914f7 = 2131301623;
    public static final int id7f091792 = 2131302290;
    public static final int id7f091509 = 2131301641;
    public static final int praiseCount = 2131298176;
    public static final int toggleLikeAndNotify = 2131300588;
    public static final int createItemView = 2131296732;
    public static final int getCardView = 2131299575;
    public static final int onSurfaceTouch = 2131299727;
    public static final int id7f09179f = 2131302303;
    public static final int id7f0918ef = 2131302639;
    public static final int getDialog = 2131298503;
    public static final int onFooterPraiseClick = 2131300560;
    public static final int showOperationDialog = 2131301338;
    /**
     * Has the same name as LayoutIds.FileUtils2 but a different value, 2131296786 here versus
     * 2131493150 there, so the two are not interchangeable.
     */
    public static final int FileUtils2 = 2131296786;
    public static final int trackDeleteMomentEvent = 2131301375;
    public static final int position = 2131298172;
    public static final int id7f09187d = 2131302525;
    public static final int id7f091b0f = 2131303183;
    public static final int callShowOperationDialog = 2131298957;
    public static final int setPendingDelete = 2131298909;
    public static final int getContext = 2131299573;
    public static final int listener = 2131297605;
    public static final int trackMomentClick = 2131299584;
    public static final int id7f091b57 = 2131303255;
    public static final int getCardBinding = 2131298233;
    public static final int id7f091b87 = 2131303303;
    public static final int restoreAlphaAfterEmojiMenu = 2131301297;
    public static final int trackClickFromType = 2131298644;
    public static final int cardBinding = 2131298087;
    public static final int id7f091af1 = 2131303153;
    public static final int getFooterBinding = 2131298311;
    public static final int showDeleteConfirm = 2131299565;
    public static final int callRequestIgnoreMoment = 2131298985;
    public static final int id7f091b9f = 2131303327;
    public static final int setPraiseCount = 2131298908;
    public static final int id7f091c22 = 2131303458;
    public static final int fromLoveSpace = 2131298033;
    public static final int videoManagerKey = 2131296741;
    public static final int callShowEmojiPopup = 2131298934;
    public static final int decrementPraise = 2131299739;
    public static final int id7f091530 = 2131301680;
    public static final int footerBinding = 2131298150;
    public static final int id7f090d9a = 2131299738;
    public static final int bindHeaderClick = 2131300610;
    public static final int getTag = 2131298526;
    public static final int getPraiseCount = 2131298494;
    public static final int callTrackDeleteMoment = 2131298967;
    public static final int isMomentClickable = 2131297604;
    public static final int id7f091b14 = 2131303188;
    public static final int id7f0917f1 = 2131302385;
    public static final int id7f091649 = 2131301961;
    public static final int id7f0901db = 2131296731;
    public static final int id7f091b30 = 2131303216;
    public static final int id7f091473 = 2131301491;
    public static final int id7f091510 = 2131301648;
    public static final int id7f091b37 = 2131303223;
    public static final int id7f091656 = 2131301974;

    // Ids the bindings of the member screens read (values from R).
    public static final int actionButton = R.id.actionButton;
    public static final int actionLayout = R.id.actionLayout;
    public static final int actionText = R.id.actionText;
    public static final int applyRecyclerView = R.id.applyRecyclerView;
    public static final int apply_background_image = R.id.apply_background_image;
    public static final int apply_close_image = R.id.apply_close_image;
    public static final int avatarImage = R.id.avatarImage;
    public static final int avatarView = R.id.avatarView;
    public static final int avatar_view = R.id.avatar_view;
    public static final int background_image = R.id.background_image;
    public static final int badgeImage = R.id.badgeImage;
    public static final int baishiRecyclerView = R.id.baishiRecyclerView;
    public static final int baishi_title_image = R.id.baishi_title_image;
    public static final int benefitImage = R.id.benefitImage;
    public static final int benefitText = R.id.benefitText;
    public static final int buttonLayout = R.id.buttonLayout;
    public static final int centerImage = R.id.centerImage;
    public static final int close_image = R.id.close_image;
    public static final int confirm_text = R.id.confirm_text;
    public static final int constraintLayout = R.id.constraintLayout;
    public static final int contentButton = R.id.contentButton;
    public static final int contentLayout = R.id.contentLayout;
    public static final int content_layout = R.id.content_layout;
    public static final int content_text = R.id.content_text;
    public static final int countText = R.id.countText;
    public static final int descText = R.id.descText;
    public static final int desc_text = R.id.desc_text;
    public static final int descriptionText = R.id.descriptionText;
    public static final int detailGroup = R.id.detailGroup;
    public static final int dialog_close_image = R.id.dialog_close_image;
    public static final int dividerView = R.id.dividerView;
    public static final int fifthStateText = R.id.fifthStateText;
    public static final int fifthText = R.id.fifthText;
    public static final int firstImage = R.id.firstImage;
    public static final int firstLayout = R.id.firstLayout;
    public static final int firstStateText = R.id.firstStateText;
    public static final int firstText = R.id.firstText;
    public static final int fleet_background_image = R.id.fleet_background_image;
    public static final int fleet_desc_text = R.id.fleet_desc_text;
    public static final int fleet_title_image = R.id.fleet_title_image;
    public static final int footerText = R.id.footerText;
    public static final int fourthStateText = R.id.fourthStateText;
    public static final int fourthText = R.id.fourthText;
    public static final int frameLayout = R.id.frameLayout;
    public static final int headerImage = R.id.headerImage;
    public static final int hintText = R.id.hintText;
    public static final int hint_text = R.id.hint_text;
    public static final int imageList = R.id.imageList;
    public static final int imageViewEighth = R.id.imageViewEighth;
    public static final int imageViewFifth = R.id.imageViewFifth;
    public static final int imageViewFirst = R.id.imageViewFirst;
    public static final int imageViewFourth = R.id.imageViewFourth;
    public static final int imageViewNinth = R.id.imageViewNinth;
    public static final int imageViewSecond = R.id.imageViewSecond;
    public static final int imageViewSeventh = R.id.imageViewSeventh;
    public static final int imageViewSixth = R.id.imageViewSixth;
    public static final int imageViewTenth = R.id.imageViewTenth;
    public static final int imageViewThird = R.id.imageViewThird;
    public static final int info_layout = R.id.info_layout;
    public static final int labelText = R.id.labelText;
    public static final int lastText = R.id.lastText;
    public static final int leftImage = R.id.leftImage;
    public static final int leftLayout = R.id.leftLayout;
    public static final int left_decor_image = R.id.left_decor_image;
    public static final int linearLayout = R.id.linearLayout;
    public static final int linearLayoutFifth = R.id.linearLayoutFifth;
    public static final int linearLayoutFirst = R.id.linearLayoutFirst;
    public static final int linearLayoutFourth = R.id.linearLayoutFourth;
    public static final int linearLayoutSecond = R.id.linearLayoutSecond;
    public static final int linearLayoutSixth = R.id.linearLayoutSixth;
    public static final int linearLayoutThird = R.id.linearLayoutThird;
    public static final int list_layout = R.id.list_layout;
    public static final int memberList = R.id.memberList;
    public static final int moreButton = R.id.moreButton;
    public static final int nameText = R.id.nameText;
    public static final int name_text = R.id.name_text;
    public static final int priceText = R.id.priceText;
    public static final int progressBar = R.id.progressBar;
    public static final int progressLayout = R.id.progressLayout;
    public static final int recyclerView = R.id.recyclerView;
    public static final int recycler_view = R.id.recycler_view;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int replyButton = R.id.replyButton;
    public static final int rewardList = R.id.rewardList;
    public static final int rewardText = R.id.rewardText;
    public static final int rightImage = R.id.rightImage;
    public static final int rightLayout = R.id.rightLayout;
    public static final int right_decor_image = R.id.right_decor_image;
    public static final int secondImage = R.id.secondImage;
    public static final int secondLayout = R.id.secondLayout;
    public static final int secondStateText = R.id.secondStateText;
    public static final int secondText = R.id.secondText;
    public static final int seventhText = R.id.seventhText;
    public static final int shifu_recycler_view = R.id.shifu_recycler_view;
    public static final int shifu_title_image = R.id.shifu_title_image;
    public static final int shifu_title_text = R.id.shifu_title_text;
    public static final int shoutu_title_image = R.id.shoutu_title_image;
    public static final int sixthStateText = R.id.sixthStateText;
    public static final int sixthText = R.id.sixthText;
    public static final int stateButton = R.id.stateButton;
    public static final int stateLayoutBottom = R.id.stateLayoutBottom;
    public static final int stateLayoutContent = R.id.stateLayoutContent;
    public static final int stateLayoutEleventh = R.id.stateLayoutEleventh;
    public static final int stateLayoutMiddle = R.id.stateLayoutMiddle;
    public static final int stateLayoutTop = R.id.stateLayoutTop;
    public static final int stateTextViewFirst = R.id.stateTextViewFirst;
    public static final int stateTextViewFourth = R.id.stateTextViewFourth;
    public static final int stateTextViewSecond = R.id.stateTextViewSecond;
    public static final int stateTextViewThird = R.id.stateTextViewThird;
    public static final int statusButton = R.id.statusButton;
    public static final int statusText = R.id.statusText;
    public static final int subtitleText = R.id.subtitleText;
    public static final int tag_layout = R.id.tag_layout;
    public static final int taskActionButton = R.id.taskActionButton;
    public static final int taskGroup = R.id.taskGroup;
    public static final int textViewEighth = R.id.textViewEighth;
    public static final int textViewFifth = R.id.textViewFifth;
    public static final int textViewFirst = R.id.textViewFirst;
    public static final int textViewFourth = R.id.textViewFourth;
    public static final int textViewNinth = R.id.textViewNinth;
    public static final int textViewSecond = R.id.textViewSecond;
    public static final int textViewSeventh = R.id.textViewSeventh;
    public static final int textViewSixth = R.id.textViewSixth;
    public static final int textViewTenth = R.id.textViewTenth;
    public static final int textViewThird = R.id.textViewThird;
    public static final int thirdImage = R.id.thirdImage;
    public static final int thirdLayout = R.id.thirdLayout;
    public static final int thirdStateText = R.id.thirdStateText;
    public static final int thirdText = R.id.thirdText;
    public static final int timeText = R.id.timeText;
    public static final int titleText = R.id.titleText;
    public static final int title_image = R.id.title_image;
    public static final int top_decor_image = R.id.top_decor_image;
    public static final int valueText = R.id.valueText;
    public static final int viewPager = R.id.viewPager;
    public static final int waitTitleText = R.id.waitTitleText;
}
