/*
 * Lists R.id entries under identical field names, so binding code can write ViewIds.textAge
 * instead of R.id.textAge and get the same int. R.id gives one value per name across the app's
 * table, so bottomDivider and topDivider here equal the same-named fields in resources.FileUtils.
 * findViewById returns null for any of these ids when the inflated layout lacks that id.
 */
package resid;

import com.fennevik.R;

/** Resource ids the view bindings read (values from R). */
public final class ViewIds {
    /**
     * Private constructor: the class is a static holder only.
     */
    private ViewIds() {
    }

    public static final int appBar = R.id.appBar;
    public static final int avatarView = R.id.avatarView;
    public static final int bannerPager = R.id.bannerPager;
    /**
     * Same name as resources.FileUtils.bottomDivider, so both fields hold one and the same int.
     */
    public static final int bottomDivider = R.id.bottomDivider;
    public static final int collapsingToolbar = R.id.collapsingToolbar;
    public static final int frameBanner = R.id.frameBanner;
    public static final int frameBottom = R.id.frameBottom;
    public static final int frameMiddle = R.id.frameMiddle;
    public static final int frameTop = R.id.frameTop;
    public static final int giftVideoView = R.id.giftVideoView;
    public static final int headerContainer = R.id.headerContainer;
    public static final int imageArrowOne = R.id.imageArrowOne;
    public static final int imageArrowTwo = R.id.imageArrowTwo;
    public static final int imageBackground = R.id.imageBackground;
    public static final int imageBadgeOne = R.id.imageBadgeOne;
    public static final int imageBadgeTwo = R.id.imageBadgeTwo;
    public static final int imageDecorOne = R.id.imageDecorOne;
    public static final int imageDecorTwo = R.id.imageDecorTwo;
    /**
     * Alphabetical order lists the ten imageIcon ids as Eight, Five, Four, Nine, One, Seven, Six,
     * Ten, Three, Two. Match them to slots by name, not by position.
     */
    public static final int imageIconEight = R.id.imageIconEight;
    public static final int imageIconFive = R.id.imageIconFive;
    public static final int imageIconFour = R.id.imageIconFour;
    public static final int imageIconNine = R.id.imageIconNine;
    public static final int imageIconOne = R.id.imageIconOne;
    public static final int imageIconSeven = R.id.imageIconSeven;
    public static final int imageIconSix = R.id.imageIconSix;
    public static final int imageIconTen = R.id.imageIconTen;
    public static final int imageIconThree = R.id.imageIconThree;
    public static final int imageIconTwo = R.id.imageIconTwo;
    public static final int imageMessage = R.id.imageMessage;
    public static final int imageQrCode = R.id.imageQrCode;
    public static final int imageSettings = R.id.imageSettings;
    public static final int imageVipMark = R.id.imageVipMark;
    /**
     * Four layoutAction ids, One to Four, listed alphabetically as Four, One, Three, Two.
     */
    public static final int layoutActionFour = R.id.layoutActionFour;
    public static final int layoutActionOne = R.id.layoutActionOne;
    public static final int layoutActionThree = R.id.layoutActionThree;
    public static final int layoutActionTwo = R.id.layoutActionTwo;
    public static final int layoutGiftPanel = R.id.layoutGiftPanel;
    public static final int layoutHeaderBar = R.id.layoutHeaderBar;
    /**
     * Five layoutMenu ids, One to Five; here too, alphabetical order differs from numeric order.
     */
    public static final int layoutMenuFive = R.id.layoutMenuFive;
    public static final int layoutMenuFour = R.id.layoutMenuFour;
    public static final int layoutMenuOne = R.id.layoutMenuOne;
    public static final int layoutMenuThree = R.id.layoutMenuThree;
    public static final int layoutMenuTwo = R.id.layoutMenuTwo;
    public static final int layoutStatsOne = R.id.layoutStatsOne;
    public static final int layoutStatsThree = R.id.layoutStatsThree;
    public static final int layoutStatsTwo = R.id.layoutStatsTwo;
    public static final int layoutVipCard = R.id.layoutVipCard;
    public static final int recyclerMoments = R.id.recyclerMoments;
    public static final int recyclerTags = R.id.recyclerTags;
    /**
     * Five stateLayout ids, one each for the fans, follow, main, profile and wallet views.
     */
    public static final int stateLayoutFans = R.id.stateLayoutFans;
    public static final int stateLayoutFollow = R.id.stateLayoutFollow;
    public static final int stateLayoutMain = R.id.stateLayoutMain;
    public static final int stateLayoutProfile = R.id.stateLayoutProfile;
    public static final int stateLayoutWallet = R.id.stateLayoutWallet;
    public static final int svgaEffect = R.id.svgaEffect;
    public static final int textAge = R.id.textAge;
    public static final int textCoinCount = R.id.textCoinCount;
    public static final int textFansCount = R.id.textFansCount;
    public static final int textFollowCount = R.id.textFollowCount;
    public static final int textGradientTitle = R.id.textGradientTitle;
    public static final int textHeight = R.id.textHeight;
    /**
     * textIdOne/Two and textNicknameOne/Two come in pairs of separate ids. Swapping them in
     * binding code swaps which view gets which text.
     */
    public static final int textIdOne = R.id.textIdOne;
    public static final int textIdTwo = R.id.textIdTwo;
    public static final int textJob = R.id.textJob;
    public static final int textLikeCount = R.id.textLikeCount;
    public static final int textLocation = R.id.textLocation;
    public static final int textNicknameOne = R.id.textNicknameOne;
    public static final int textNicknameTwo = R.id.textNicknameTwo;
    public static final int textSignature = R.id.textSignature;
    public static final int textTagOne = R.id.textTagOne;
    public static final int textTagThree = R.id.textTagThree;
    public static final int textTagTwo = R.id.textTagTwo;
    public static final int toolbar = R.id.toolbar;
    /**
     * Same name as resources.FileUtils.topDivider, hence the same value.
     */
    public static final int topDivider = R.id.topDivider;
    public static final int viewStubEmpty = R.id.viewStubEmpty;
}
