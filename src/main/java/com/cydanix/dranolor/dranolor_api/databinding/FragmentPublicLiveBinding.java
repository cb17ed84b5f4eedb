/*
 * Gives the public live room screen one object that holds a typed reference to each view of a
 * single inflated layout, so callers use fields instead of repeated id lookups. Control enters
 * through inflate, which inflates the layout and hands its root to bind, or directly through bind
 * when the view tree already exists. bind looks up each id under the root in a fixed order and
 * passes the results to the constructor. It then fills ten more non-final fields on the new object
 * with a second round of lookups. The first id that finds no view stops everything with an
 * exception naming that id, so a bind caller gets either a fully populated object or nothing.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import com.fennevik.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.activities.MidAutumnBoxView;
import com.cydanix.dranolor.dranolor_api.component.view.RoomRewardView;
import com.cydanix.dranolor.dranolor_api.family.redpackage.FamilyRedPackageView;
import com.cydanix.dranolor.dranolor_api.fleet.view.PublicLiveFleetTaskEnterView;
import com.cydanix.dranolor.dranolor_api.game.view.GameCustomOverlayView;
import com.cydanix.dranolor.dranolor_api.game.view.TTGameOverlayView;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.pk.view.PKFamilyCountDownView;
import com.cydanix.dranolor.dranolor_api.pretendcp.view.PublicLivePretendCpAnnounceEffectContainer;
import com.cydanix.dranolor.dranolor_api.view.FamilyRoomListEnterView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveActivityBannerView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveAddApplyView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveBannerView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveBottomGameView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveEnterViewContainer;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveHeartQuickRewardView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveHeartView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveInputView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveKtvEncourageView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMemberListView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMessageView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMountEffectView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMusicPlayView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveRedEnvelopeView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveRedPackageView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveTaskInfoEnterView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveTopView;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveWeddingBlessValueView;
import com.cydanix.dranolor.dranolor_api.view.baojun.PublicLiveLittleBaoJunView;
import com.cydanix.dranolor.dranolor_api.view.ktvrain.PublicLiveKtvPopularRankView;
import com.cydanix.dranolor.dranolor_api.view.packetrain.PublicLivePacketRainCountDownScreenView;
import com.cydanix.dranolor.dranolor_api.view.packetrain.PublicLiveRedPacketRainCountDownViewNewYear;
import com.velneto.game.mining.view.MiningGameNotifyViewForLive;
import com.daltavia.business.gift.common.widget.GiftRepeatClickView;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.UikitDragFrameLayout;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Implements ViewBinding, whose only contract is getRoot; everything else is fields filled once
 * per bind call. Most fields are final and set through the constructor, while the trailing group
 * is assigned after construction inside bind, which is why those fields are not final.
 */
