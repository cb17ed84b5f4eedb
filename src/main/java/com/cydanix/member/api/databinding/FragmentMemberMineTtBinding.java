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
 * Binding for the fragmentMemberMineTt layout. Each field is a view from that layout and is set
 * once in the constructor, so field names must track the view ids in the layout file.
 */
public abstract class FragmentMemberMineTtBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout headerContainer;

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

  @NonNull
  public final GiftTransparentVideoViewV2 giftVideoView;

  @NonNull
  public final UiKitAvatarView avatarView;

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

  @NonNull
  public final ViewPager bannerPager;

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

  @NonNull
  public final ViewStubProxy viewStubEmpty;

  /**
   * Parameter order is positional and must match the argument list passed by the Impl subclass
   * exactly. Two neighbouring parameters of the same type, such as imageIconOne and imageIconTwo,
   * can be swapped without any compile error, so reordering here needs the same reorder there.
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
    // _localFieldCount is the number of observable variables the binding tracks. The Impl passes
    // 0, so no field change ever schedules a rebind.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.headerContainer = headerContainer;
    this.stateLayoutMain = stateLayoutMain;
    this.stateLayoutProfile = stateLayoutProfile;
    this.stateLayoutWallet = stateLayoutWallet;
    this.stateLayoutFollow = stateLayoutFollow;
    this.stateLayoutFans = stateLayoutFans;
    this.collapsingToolbar = collapsingToolbar;
    // coordinatorRoot is the layout root, index 0 in the Impl's bindings array, rather than a view
    // found by id.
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
    // viewStubEmpty wraps a ViewStub. Its inflated view and binding exist only after the stub is
    // inflated, so callers must check before using them.
    this.viewStubEmpty = viewStubEmpty;
  }

  /**
   * Uses the default binding component that DataBindingUtil holds. If root is non-null and
   * attachToRoot is false, root only supplies layout params for the inflated tree.
   */
  @NonNull
  public static FragmentMemberMineTtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated by the data binding library. Prefer the three-argument overload unless a specific
   * component must be supplied.
   */
  @Deprecated
  @NonNull
  public static FragmentMemberMineTtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutIds.fragmentMemberMineTt and builds the matching generated binding. If the
    // layout id points at a different layout, the result cannot be cast to this type.
    return ViewDataBinding.<FragmentMemberMineTtBinding>inflateInternal(inflater, LayoutIds.fragmentMemberMineTt, root, attachToRoot, component);
  }
}
