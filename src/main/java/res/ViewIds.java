package res;

import com.fennevik.R;

/** Resource ids the view bindings read (values from R). */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int action_text = R.id.action_text;
    public static final int back_image = R.id.back_image;
    public static final int bottom_divider = R.id.bottom_divider;
    public static final int cancel_text = R.id.cancel_text;
    public static final int clear_image = R.id.clear_image;
    public static final int confirm_button = R.id.confirm_button;
    public static final int confirm_text = R.id.confirm_text;
    public static final int id_item = R.id.id_item;
    public static final int input_edit = R.id.input_edit;
    public static final int input_layout = R.id.input_layout;
    public static final int name_item = R.id.name_item;
    public static final int next_step_text = R.id.next_step_text;
    public static final int old_phone_edit = R.id.old_phone_edit;
    public static final int old_phone_layout = R.id.old_phone_layout;
    public static final int phone_edit = R.id.phone_edit;
    public static final int phone_title_text = R.id.phone_title_text;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int tip_text = R.id.tip_text;
    public static final int title_bar_layout = R.id.title_bar_layout;
    public static final int title_bar_text = R.id.title_bar_text;
    public static final int title_text = R.id.title_text;
    public static final int top_divider = R.id.top_divider;

    // Ids the member screens read (values from R).
    public static final int bottomSheet = R.id.bottomSheet;
    public static final int pictureSelectorContainer = R.id.pictureSelectorContainer;
    public static final int tagIcon = R.id.tagIcon;
    public static final int tagLayout = R.id.tagLayout;
    public static final int tagTitle = R.id.tagTitle;

    // Ids other parts read (values from R).
    public static final int rankFrame = R.id.rankFrame;
    public static final int medalFrame = R.id.medalFrame;
    public static final int badgeFrame = R.id.badgeFrame;
    public static final int avatarFrame = R.id.avatarFrame;
    public static final int levelFrame = R.id.levelFrame;
    public static final int crownFrame = R.id.crownFrame;
    public static final int firstIcon = R.id.firstIcon;
    public static final int secondIcon = R.id.secondIcon;
    public static final int thirdIcon = R.id.thirdIcon;
    public static final int fourthIcon = R.id.fourthIcon;
    public static final int fifthIcon = R.id.fifthIcon;
    public static final int sixthIcon = R.id.sixthIcon;
    public static final int seventhIcon = R.id.seventhIcon;
    public static final int eighthIcon = R.id.eighthIcon;
    public static final int ninthIcon = R.id.ninthIcon;
    public static final int tenthIcon = R.id.tenthIcon;
    public static final int eleventhIcon = R.id.eleventhIcon;
    public static final int twelfthIcon = R.id.twelfthIcon;
    public static final int thirteenthIcon = R.id.thirteenthIcon;
    public static final int fourteenthIcon = R.id.fourteenthIcon;
    public static final int fifteenthIcon = R.id.fifteenthIcon;
    public static final int sixteenthIcon = R.id.sixteenthIcon;
    public static final int seventeenthIcon = R.id.seventeenthIcon;
    public static final int eighteenthIcon = R.id.eighteenthIcon;
    public static final int nineteenthIcon = R.id.nineteenthIcon;
    public static final int twentiethIcon = R.id.twentiethIcon;
    public static final int headerRowOne = R.id.headerRowOne;
    public static final int headerRowTwo = R.id.headerRowTwo;
    public static final int headerRowThree = R.id.headerRowThree;
    public static final int headerRowFour = R.id.headerRowFour;
    public static final int firstText = R.id.firstText;
    public static final int secondText = R.id.secondText;
    public static final int thirdText = R.id.thirdText;
    public static final int fourthText = R.id.fourthText;
    public static final int fifthText = R.id.fifthText;
    public static final int sixthText = R.id.sixthText;
    public static final int seventhText = R.id.seventhText;
    public static final int eighthText = R.id.eighthText;
    public static final int ninthText = R.id.ninthText;
    public static final int tenthText = R.id.tenthText;
    public static final int eleventhText = R.id.eleventhText;
    public static final int receiver = R.id.receiver;
    public static final int frameLayoutFirst = R.id.frameLayoutFirst;
    public static final int frameLayoutSecond = R.id.frameLayoutSecond;
    public static final int imageFirst = R.id.imageFirst;
    public static final int imageSecond = R.id.imageSecond;
    public static final int imageThird = R.id.imageThird;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int recyclerView = R.id.recyclerView;
    public static final int titleBar = R.id.titleBar;
    public static final int textFirst = R.id.textFirst;
    public static final int textSecond = R.id.textSecond;
    public static final int textThird = R.id.textThird;
    public static final int normalRankFrame = R.id.normalRankFrame;
    public static final int normalMedalFrame = R.id.normalMedalFrame;
    public static final int normalFirstIcon = R.id.normalFirstIcon;
    public static final int normalSecondIcon = R.id.normalSecondIcon;
    public static final int normalFirstText = R.id.normalFirstText;
    public static final int normalSecondText = R.id.normalSecondText;
    public static final int normalThirdText = R.id.normalThirdText;
    public static final int normalFourthText = R.id.normalFourthText;
    public static final int bindHeaderVisibility = R.id.bindHeaderVisibility;
    public static final int costTextId = R.id.costTextId;
    public static final int giftVideoViewId = R.id.giftVideoViewId;
    public static final int imageIcon1Id = R.id.imageIcon1Id;
    public static final int skillIcon2Id = R.id.skillIcon2Id;
    public static final int skillIcon3Id = R.id.skillIcon3Id;
    public static final int skillIcon4Id = R.id.skillIcon4Id;
    public static final int skillIcon5Id = R.id.skillIcon5Id;
    public static final int skillIcon6Id = R.id.skillIcon6Id;
    public static final int skillIcon7Id = R.id.skillIcon7Id;
    public static final int skillIcon8Id = R.id.skillIcon8Id;
    public static final int skillIcon9Id = R.id.skillIcon9Id;
    public static final int skillIcon10Id = R.id.skillIcon10Id;
    public static final int skillIcon11Id = R.id.skillIcon11Id;
    public static final int skillIcon12Id = R.id.skillIcon12Id;
    public static final int imageIcon2Id = R.id.imageIcon2Id;
    public static final int leftPanelId = R.id.leftPanelId;
    public static final int rightPanelId = R.id.rightPanelId;
    public static final int skillListId = R.id.skillListId;
    public static final int countTextId = R.id.countTextId;
    public static final int nextTextId = R.id.nextTextId;
    public static final int noteTextId = R.id.noteTextId;
    public static final int tagTextId = R.id.tagTextId;
    public static final int infoText1Id = R.id.infoText1Id;
    public static final int infoText2Id = R.id.infoText2Id;
    public static final int infoText3Id = R.id.infoText3Id;
    public static final int infoText4Id = R.id.infoText4Id;
    public static final int infoText5Id = R.id.infoText5Id;
    public static final int infoText6Id = R.id.infoText6Id;
    public static final int infoText7Id = R.id.infoText7Id;
    public static final int infoText8Id = R.id.infoText8Id;
    public static final int infoText9Id = R.id.infoText9Id;
    public static final int infoText10Id = R.id.infoText10Id;
    public static final int infoText11Id = R.id.infoText11Id;
    public static final int infoText12Id = R.id.infoText12Id;
    public static final int dividerViewId = R.id.dividerViewId;
    public static final int onAvatarClick = R.id.onAvatarClick;
    public static final int rewardTitleId = R.id.rewardTitleId;
    public static final int giftIconId = R.id.giftIconId;
    public static final int rewardListId = R.id.rewardListId;
    public static final int rewardDescriptionId = R.id.rewardDescriptionId;
    public static final int isSelectMoment = R.id.isSelectMoment;
    public static final int rewardText = R.id.rewardText;
    public static final int praiseCount = R.id.praiseCount;
    public static final int arrowImage = R.id.arrowImage;
    public static final int rewardImage = R.id.rewardImage;
    public static final int checkImage = R.id.checkImage;
    public static final int lockImage = R.id.lockImage;
    public static final int badgeImage = R.id.badgeImage;
    public static final int nameText = R.id.nameText;
    public static final int levelText = R.id.levelText;
    public static final int descText = R.id.descText;

    // Ids of item_more_common (ItemMoreCommonBinding).
    public static final int moreItemImage1 = R.id.moreItemImage1;
    public static final int moreItemImage2 = R.id.moreItemImage2;
    public static final int moreItemTitleText = R.id.moreItemTitleText;
    public static final int moreItemSubtitleText = R.id.moreItemSubtitleText;
    public static final int moreItemInfoText = R.id.moreItemInfoText;
    public static final int moreItemDivider = R.id.moreItemDivider;

    // Ids of activity_account_safe (ActivityAccountSafeBinding).
    public static final int accountItem = R.id.accountItem;
    public static final int phoneItem = R.id.phoneItem;
    public static final int wechatItem = R.id.wechatItem;
    public static final int passwordItem = R.id.passwordItem;
    public static final int iconImage = R.id.iconImage;
    public static final int deleteRow = R.id.deleteRow;
    public static final int rowLayout = R.id.rowLayout;
    public static final int infoText = R.id.infoText;

    // Ids of item_rv_black_list and item_system_permission_setting.
    public static final int iconContainerId = R.id.iconContainerId;
    public static final int iconImageId = R.id.iconImageId;
    public static final int bottomDividerId = R.id.bottomDividerId;
    public static final int nameTextId = R.id.nameTextId;
    public static final int timeTextId = R.id.timeTextId;
    public static final int actionTextId = R.id.actionTextId;
    public static final int permissionIconId = R.id.permissionIconId;
    public static final int titleTextId = R.id.titleTextId;
    public static final int subtitleTextId = R.id.subtitleTextId;
    public static final int valueTextId = R.id.valueTextId;
    public static final int dividerId = R.id.dividerId;
}