public final class FragmentPublicLiveBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is the same object bind received, narrowed to RelativeLayout,
   * and getRoot returns it unchanged.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PublicLiveActivityBannerView activityBannerView;

  @NonNull
  public final PublicLiveAddApplyView addApplyView;

  @NonNull
  public final StateLinearLayout addContainer;

  @NonNull
  public final PublicLiveBannerView bannerView;

  @NonNull
  public final PublicLiveLittleBaoJunView bjRewardLayout;

  @NonNull
  public final PublicLiveBottomGameView bottomGameView;

  /**
   * Shares its class with svgaImageView further down; the two come from different ids, so each
   * must be looked up under its own id.
   */
  @NonNull
  public final UiKitSVGAImageView bottomGamePopSvgaView;

  @NonNull
  public final FrameLayout chatBetweenRoomContainer;

  @NonNull
  public final FrameLayout chatReViewContainer;

  @NonNull
  public final PublicLiveKtvEncourageView ktvEncourageView;

  @NonNull
  public final PublicLiveEnterViewContainer enterViewContainer;

  @NonNull
  public final FamilyRedPackageView familyRedPackageView;

  @NonNull
  public final FamilyRoomListEnterView familyRoomListEnterView;

  @NonNull
  public final FrameLayout frEnterAnim;

  @NonNull
  public final FrameLayout frFullscreenInfo;

  @NonNull
  public final FrameLayout frMyWeddingTalk;

  @NonNull
  public final UikitDragFrameLayout giftAnimContainer;

  @NonNull
  public final PublicLiveFleetTaskEnterView guardianTaskEnterView;

  /**
   * A ViewStub placeholder: nothing from its target layout exists until inflate() is called on it.
   * After inflating, the stub removes itself from the hierarchy, so this field then points at a
   * detached view and a second inflate() throws IllegalStateException. Keep the view returned by
   * inflate() rather than going back through this field.
   */
  @NonNull
  public final ViewStub guideAddPlaymate;

  /**
   * Same ViewStub rules as guideAddPlaymate: inflate it at most once and keep the view that
   * inflate() returns.
   */
  @NonNull
  public final ViewStub guideAddPlaymateWidget;

  @NonNull
  public final FrameLayout guideGameContainer;

  @NonNull
  public final FrameLayout guideGiftContainer;

  /**
   * Same class as the late-bound gameCustomOverlayView but a different id, so the two fields hold
   * separate instances.
   */
  @NonNull
  public final GameCustomOverlayView guideOverlayView;

  @NonNull
  public final FrameLayout guideTagContainer;

  @NonNull
  public final FrameLayout heartAnimContainer;

  @NonNull
  public final GiftRepeatClickView heartGiftRepeatClickView;

  @NonNull
  public final PublicLiveHeartView heartView;

  /**
   * Holds a nested binding object rather than a View. bind creates it from the included layout's
   * root, so views inside that include are reached through this object's own fields.
   */
  @NonNull
  public final PririLixAddPlaymateInRoomBinding includePririLix;

  @NonNull
  public final PublicLiveInputView inputView;

  /**
   * Seven ImageView fields follow in a row with one shared type. In the constructor and in bind's
   * constructor call, only argument position keeps them apart, so reordering one of them still
   * compiles but wires the wrong view.
   */
  @NonNull
  public final ImageView inputViewBottomBar;

  @NonNull
  public final ImageView inputViewBottomGift;

  @NonNull
  public final ImageView inputViewBottomGroup;

  @NonNull
  public final ImageView inputViewBottomReport;

  @NonNull
  public final ImageView inputViewBottomShare;

  @NonNull
  public final ImageView inputViewBottomShut;

  @NonNull
  public final ImageView inputViewGameBack;

  @NonNull
  public final FrameLayout inputViewIMFrame;

  @NonNull
  public final PublicLiveKtvPopularRankView ktvMatchRecordView;

  @NonNull
  public final FrameLayout longRedEnvelopeViewContainer;

  @NonNull
  public final FrameLayout newPacketTopLayout;

  /**
   * Same class as familyRoomListEnterView but bound from the notice_container id. Because both
   * fields share a type, exchanging the two ids in bind would raise no ClassCastException and
   * would go unnoticed at run time.
   */
  @NonNull
  public final FamilyRoomListEnterView noticeContainer;

  @NonNull
  public final PublicLiveTaskInfoEnterView publicLiveTaskInfoEnterView;

  @NonNull
  public final StateConstraintLayout rightContainer;

  @NonNull
  public final LinearLayout rlBottom;

  /**
   * Typed as plain View, so whatever class the layout gives room_divider is accepted without a
   * cast failure.
   */
  @NonNull
  public final View roomDivider;

  @NonNull
  public final PublicLiveMemberListView rvMembers;

  @NonNull
  public final PublicLiveMessageView rvMessage;

  @NonNull
  public final MidAutumnBoxView rvMoonCake;

  @NonNull
  public final MiningGameNotifyViewForLive rvMoonMining;

  @NonNull
  public final PublicLiveMountEffectView rvMountEffect;

  @NonNull
  public final PublicLiveMusicPlayView rvMusicPlay;

  @NonNull
  public final PublicLiveRedPacketRainCountDownViewNewYear rvNewYearCountdown;

  @NonNull
  public final PublicLivePacketRainCountDownScreenView rvPacketRainCountdown;

  @NonNull
  public final PKFamilyCountDownView rvPkfamilyCountdown;

  @NonNull
  public final PublicLivePretendCpAnnounceEffectContainer rvPretendCpAnnounceEffect;

  @NonNull
  public final ConstraintLayout scTopButtons;

  /**
   * Another lazy ViewStub: bind only finds the stub while it is still in the tree, and whatever it
   * inflates has to be kept from the inflate() result.
   */
  @NonNull
  public final ViewStub showRewardViewStub;

  @NonNull
  public final PublicLiveHeartQuickRewardView similarCoupleQuickRewardView;

  @NonNull
  public final PublicLiveRedEnvelopeView similarCoupleRedEnvelopeView;

  @NonNull
  public final PublicLiveRedPackageView similarCoupleRedpackageLayoutView;

  @NonNull
  public final StateTextView stvKtvMatchVote;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RoomRewardView cydanixRewardView;

  @NonNull
  public final RecyclerView cydanixRvAnimation;

  /**
   * Also returned by getTopView, which adds no lookup of its own and hands back this same
   * instance.
   */
  @NonNull
  public final PublicLiveTopView cydanixTopViewLayout;

  @NonNull
  public final TTGameOverlayView tvOverlay;

  @NonNull
  public final TextView tvPublicLiveKtvScoreText;

  @NonNull
  public final TextView tvPublicLiveKtvVoteText;

  @NonNull
  public final StateTextView tvRemainTime;

  @NonNull
  public final StateTextView tvTimeLabel;

  @NonNull
  public final StateTextView tvVoteNum;

  /**
   * This field and the stub fields below it all follow the ViewStub rule described at
   * guideAddPlaymate: one inflate() each, then keep the returned view.
   */
  @NonNull
  public final ViewStub vsAudiencePhoto;

  @NonNull
  public final ViewStub vsForbidden;

  @NonNull
  public final ViewStub vsGameVoice;

  @NonNull
  public final ViewStub vsInputInfoLayout;

  @NonNull
  public final ViewStub vsKtvMarch;

  @NonNull
  public final ViewStub vsMixVoice;

  @NonNull
  public final ViewStub vsPrankPhoneLayout;

  @NonNull
  public final ViewStub vsRandomBlindBox;

  @NonNull
  public final ViewStub vsRankSeatLayout;

  @NonNull
  public final ViewStub vsRoomNewRankYear;

  @NonNull
  public final ViewStub vsVideoVoice;

  @NonNull
  public final ViewStub vsVoteResultSlip;

  @NonNull
  public final ViewStub vsVoteTopic;

  @NonNull
  public final ViewStub vsWeddingLevel;

  @NonNull
  public final ViewStub vsWeddingLevelContribute;

  @NonNull
  public final PublicLiveWeddingBlessValueView weddingBlessLayout;

  /**
   * The last constructor-assigned field. Everything declared after it is written only inside bind,
   * once the object already exists.
   */
  @NonNull
  public final FrameLayout weddingAnimContainer;
  /** Bound in bind() after construction. */
  @NonNull
  public FrameLayout gameFrame;

  /**
   * Written only by bind, in the second-to-last lookup of the late group. A binding built directly
   * through the public constructor leaves it null until something assigns it.
   */
  @NonNull
  public TextView roomRewardTV;

  /**
   * Written only by bind, and it is the final lookup before bind returns. When room_reward_tips is
   * absent, bind throws after every other view has already been found.
   */
  @NonNull
  public ImageView roomRewardTips;

  /** Bound in bind() after construction. */
  @NonNull
  public View gameBackgroundView;

  /** Bound in bind() after construction. */
  @NonNull
  public GameCustomOverlayView gameCustomOverlayView;

  /** Bound in bind() after construction. */
  @NonNull
  public TextView titleTextView;

  /** Bound in bind() after construction. */
  @NonNull
  public UiKitSVGAImageView svgaImageView;

  /** Bound in bind() after construction. */
  @NonNull
  public FrameLayout bottomFrame;

  /** Bound in bind() after construction. */
  @NonNull
  public FrameLayout bottomOverlayFrame;

  /** Bound in bind() after construction. */
  @NonNull
  public LinearLayout llShakeLottery;


  public FragmentPublicLiveBinding(@NonNull RelativeLayout rootView,
      @NonNull PublicLiveActivityBannerView activityBannerView,
      @NonNull PublicLiveAddApplyView addApplyView, @NonNull StateLinearLayout addContainer,
      @NonNull PublicLiveBannerView bannerView, @NonNull PublicLiveLittleBaoJunView bjRewardLayout,
      @NonNull PublicLiveBottomGameView bottomGameView,
      @NonNull UiKitSVGAImageView bottomGamePopSvgaView,
      @NonNull FrameLayout chatBetweenRoomContainer, @NonNull FrameLayout chatReViewContainer,
      @NonNull PublicLiveKtvEncourageView ktvEncourageView,
      @NonNull PublicLiveEnterViewContainer enterViewContainer,
      @NonNull FamilyRedPackageView familyRedPackageView,
      @NonNull FamilyRoomListEnterView familyRoomListEnterView,
      @NonNull FrameLayout frEnterAnim, @NonNull FrameLayout frFullscreenInfo,
      @NonNull FrameLayout frMyWeddingTalk, @NonNull UikitDragFrameLayout giftAnimContainer,
      @NonNull PublicLiveFleetTaskEnterView guardianTaskEnterView,
      @NonNull ViewStub guideAddPlaymate, @NonNull ViewStub guideAddPlaymateWidget,
      @NonNull FrameLayout guideGameContainer, @NonNull FrameLayout guideGiftContainer,
      @NonNull GameCustomOverlayView guideOverlayView, @NonNull FrameLayout guideTagContainer,
      @NonNull FrameLayout heartAnimContainer,
      @NonNull GiftRepeatClickView heartGiftRepeatClickView,
      @NonNull PublicLiveHeartView heartView,
      @NonNull PririLixAddPlaymateInRoomBinding includePririLix,
      @NonNull PublicLiveInputView inputView, @NonNull ImageView inputViewBottomBar,
      @NonNull ImageView inputViewBottomGift, @NonNull ImageView inputViewBottomGroup,
      @NonNull ImageView inputViewBottomReport, @NonNull ImageView inputViewBottomShare,
      @NonNull ImageView inputViewBottomShut, @NonNull ImageView inputViewGameBack,
      @NonNull FrameLayout inputViewIMFrame,
      @NonNull PublicLiveKtvPopularRankView ktvMatchRecordView,
      @NonNull FrameLayout longRedEnvelopeViewContainer,
      @NonNull FrameLayout newPacketTopLayout,
      @NonNull FamilyRoomListEnterView noticeContainer,
      @NonNull PublicLiveTaskInfoEnterView publicLiveTaskInfoEnterView,
      @NonNull StateConstraintLayout rightContainer, @NonNull LinearLayout rlBottom,
      @NonNull View roomDivider, @NonNull PublicLiveMemberListView rvMembers,
      @NonNull PublicLiveMessageView rvMessage, @NonNull MidAutumnBoxView rvMoonCake,
      @NonNull MiningGameNotifyViewForLive rvMoonMining,
      @NonNull PublicLiveMountEffectView rvMountEffect,
      @NonNull PublicLiveMusicPlayView rvMusicPlay,
      @NonNull PublicLiveRedPacketRainCountDownViewNewYear rvNewYearCountdown,
      @NonNull PublicLivePacketRainCountDownScreenView rvPacketRainCountdown,
      @NonNull PKFamilyCountDownView rvPkfamilyCountdown,
      @NonNull PublicLivePretendCpAnnounceEffectContainer rvPretendCpAnnounceEffect,
      @NonNull ConstraintLayout scTopButtons, @NonNull ViewStub showRewardViewStub,
      @NonNull PublicLiveHeartQuickRewardView similarCoupleQuickRewardView,
      @NonNull PublicLiveRedEnvelopeView similarCoupleRedEnvelopeView,
      @NonNull PublicLiveRedPackageView similarCoupleRedpackageLayoutView,
      @NonNull StateTextView stvKtvMatchVote, @NonNull TextView textView,
      @NonNull RoomRewardView cydanixRewardView, @NonNull RecyclerView cydanixRvAnimation,
      @NonNull PublicLiveTopView cydanixTopViewLayout, @NonNull TTGameOverlayView tvOverlay,
      @NonNull TextView tvPublicLiveKtvScoreText, @NonNull TextView tvPublicLiveKtvVoteText,
      @NonNull StateTextView tvRemainTime, @NonNull StateTextView tvTimeLabel,
      @NonNull StateTextView tvVoteNum, @NonNull ViewStub vsAudiencePhoto,
      @NonNull ViewStub vsForbidden, @NonNull ViewStub vsGameVoice,
      @NonNull ViewStub vsInputInfoLayout, @NonNull ViewStub vsKtvMarch,
      @NonNull ViewStub vsMixVoice, @NonNull ViewStub vsPrankPhoneLayout,
      @NonNull ViewStub vsRandomBlindBox, @NonNull ViewStub vsRankSeatLayout,
      @NonNull ViewStub vsRoomNewRankYear, @NonNull ViewStub vsVideoVoice,
      @NonNull ViewStub vsVoteResultSlip, @NonNull ViewStub vsVoteTopic,
      @NonNull ViewStub vsWeddingLevel, @NonNull ViewStub vsWeddingLevelContribute,
      @NonNull PublicLiveWeddingBlessValueView weddingBlessLayout,
      @NonNull FrameLayout weddingAnimContainer) {
    // The order of these assignments has no effect; each field depends only on its own parameter.
    this.rootView = rootView;
    this.activityBannerView = activityBannerView;
    this.addApplyView = addApplyView;
    this.addContainer = addContainer;
    this.bannerView = bannerView;
    this.bjRewardLayout = bjRewardLayout;
    this.bottomGameView = bottomGameView;
    this.bottomGamePopSvgaView = bottomGamePopSvgaView;
    this.chatBetweenRoomContainer = chatBetweenRoomContainer;
    this.chatReViewContainer = chatReViewContainer;
    this.ktvEncourageView = ktvEncourageView;
    this.enterViewContainer = enterViewContainer;
    this.familyRedPackageView = familyRedPackageView;
    this.familyRoomListEnterView = familyRoomListEnterView;
    this.frEnterAnim = frEnterAnim;
    this.frFullscreenInfo = frFullscreenInfo;
    this.frMyWeddingTalk = frMyWeddingTalk;
    this.giftAnimContainer = giftAnimContainer;
    this.guardianTaskEnterView = guardianTaskEnterView;
    this.guideAddPlaymate = guideAddPlaymate;
    this.guideAddPlaymateWidget = guideAddPlaymateWidget;
    this.guideGameContainer = guideGameContainer;
    this.guideGiftContainer = guideGiftContainer;
    this.guideOverlayView = guideOverlayView;
    this.guideTagContainer = guideTagContainer;
    this.heartAnimContainer = heartAnimContainer;
    this.heartGiftRepeatClickView = heartGiftRepeatClickView;
    this.heartView = heartView;
    // Stores the nested binding that bind built from the included view, not the included View
    // itself.
    this.includePririLix = includePririLix;
    this.inputView = inputView;
    this.inputViewBottomBar = inputViewBottomBar;
    this.inputViewBottomGift = inputViewBottomGift;
    this.inputViewBottomGroup = inputViewBottomGroup;
    this.inputViewBottomReport = inputViewBottomReport;
    this.inputViewBottomShare = inputViewBottomShare;
    this.inputViewBottomShut = inputViewBottomShut;
    this.inputViewGameBack = inputViewGameBack;
    this.inputViewIMFrame = inputViewIMFrame;
    this.ktvMatchRecordView = ktvMatchRecordView;
    this.longRedEnvelopeViewContainer = longRedEnvelopeViewContainer;
    this.newPacketTopLayout = newPacketTopLayout;
    this.noticeContainer = noticeContainer;
    this.publicLiveTaskInfoEnterView = publicLiveTaskInfoEnterView;
    this.rightContainer = rightContainer;
    this.rlBottom = rlBottom;
    this.roomDivider = roomDivider;
    this.rvMembers = rvMembers;
    this.rvMessage = rvMessage;
    this.rvMoonCake = rvMoonCake;
    this.rvMoonMining = rvMoonMining;
    this.rvMountEffect = rvMountEffect;
    this.rvMusicPlay = rvMusicPlay;
    this.rvNewYearCountdown = rvNewYearCountdown;
    this.rvPacketRainCountdown = rvPacketRainCountdown;
    this.rvPkfamilyCountdown = rvPkfamilyCountdown;
    this.rvPretendCpAnnounceEffect = rvPretendCpAnnounceEffect;
    this.scTopButtons = scTopButtons;
    this.showRewardViewStub = showRewardViewStub;
    this.similarCoupleQuickRewardView = similarCoupleQuickRewardView;
    this.similarCoupleRedEnvelopeView = similarCoupleRedEnvelopeView;
    this.similarCoupleRedpackageLayoutView = similarCoupleRedpackageLayoutView;
    this.stvKtvMatchVote = stvKtvMatchVote;
    this.textView = textView;
    this.cydanixRewardView = cydanixRewardView;
    this.cydanixRvAnimation = cydanixRvAnimation;
    this.cydanixTopViewLayout = cydanixTopViewLayout;
    this.tvOverlay = tvOverlay;
    this.tvPublicLiveKtvScoreText = tvPublicLiveKtvScoreText;
    this.tvPublicLiveKtvVoteText = tvPublicLiveKtvVoteText;
    this.tvRemainTime = tvRemainTime;
    this.tvTimeLabel = tvTimeLabel;
    this.tvVoteNum = tvVoteNum;
    this.vsAudiencePhoto = vsAudiencePhoto;
    this.vsForbidden = vsForbidden;
    this.vsGameVoice = vsGameVoice;
    this.vsInputInfoLayout = vsInputInfoLayout;
    this.vsKtvMarch = vsKtvMarch;
    this.vsMixVoice = vsMixVoice;
    this.vsPrankPhoneLayout = vsPrankPhoneLayout;
    this.vsRandomBlindBox = vsRandomBlindBox;
    this.vsRankSeatLayout = vsRankSeatLayout;
    this.vsRoomNewRankYear = vsRoomNewRankYear;
    this.vsVideoVoice = vsVideoVoice;
    this.vsVoteResultSlip = vsVoteResultSlip;
    this.vsVoteTopic = vsVoteTopic;
    this.vsWeddingLevel = vsWeddingLevel;
    this.vsWeddingLevelContribute = vsWeddingLevelContribute;
    this.weddingBlessLayout = weddingBlessLayout;
    // The ten late fields are deliberately not touched here; bind assigns them after this
    // constructor returns.
    this.weddingAnimContainer = weddingAnimContainer;
  }


  /** The room's top bar under the name its collectors use (the same view as cydanixTopViewLayout). */
  @NonNull
  public PublicLiveTopView getTopView() {
    // Returns the existing field without any lookup, so it costs nothing and always matches
    // cydanixTopViewLayout.
    return cydanixTopViewLayout;
  }
  /**
   * Overrides ViewBinding.getRoot with a RelativeLayout return type, so callers get the narrower
   * type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the view bind received, so for a binding made by inflate it is the freshly inflated
    // layout root.
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one call. parent is used when inflating, and it must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentPublicLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent
    // without adding the view to it. The call then returns the inflated layout root rather than
    // parent, which is the root that bind expects.
    View root = inflater.inflate(ResourceIds2.fragment_public_live, parent, false);
    // Attachment happens only after inflation and only on request. With attachToParent false the
    // caller decides when and where the root is added.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind depends only on the view tree under root, not on whether root is attached, so binding
    // after addView gives the same result as binding before it.
    return bind(root);
  }

  /**
   * Builds a binding from an existing view tree. It throws NullPointerException naming the first
   * id that finds no view, or ClassCastException if a found view or the root is not of the
   * expected class.
   */
  @NonNull
  public static FragmentPublicLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The labelled block gives every failed lookup one exit: break jumps to the error code after
    // the block. The only normal way out is the return at the end of the block, so the error code
    // runs only after a break.
    missingId: {
      id = DranoLorApiConstants.activity_banner_view;
      // findChildViewById is generic, and assigning its result to a typed local inserts a cast. A
      // view with this id but of another class therefore fails here with ClassCastException, not
      // with the missing-view message.
      PublicLiveActivityBannerView activityBannerView = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout lacks activity_banner_view, id still holds that constant when the
      // break runs. The error message then names activity_banner_view, and no later id is looked
      // up at all.
      if (activityBannerView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.add_apply_view;
      PublicLiveAddApplyView addApplyView = ViewBindings.findChildViewById(rootView, id);
      if (addApplyView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.add_container;
      StateLinearLayout addContainer = ViewBindings.findChildViewById(rootView, id);
      if (addContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.banner_view;
      PublicLiveBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.bj_reward_layout;
      PublicLiveLittleBaoJunView bjRewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (bjRewardLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.bottom_game_view;
      PublicLiveBottomGameView bottomGameView = ViewBindings.findChildViewById(rootView, id);
      if (bottomGameView == null) {
        break missingId;
      }

      // Looked up by a different id than the late svga_image_view lookup, although both views
      // share the UiKitSVGAImageView class.
      id = DranoLorApiConstants.bottom_game_pop_svga_view;
      UiKitSVGAImageView bottomGamePopSvgaView = ViewBindings.findChildViewById(rootView, id);
      if (bottomGamePopSvgaView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.chat_between_room_container;
      FrameLayout chatBetweenRoomContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatBetweenRoomContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.chat_re_view_container;
      FrameLayout chatReViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatReViewContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.ktv_encourage_view;
      PublicLiveKtvEncourageView ktvEncourageView = ViewBindings.findChildViewById(rootView, id);
      if (ktvEncourageView == null) {
        break missingId;
      }

      // The lookup order follows the constructor's parameter order. When several ids are missing,
      // only the first one in this sequence appears in the exception. For example, if both
      // heart_view and input_view are missing, the message names heart_view.
      id = DranoLorApiConstants.enter_view_container;
      PublicLiveEnterViewContainer enterViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterViewContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.family_red_package_view;
      FamilyRedPackageView familyRedPackageView = ViewBindings.findChildViewById(rootView, id);
      if (familyRedPackageView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.family_room_list_enter_view;
      FamilyRoomListEnterView familyRoomListEnterView = ViewBindings.findChildViewById(rootView, id);
      if (familyRoomListEnterView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.fr_enter_anim;
      FrameLayout frEnterAnim = ViewBindings.findChildViewById(rootView, id);
      if (frEnterAnim == null) {
        break missingId;
      }

      id = DranoLorApiConstants.fr_fullscreen_info;
      FrameLayout frFullscreenInfo = ViewBindings.findChildViewById(rootView, id);
      if (frFullscreenInfo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.fr_my_wedding_talk;
      FrameLayout frMyWeddingTalk = ViewBindings.findChildViewById(rootView, id);
      if (frMyWeddingTalk == null) {
        break missingId;
      }

      id = DranoLorApiConstants.gift_anim_container;
      UikitDragFrameLayout giftAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.guardian_task_enter_view;
      PublicLiveFleetTaskEnterView guardianTaskEnterView = ViewBindings.findChildViewById(rootView, id);
      if (guardianTaskEnterView == null) {
        break missingId;
      }

      // These ViewStub lookups succeed only while the stubs are still in the tree. bind therefore
      // has to run before anything inflates them, because once a stub is inflated it is gone from
      // the hierarchy and bind throws.
      id = DranoLorApiConstants.guide_add_playmate;
      ViewStub guideAddPlaymate = ViewBindings.findChildViewById(rootView, id);
      if (guideAddPlaymate == null) {
        break missingId;
      }

      id = DranoLorApiConstants.guide_add_playmate_widget;
      ViewStub guideAddPlaymateWidget = ViewBindings.findChildViewById(rootView, id);
      if (guideAddPlaymateWidget == null) {
        break missingId;
      }

      id = DranoLorApiConstants.guide_game_container;
      FrameLayout guideGameContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideGameContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.guide_gift_container;
      FrameLayout guideGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideGiftContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.guide_overlay_view;
      GameCustomOverlayView guideOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (guideOverlayView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.guide_tag_container;
      FrameLayout guideTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideTagContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.heart_anim_container;
      FrameLayout heartAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (heartAnimContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.heart_gift_repeat_click_view;
      GiftRepeatClickView heartGiftRepeatClickView = ViewBindings.findChildViewById(rootView, id);
      if (heartGiftRepeatClickView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.heart_view;
      PublicLiveHeartView heartView = ViewBindings.findChildViewById(rootView, id);
      if (heartView == null) {
        break missingId;
      }

      // The include is found by its include_weak_guide id as a plain View, so any class passes
      // this lookup. Its typed contents are checked by the nested binding created next.
      id = DranoLorApiConstants.include_weak_guide;
      View includePririLix = ViewBindings.findChildViewById(rootView, id);
      if (includePririLix == null) {
        break missingId;
      }
      // Wraps the included view in its own binding object. Nothing here catches exceptions, so any
      // exception from that bind call propagates out of this bind as well and stops the remaining
      // lookups.
      PririLixAddPlaymateInRoomBinding binding_includePririLix = PririLixAddPlaymateInRoomBinding.bind(includePririLix);

      id = DranoLorApiConstants.input_view;
      PublicLiveInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      // The bottom-bar ImageView lookups run in the same order as the matching constructor
      // parameters. That order is what connects each local to its field, since all seven have the
      // same type.
      id = DranoLorApiConstants.input_view_bottom_bar;
      ImageView inputViewBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (inputViewBottomBar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.input_view_bottom_gift;
      ImageView inputViewBottomGift = ViewBindings.findChildViewById(rootView, id);
      if (inputViewBottomGift == null) {
        break missingId;
      }

      id = DranoLorApiConstants.input_view_bottom_group;
      ImageView inputViewBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (inputViewBottomGroup == null) {
        break missingId;
      }

      id = DranoLorApiConstants.input_view_bottom_report;
      ImageView inputViewBottomReport = ViewBindings.findChildViewById(rootView, id);
      if (inputViewBottomReport == null) {
        break missingId;
      }

      id = DranoLorApiConstants.input_view_bottom_share;
      ImageView inputViewBottomShare = ViewBindings.findChildViewById(rootView, id);
      if (inputViewBottomShare == null) {
        break missingId;
      }

      id = DranoLorApiConstants.input_view_bottom_shut;
      ImageView inputViewBottomShut = ViewBindings.findChildViewById(rootView, id);
      if (inputViewBottomShut == null) {
        break missingId;
      }

      id = DranoLorApiConstants.input_view_game_back;
      ImageView inputViewGameBack = ViewBindings.findChildViewById(rootView, id);
      if (inputViewGameBack == null) {
        break missingId;
      }

      id = DranoLorApiConstants.input_view_i_m_frame;
      FrameLayout inputViewIMFrame = ViewBindings.findChildViewById(rootView, id);
      if (inputViewIMFrame == null) {
        break missingId;
      }

      id = DranoLorApiConstants.ktv_match_record_view;
      PublicLiveKtvPopularRankView ktvMatchRecordView = ViewBindings.findChildViewById(rootView, id);
      if (ktvMatchRecordView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.long_red_envelope_view_container;
      FrameLayout longRedEnvelopeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (longRedEnvelopeViewContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.new_packet_top_layout;
      FrameLayout newPacketTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPacketTopLayout == null) {
        break missingId;
      }

      // Uses the notice_container id even though the result has the same class as
      // familyRoomListEnterView; only the id tells the two apart.
      id = DranoLorApiConstants.notice_container;
      FamilyRoomListEnterView noticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticeContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.public_live_task_info_enter_view;
      PublicLiveTaskInfoEnterView publicLiveTaskInfoEnterView = ViewBindings.findChildViewById(rootView, id);
      if (publicLiveTaskInfoEnterView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.right_container;
      StateConstraintLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rl_bottom;
      LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      // The divider accepts any View subclass, so this lookup can only fail when the id itself is
      // missing, never because of a class mismatch.
      id = DranoLorApiConstants.room_divider;
      View roomDivider = ViewBindings.findChildViewById(rootView, id);
      if (roomDivider == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rv_members;
      PublicLiveMemberListView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rv_message;
      PublicLiveMessageView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rv_moon_cake;
      MidAutumnBoxView rvMoonCake = ViewBindings.findChildViewById(rootView, id);
      if (rvMoonCake == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rv_moon_mining;
      MiningGameNotifyViewForLive rvMoonMining = ViewBindings.findChildViewById(rootView, id);
      if (rvMoonMining == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rv_mount_effect;
      PublicLiveMountEffectView rvMountEffect = ViewBindings.findChildViewById(rootView, id);
      if (rvMountEffect == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rv_music_play;
      PublicLiveMusicPlayView rvMusicPlay = ViewBindings.findChildViewById(rootView, id);
      if (rvMusicPlay == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rv_new_year_countdown;
      PublicLiveRedPacketRainCountDownViewNewYear rvNewYearCountdown = ViewBindings.findChildViewById(rootView, id);
      if (rvNewYearCountdown == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rv_packet_rain_countdown;
      PublicLivePacketRainCountDownScreenView rvPacketRainCountdown = ViewBindings.findChildViewById(rootView, id);
      if (rvPacketRainCountdown == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rv_pkfamily_countdown;
      PKFamilyCountDownView rvPkfamilyCountdown = ViewBindings.findChildViewById(rootView, id);
      if (rvPkfamilyCountdown == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rv_pretend_cp_announce_effect;
      PublicLivePretendCpAnnounceEffectContainer rvPretendCpAnnounceEffect = ViewBindings.findChildViewById(rootView, id);
      if (rvPretendCpAnnounceEffect == null) {
        break missingId;
      }

      id = DranoLorApiConstants.sc_top_buttons;
      ConstraintLayout scTopButtons = ViewBindings.findChildViewById(rootView, id);
      if (scTopButtons == null) {
        break missingId;
      }

      // Another ViewStub that must still be uninflated when bind runs, like the guide stubs above.
      id = DranoLorApiConstants.show_reward_view_stub;
      ViewStub showRewardViewStub = ViewBindings.findChildViewById(rootView, id);
      if (showRewardViewStub == null) {
        break missingId;
      }

      id = DranoLorApiConstants.similar_couple_quick_reward_view;
      PublicLiveHeartQuickRewardView similarCoupleQuickRewardView = ViewBindings.findChildViewById(rootView, id);
      if (similarCoupleQuickRewardView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.similar_couple_red_envelope_view;
      PublicLiveRedEnvelopeView similarCoupleRedEnvelopeView = ViewBindings.findChildViewById(rootView, id);
      if (similarCoupleRedEnvelopeView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.similar_couple_redpackage_layout_view;
      PublicLiveRedPackageView similarCoupleRedpackageLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (similarCoupleRedpackageLayoutView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.stv_ktv_match_vote;
      StateTextView stvKtvMatchVote = ViewBindings.findChildViewById(rootView, id);
      if (stvKtvMatchVote == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.cydanix_reward_view;
      RoomRewardView cydanixRewardView = ViewBindings.findChildViewById(rootView, id);
      if (cydanixRewardView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.cydanix_rv_animation;
      RecyclerView cydanixRvAnimation = ViewBindings.findChildViewById(rootView, id);
      if (cydanixRvAnimation == null) {
        break missingId;
      }

      // The instance found here is stored in cydanixTopViewLayout and later returned by
      // getTopView.
      id = DranoLorApiConstants.cydanix_top_view_layout;
      PublicLiveTopView cydanixTopViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cydanixTopViewLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_overlay;
      TTGameOverlayView tvOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvOverlay == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_public_live_ktv_score_text;
      TextView tvPublicLiveKtvScoreText = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicLiveKtvScoreText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_public_live_ktv_vote_text;
      TextView tvPublicLiveKtvVoteText = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicLiveKtvVoteText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_remain_time;
      StateTextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_time_label;
      StateTextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_vote_num;
      StateTextView tvVoteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteNum == null) {
        break missingId;
      }

      // This run of stub lookups follows the same rule: each stub has to be present and
      // uninflated, or bind stops here.
      id = DranoLorApiConstants.vs_audience_photo;
      ViewStub vsAudiencePhoto = ViewBindings.findChildViewById(rootView, id);
      if (vsAudiencePhoto == null) {
        break missingId;
      }

      id = DranoLorApiConstants.vs_forbidden;
      ViewStub vsForbidden = ViewBindings.findChildViewById(rootView, id);
      if (vsForbidden == null) {
        break missingId;
      }

      id = DranoLorApiConstants.vs_game_voice;
      ViewStub vsGameVoice = ViewBindings.findChildViewById(rootView, id);
      if (vsGameVoice == null) {
        break missingId;
      }

      id = DranoLorApiConstants.vs_input_info_layout;
      ViewStub vsInputInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsInputInfoLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.vs_ktv_march;
      ViewStub vsKtvMarch = ViewBindings.findChildViewById(rootView, id);
      if (vsKtvMarch == null) {
        break missingId;
      }

      id = DranoLorApiConstants.vs_mix_voice;
      ViewStub vsMixVoice = ViewBindings.findChildViewById(rootView, id);
      if (vsMixVoice == null) {
        break missingId;
      }

      id = DranoLorApiConstants.vs_prank_phone_layout;
      ViewStub vsPrankPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsPrankPhoneLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.vs_random_blind_box;
      ViewStub vsRandomBlindBox = ViewBindings.findChildViewById(rootView, id);
      if (vsRandomBlindBox == null) {
        break missingId;
      }

      id = DranoLorApiConstants.vs_rank_seat_layout;
      ViewStub vsRankSeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsRankSeatLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.vs_room_new_rank_year;
      ViewStub vsRoomNewRankYear = ViewBindings.findChildViewById(rootView, id);
      if (vsRoomNewRankYear == null) {
        break missingId;
      }

      id = DranoLorApiConstants.vs_video_voice;
      ViewStub vsVideoVoice = ViewBindings.findChildViewById(rootView, id);
      if (vsVideoVoice == null) {
        break missingId;
      }

      id = DranoLorApiConstants.vs_vote_result_slip;
      ViewStub vsVoteResultSlip = ViewBindings.findChildViewById(rootView, id);
      if (vsVoteResultSlip == null) {
        break missingId;
      }

      id = DranoLorApiConstants.vs_vote_topic;
      ViewStub vsVoteTopic = ViewBindings.findChildViewById(rootView, id);
      if (vsVoteTopic == null) {
        break missingId;
      }

      id = DranoLorApiConstants.vs_wedding_level;
      ViewStub vsWeddingLevel = ViewBindings.findChildViewById(rootView, id);
      if (vsWeddingLevel == null) {
        break missingId;
      }

      id = DranoLorApiConstants.vs_wedding_level_contribute;
      ViewStub vsWeddingLevelContribute = ViewBindings.findChildViewById(rootView, id);
      if (vsWeddingLevelContribute == null) {
        break missingId;
      }

      id = DranoLorApiConstants.wedding_bless_layout;
      PublicLiveWeddingBlessValueView weddingBlessLayout = ViewBindings.findChildViewById(rootView, id);
      if (weddingBlessLayout == null) {
        break missingId;
      }

      // The last lookup before construction; reaching the constructor call means every labelled
      // lookup found a view.
      id = DranoLorApiConstants.wedding_anim_container;
      FrameLayout weddingAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (weddingAnimContainer == null) {
        break missingId;
      }

      // Runs only after every earlier lookup succeeded. The RelativeLayout cast applies to the
      // root itself and throws ClassCastException if the layout's top-level view is another class.
      // Arguments must keep the constructor's parameter order, because many neighbours share a
      // type and a swap would still compile.
      FragmentPublicLiveBinding binding = new FragmentPublicLiveBinding((RelativeLayout) rootView, activityBannerView,
          addApplyView, addContainer, bannerView, bjRewardLayout, bottomGameView,
          bottomGamePopSvgaView, chatBetweenRoomContainer, chatReViewContainer, ktvEncourageView,
          enterViewContainer, familyRedPackageView, familyRoomListEnterView, frEnterAnim,
          frFullscreenInfo, frMyWeddingTalk, giftAnimContainer, guardianTaskEnterView,
          guideAddPlaymate, guideAddPlaymateWidget, guideGameContainer, guideGiftContainer,
          guideOverlayView, guideTagContainer, heartAnimContainer, heartGiftRepeatClickView,
          heartView, binding_includePririLix, inputView, inputViewBottomBar, inputViewBottomGift,
          inputViewBottomGroup, inputViewBottomReport, inputViewBottomShare, inputViewBottomShut,
          inputViewGameBack, inputViewIMFrame, ktvMatchRecordView, longRedEnvelopeViewContainer,
          newPacketTopLayout, noticeContainer, publicLiveTaskInfoEnterView, rightContainer, rlBottom,
          roomDivider, rvMembers, rvMessage, rvMoonCake, rvMoonMining, rvMountEffect, rvMusicPlay,
          rvNewYearCountdown, rvPacketRainCountdown, rvPkfamilyCountdown, rvPretendCpAnnounceEffect,
          scTopButtons, showRewardViewStub, similarCoupleQuickRewardView,
          similarCoupleRedEnvelopeView, similarCoupleRedpackageLayoutView, stvKtvMatchVote,
          textView, cydanixRewardView, cydanixRvAnimation, cydanixTopViewLayout, tvOverlay,
          tvPublicLiveKtvScoreText, tvPublicLiveKtvVoteText, tvRemainTime, tvTimeLabel, tvVoteNum,
          vsAudiencePhoto, vsForbidden, vsGameVoice, vsInputInfoLayout, vsKtvMarch, vsMixVoice,
          vsPrankPhoneLayout, vsRandomBlindBox, vsRankSeatLayout, vsRoomNewRankYear, vsVideoVoice,
          vsVoteResultSlip, vsVoteTopic, vsWeddingLevel, vsWeddingLevelContribute,
          weddingBlessLayout, weddingAnimContainer);
      // The late lookups use ids from com.fennevik.R instead of DranoLorApiConstants and assign
      // straight to fields on the object just built. They still search under the same rootView.
      binding.gameFrame = ViewBindings.findChildViewById(rootView, R.id.game_frame);
      if (binding.gameFrame == null) {
        // Unlike the earlier lookups, id is set only after the null check. The outcome is the
        // same, because id is read only by the error code after the block. Example: if game_frame
        // is missing, the constructed binding is dropped and the exception names game_frame.
        id = R.id.game_frame;
        break missingId;
      }
      binding.gameBackgroundView = ViewBindings.findChildViewById(rootView, R.id.game_background_view);
      if (binding.gameBackgroundView == null) {
        id = R.id.game_background_view;
        break missingId;
      }
      // gameCustomOverlayView is a GameCustomOverlayView like guideOverlayView, but it comes from
      // its own id and is a separate view.
      binding.gameCustomOverlayView = ViewBindings.findChildViewById(rootView, R.id.game_custom_overlay_view);
      if (binding.gameCustomOverlayView == null) {
        id = R.id.game_custom_overlay_view;
        break missingId;
      }
      binding.titleTextView = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
      if (binding.titleTextView == null) {
        id = R.id.title_text_view;
        break missingId;
      }
      // svgaImageView shares its class with bottomGamePopSvgaView. The two field assignments must
      // keep their own ids, or the wrong animation view would be wired without any error.
      binding.svgaImageView = ViewBindings.findChildViewById(rootView, R.id.svga_image_view);
      if (binding.svgaImageView == null) {
        id = R.id.svga_image_view;
        break missingId;
      }
      binding.bottomFrame = ViewBindings.findChildViewById(rootView, R.id.bottom_frame);
      if (binding.bottomFrame == null) {
        id = R.id.bottom_frame;
        break missingId;
      }
      binding.bottomOverlayFrame = ViewBindings.findChildViewById(rootView, R.id.bottom_overlay_frame);
      if (binding.bottomOverlayFrame == null) {
        id = R.id.bottom_overlay_frame;
        break missingId;
      }
      // If any earlier late lookup fails, the fields before it are already set on the binding, but
      // that object is never returned. Callers never see a partly filled binding.
      binding.llShakeLottery = ViewBindings.findChildViewById(rootView, R.id.ll_shake_lottery);
      if (binding.llShakeLottery == null) {
        id = R.id.ll_shake_lottery;
        break missingId;
      }
      // roomRewardTV and roomRewardTips are the last two late lookups, so they are checked only
      // after all the game and frame views were found.
      binding.roomRewardTV = ViewBindings.findChildViewById(rootView, R.id.room_reward_TV);
      if (binding.roomRewardTV == null) {
        id = R.id.room_reward_TV;
        break missingId;
      }
      binding.roomRewardTips = ViewBindings.findChildViewById(rootView, R.id.room_reward_tips);
      if (binding.roomRewardTips == null) {
        id = R.id.room_reward_tips;
        break missingId;
      }
      // The only normal exit, reached only when every labelled and late lookup returned a view.
      // Every field of the returned object then references a view from this tree.
      return binding;
    }
    // Turns the failing id into its full resource name, in the form package:type/entry. If the id
    // has no resource name, getResourceName throws Resources.NotFoundException instead of the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException passes through callers that do not catch it. Its message
    // is the fixed prefix followed by the resource name from the line above, so a crash log shows
    // which layout id was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
