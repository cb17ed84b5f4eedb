/*
 * Holds typed references to the views of one inflated layout and builds that layout into a binding
 * object. The two static inflate methods pass the layout id to ViewDataBinding.inflateInternal,
 * which produces the concrete subclass. That subclass casts each view out of a mapped array and
 * passes the views by position to the constructor here. The constructor stores them in final
 * fields, then finds a second group of views with findViewById on the root, so every field is
 * written once before the object is returned. Callers read the fields directly, and nothing
 * reassigns them.
 */
package com.cydanix.member.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.UikitGradientTextView;
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

import resid.LayoutIds;

/**
 * Declares no binding logic itself: dirty-flag tracking, executeBindings and the id-to-slot table
 * live in the concrete subclass. Callers hold this type and reach views through its public final
 * fields.
 */
public abstract class FragmentMemberMineTtBinding extends ViewDataBinding {
  /**
   * The concrete subclass sets this from bindings[1]. Like every field in the first group, its
   * value depends on the argument's position in the constructor call, not on its name.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout headerContainer;

  /**
   * The five StateConstraintLayout fields arrive as bindings[57], [61], [63], [59] and [55]. Their
   * parameters share one type, so swapping two arguments would still compile and would silently
   * exchange the views.
   */
  @NonNull
  public final StateConstraintLayout stateLayoutMain;

  @NonNull
  public final StateConstraintLayout stateLayoutProfile;

  @NonNull
  public final StateConstraintLayout stateLayoutWallet;

  @NonNull
  public final StateConstraintLayout stateLayoutFollow;

  @NonNull
  public final StateConstraintLayout stateLayoutFans;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Receives bindings[0], the one index that no entry of the subclass's id table fills. The
   * subclass clears this view's tag right after construction, before setRootTag runs on the root.
   */
  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final View topDivider;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FrameLayout frameMiddle;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final FrameLayout frameBanner;

  /**
   * Comes from bindings[53], the index the id table gives ViewIds.giftVideoView. If a layout edit
   * changed this view's class, the failure would appear as a ClassCastException at the subclass's
   * cast, not here.
   */
  @NonNull
  public final GiftTransparentVideoViewV2 giftVideoView;

  @NonNull
  public final UiKitAvatarView avatarView;

  /**
   * The ten imageIcon fields share the ImageView type and come from scattered indices
   * (bindings[58], [24], [49] and so on). Their order in the constructor call is the only thing
   * that keeps each name attached to the right view.
   */
  @NonNull
  public final ImageView imageIconOne;

  @NonNull
  public final ImageView imageIconTwo;

  @NonNull
  public final ImageView imageIconThree;

  @NonNull
  public final ImageView imageIconFour;

  @NonNull
  public final ImageView imageIconFive;

  @NonNull
  public final ImageView imageIconSix;

  @NonNull
  public final ImageView imageIconSeven;

  @NonNull
  public final ImageView imageIconEight;

  @NonNull
  public final ImageView imageIconNine;

  @NonNull
  public final ImageView imageIconTen;

  @NonNull
  public final ImageView imageBadgeOne;

  @NonNull
  public final ImageView imageBadgeTwo;

  @NonNull
  public final ImageView imageArrowOne;

  @NonNull
  public final ImageView imageArrowTwo;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageDecorOne;

  @NonNull
  public final ImageView imageDecorTwo;

  @NonNull
  public final ImageView imageVipMark;

  @NonNull
  public final ImageView imageSettings;

  @NonNull
  public final ImageView imageMessage;

  @NonNull
  public final ImageView imageQrCode;

  /**
   * layoutStatsOne to layoutStatsThree map to bindings[18], [11] and [26]. Each is a LinearLayout,
   * so a misplaced argument would not fail the cast.
   */
  @NonNull
  public final LinearLayout layoutStatsOne;

  @NonNull
  public final LinearLayout layoutStatsTwo;

  @NonNull
  public final LinearLayout layoutStatsThree;

  @NonNull
  public final ConstraintLayout layoutGiftPanel;

  @NonNull
  public final LinearLayout layoutActionOne;

  @NonNull
  public final LinearLayout layoutActionTwo;

  @NonNull
  public final LinearLayout layoutActionThree;

  @NonNull
  public final LinearLayout layoutActionFour;

  @NonNull
  public final ConstraintLayout layoutVipCard;

  @NonNull
  public final LinearLayout layoutMenuOne;

  @NonNull
  public final LinearLayout layoutMenuTwo;

  @NonNull
  public final LinearLayout layoutMenuThree;

  @NonNull
  public final LinearLayout layoutMenuFour;

  @NonNull
  public final LinearLayout layoutMenuFive;

  /**
   * Taken from bindings[73]. The binding only stores the pager; its adapter and page state belong
   * to whatever code reads this field.
   */
  @NonNull
  public final ViewPager bannerPager;

  /**
   * The two RecyclerView fields come from bindings[72] and [33], and no adapter or layout manager
   * is set on them anywhere in the binding classes.
   */
  @NonNull
  public final RecyclerView recyclerTags;

  @NonNull
  public final RecyclerView recyclerMoments;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final UiKitSVGAImageView svgaEffect;

  @NonNull
  public final RelativeLayout layoutHeaderBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The nickname, id and count TextViews are wired purely by position. For example,
   * textFollowCount takes bindings[10], which matches the id table entry ViewIds.textFollowCount →
   * 10.
   */
  @NonNull
  public final TextView textNicknameOne;

  @NonNull
  public final TextView textNicknameTwo;

  @NonNull
  public final TextView textIdOne;

  @NonNull
  public final TextView textIdTwo;

  @NonNull
  public final TextView textFollowCount;

  @NonNull
  public final TextView textFansCount;

  @NonNull
  public final TextView textLikeCount;

  @NonNull
  public final TextView textCoinCount;

  /**
   * Takes bindings[12]. The view at that index must be a UikitGradientTextView or a subclass of
   * it, or the subclass's cast fails.
   */
  @NonNull
  public final UikitGradientTextView textGradientTitle;

  @NonNull
  public final TextView textSignature;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textAge;

  @NonNull
  public final TextView textHeight;

  @NonNull
  public final TextView textJob;

  @NonNull
  public final TextView textTagOne;

  @NonNull
  public final TextView textTagTwo;

  @NonNull
  public final TextView textTagThree;

  /**
   * Wraps the ViewStub at bindings[75]. Until the stub is inflated, getBinding on this proxy
   * returns null, so the subclass checks it before running nested bindings.
   */
  @NonNull
  public final ViewStubProxy viewStubEmpty;

  // Views the Mine tab looks up by id (set from the root in the constructor).
  @NonNull
  public final TextView btnPublishMoment;

  /**
   * This field and those below are not in the subclass's id table and are not constructor
   * parameters. findViewById searches the tree under _root, so these views can sit anywhere inside
   * it, at the cost of one tree search each during construction.
   */
  @NonNull
  public final ImageView ivCpAvatar;

  @NonNull
  public final ImageView ivCpGift;

  @NonNull
  public final ImageView ivCreditLevel;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivHonorStar;

  @NonNull
  public final ImageView ivIntimacyDefault;

  @NonNull
  public final ImageView ivIntimacyIcon;

  @NonNull
  public final ImageView ivMemberTitle;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivOfficialCert;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivTopMask;

  /**
   * findViewById is generic, so this assignment compiles for any id. The view found must actually
   * be a LinearLayout, or the implicit cast throws ClassCastException during construction.
   */
  @NonNull
  public final LinearLayout layoutCheckStatus;

  @NonNull
  public final LinearLayout layoutCoin;

  /**
   * Unlike its neighbours this field is a ConstraintLayout, so the view with id layout_cp must be
   * a ConstraintLayout or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout layoutCp;

  @NonNull
  public final LinearLayout layoutCreditLevel;

  @NonNull
  public final LinearLayout layoutDressUp;

  @NonNull
  public final LinearLayout layoutFans;

  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final LinearLayout layoutFriend;

  @NonNull
  public final LinearLayout layoutHonorBadge;

  @NonNull
  public final LinearLayout layoutInfoEntry;

  @NonNull
  public final LinearLayout layoutLeagueManage;

  @NonNull
  public final LinearLayout layoutOfficialCert;

  @NonNull
  public final LinearLayout layoutPrettyId;

  @NonNull
  public final LinearLayout layoutRecharge;

  @NonNull
  public final LinearLayout layoutVisitor;

  @NonNull
  public final LinearLayout layoutWallet;

  @NonNull
  public final RecyclerView rvTabs;

  /**
   * Typed as a plain View, so any view class under that id is accepted.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvCreditLevel;

  @NonNull
  public final TextView tvFriendCount;

  @NonNull
  public final TextView tvMemberId;

  @NonNull
  public final TextView tvNewVisitorCount;

  @NonNull
  public final TextView tvPrettyId;

  @NonNull
  public final TextView tvTitleNickname;

  @NonNull
  public final TextView tvVisitorCount;

  /**
   * The subclass calls this with every mapped view as an argument, in the same order as these
   * parameters. The parameter list and the subclass's super call must therefore change together.
   */
  public FragmentMemberMineTtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LinearLayout headerContainer, StateConstraintLayout stateLayoutMain,
      StateConstraintLayout stateLayoutProfile, StateConstraintLayout stateLayoutWallet,
      StateConstraintLayout stateLayoutFollow, StateConstraintLayout stateLayoutFans,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorRoot, View topDivider,
      FrameLayout frameTop, FrameLayout frameMiddle, FrameLayout frameBottom,
      FrameLayout frameBanner, GiftTransparentVideoViewV2 giftVideoView, UiKitAvatarView avatarView,
      ImageView imageIconOne, ImageView imageIconTwo, ImageView imageIconThree, ImageView imageIconFour,
      ImageView imageIconFive, ImageView imageIconSix, ImageView imageIconSeven, ImageView imageIconEight,
      ImageView imageIconNine, ImageView imageIconTen, ImageView imageBadgeOne,
      ImageView imageBadgeTwo, ImageView imageArrowOne, ImageView imageArrowTwo,
      ImageView imageBackground, ImageView imageDecorOne, ImageView imageDecorTwo,
      ImageView imageVipMark, ImageView imageSettings, ImageView imageMessage, ImageView imageQrCode,
      LinearLayout layoutStatsOne, LinearLayout layoutStatsTwo, LinearLayout layoutStatsThree,
      ConstraintLayout layoutGiftPanel, LinearLayout layoutActionOne, LinearLayout layoutActionTwo,
      LinearLayout layoutActionThree, LinearLayout layoutActionFour, ConstraintLayout layoutVipCard,
      LinearLayout layoutMenuOne, LinearLayout layoutMenuTwo, LinearLayout layoutMenuThree,
      LinearLayout layoutMenuFour, LinearLayout layoutMenuFive, ViewPager bannerPager,
      RecyclerView recyclerTags, RecyclerView recyclerMoments, View bottomDivider,
      UiKitSVGAImageView svgaEffect, RelativeLayout layoutHeaderBar, Toolbar toolbar,
      TextView textNicknameOne, TextView textNicknameTwo, TextView textIdOne, TextView textIdTwo,
      TextView textFollowCount, TextView textFansCount, TextView textLikeCount,
      TextView textCoinCount, UikitGradientTextView textGradientTitle, TextView textSignature,
      TextView textLocation, TextView textAge, TextView textHeight, TextView textJob,
      TextView textTagOne, TextView textTagTwo, TextView textTagThree, ViewStubProxy viewStubEmpty) {
    // Must run first, so that ViewDataBinding stores the root and the observed-field count before
    // anything else. The subclass passes 0 as that count.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field is written exactly once here. The order of these assignments has no effect
    // because none of them reads another field.
    this.appBar = appBar;
    this.headerContainer = headerContainer;
    this.stateLayoutMain = stateLayoutMain;
    this.stateLayoutProfile = stateLayoutProfile;
    this.stateLayoutWallet = stateLayoutWallet;
    this.stateLayoutFollow = stateLayoutFollow;
    this.stateLayoutFans = stateLayoutFans;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorRoot = coordinatorRoot;
    this.topDivider = topDivider;
    this.frameTop = frameTop;
    this.frameMiddle = frameMiddle;
    this.frameBottom = frameBottom;
    this.frameBanner = frameBanner;
    this.giftVideoView = giftVideoView;
    this.avatarView = avatarView;
    this.imageIconOne = imageIconOne;
    this.imageIconTwo = imageIconTwo;
    this.imageIconThree = imageIconThree;
    this.imageIconFour = imageIconFour;
    this.imageIconFive = imageIconFive;
    this.imageIconSix = imageIconSix;
    this.imageIconSeven = imageIconSeven;
    this.imageIconEight = imageIconEight;
    this.imageIconNine = imageIconNine;
    this.imageIconTen = imageIconTen;
    this.imageBadgeOne = imageBadgeOne;
    this.imageBadgeTwo = imageBadgeTwo;
    this.imageArrowOne = imageArrowOne;
    this.imageArrowTwo = imageArrowTwo;
    this.imageBackground = imageBackground;
    this.imageDecorOne = imageDecorOne;
    this.imageDecorTwo = imageDecorTwo;
    this.imageVipMark = imageVipMark;
    this.imageSettings = imageSettings;
    this.imageMessage = imageMessage;
    this.imageQrCode = imageQrCode;
    this.layoutStatsOne = layoutStatsOne;
    this.layoutStatsTwo = layoutStatsTwo;
    this.layoutStatsThree = layoutStatsThree;
    this.layoutGiftPanel = layoutGiftPanel;
    this.layoutActionOne = layoutActionOne;
    this.layoutActionTwo = layoutActionTwo;
    this.layoutActionThree = layoutActionThree;
    this.layoutActionFour = layoutActionFour;
    this.layoutVipCard = layoutVipCard;
    this.layoutMenuOne = layoutMenuOne;
    this.layoutMenuTwo = layoutMenuTwo;
    this.layoutMenuThree = layoutMenuThree;
    this.layoutMenuFour = layoutMenuFour;
    this.layoutMenuFive = layoutMenuFive;
    this.bannerPager = bannerPager;
    this.recyclerTags = recyclerTags;
    this.recyclerMoments = recyclerMoments;
    this.bottomDivider = bottomDivider;
    this.svgaEffect = svgaEffect;
    this.layoutHeaderBar = layoutHeaderBar;
    this.toolbar = toolbar;
    this.textNicknameOne = textNicknameOne;
    this.textNicknameTwo = textNicknameTwo;
    this.textIdOne = textIdOne;
    this.textIdTwo = textIdTwo;
    this.textFollowCount = textFollowCount;
    this.textFansCount = textFansCount;
    this.textLikeCount = textLikeCount;
    this.textCoinCount = textCoinCount;
    this.textGradientTitle = textGradientTitle;
    this.textSignature = textSignature;
    this.textLocation = textLocation;
    this.textAge = textAge;
    this.textHeight = textHeight;
    this.textJob = textJob;
    this.textTagOne = textTagOne;
    this.textTagTwo = textTagTwo;
    this.textTagThree = textTagThree;
    // The subclass creates the proxy before this call, and links it back to the binding with
    // setContainingBinding only after this constructor returns.
    this.viewStubEmpty = viewStubEmpty;
    // Each lookup searches _root and its descendants depth-first and returns the first view with
    // the given id.
    this.btnPublishMoment = _root.findViewById(com.fennevik.R.id.btn_publish_moment);
    this.ivCpAvatar = _root.findViewById(com.fennevik.R.id.iv_cp_avatar);
    this.ivCpGift = _root.findViewById(com.fennevik.R.id.iv_cp_gift);
    this.ivCreditLevel = _root.findViewById(com.fennevik.R.id.iv_credit_level);
    this.ivFeedback = _root.findViewById(com.fennevik.R.id.iv_feedback);
    this.ivHonorStar = _root.findViewById(com.fennevik.R.id.iv_honor_star);
    this.ivIntimacyDefault = _root.findViewById(com.fennevik.R.id.iv_intimacy_default);
    this.ivIntimacyIcon = _root.findViewById(com.fennevik.R.id.iv_intimacy_icon);
    this.ivMemberTitle = _root.findViewById(com.fennevik.R.id.iv_member_title);
    this.ivOfficial = _root.findViewById(com.fennevik.R.id.iv_official);
    this.ivOfficialCert = _root.findViewById(com.fennevik.R.id.iv_official_cert);
    this.ivTopBg = _root.findViewById(com.fennevik.R.id.iv_top_bg);
    this.ivTopMask = _root.findViewById(com.fennevik.R.id.iv_top_mask);
    this.layoutCheckStatus = _root.findViewById(com.fennevik.R.id.layout_check_status);
    this.layoutCoin = _root.findViewById(com.fennevik.R.id.layout_coin);
    this.layoutCp = _root.findViewById(com.fennevik.R.id.layout_cp);
    this.layoutCreditLevel = _root.findViewById(com.fennevik.R.id.layout_credit_level);
    this.layoutDressUp = _root.findViewById(com.fennevik.R.id.layout_dress_up);
    this.layoutFans = _root.findViewById(com.fennevik.R.id.layout_fans);
    this.layoutFollow = _root.findViewById(com.fennevik.R.id.layout_follow);
    this.layoutFriend = _root.findViewById(com.fennevik.R.id.layout_friend);
    this.layoutHonorBadge = _root.findViewById(com.fennevik.R.id.layout_honor_badge);
    this.layoutInfoEntry = _root.findViewById(com.fennevik.R.id.layout_info_entry);
    this.layoutLeagueManage = _root.findViewById(com.fennevik.R.id.layout_league_manage);
    this.layoutOfficialCert = _root.findViewById(com.fennevik.R.id.layout_official_cert);
    this.layoutPrettyId = _root.findViewById(com.fennevik.R.id.layout_pretty_id);
    this.layoutRecharge = _root.findViewById(com.fennevik.R.id.layout_recharge);
    this.layoutVisitor = _root.findViewById(com.fennevik.R.id.layout_visitor);
    this.layoutWallet = _root.findViewById(com.fennevik.R.id.layout_wallet);
    this.rvTabs = _root.findViewById(com.fennevik.R.id.rv_tabs);
    this.statusBarView = _root.findViewById(com.fennevik.R.id.status_bar_view);
    this.tvConstellation = _root.findViewById(com.fennevik.R.id.tv_constellation);
    this.tvCreditLevel = _root.findViewById(com.fennevik.R.id.tv_credit_level);
    this.tvFriendCount = _root.findViewById(com.fennevik.R.id.tv_friend_count);
    this.tvMemberId = _root.findViewById(com.fennevik.R.id.tv_member_id);
    this.tvNewVisitorCount = _root.findViewById(com.fennevik.R.id.tv_new_visitor_count);
    this.tvPrettyId = _root.findViewById(com.fennevik.R.id.tv_pretty_id);
    this.tvTitleNickname = _root.findViewById(com.fennevik.R.id.tv_title_nickname);
    this.tvVisitorCount = _root.findViewById(com.fennevik.R.id.tv_visitor_count);
  }

  /**
   * Fills in DataBindingUtil's default component and delegates to the four-argument overload. With
   * attachToRoot true, the new view is added to root as in LayoutInflater.inflate; with false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static FragmentMemberMineTtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated. The three-argument overload covers the usual case with the default component.
   */
  @Deprecated
  @NonNull
  public static FragmentMemberMineTtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates LayoutIds.fragmentMemberMineTt and builds its binding. The explicit
    // type argument casts the result to this class, so the id passed must be the layout whose
    // binding is this type.
    return ViewDataBinding.<FragmentMemberMineTtBinding>inflateInternal(inflater, LayoutIds.fragmentMemberMineTt, root, attachToRoot, component);
  }
}
