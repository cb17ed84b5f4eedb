/*
 * Declares the typed view holder for the member info screen layout on top of the data binding
 * library. The static `inflate` methods call `ViewDataBinding.inflateInternal` with
 * `LayoutIds.fragmentMemberInfo`, which builds the tree and returns a concrete binding whose
 * constructor fills these fields. The class is abstract, so instances come only through that
 * inflation path. The constructor forwards the binding component, root view and local field count
 * to `ViewDataBinding` before storing each view. Fields are final and set once; `emptyStub` gives
 * deferred access to a stub-backed part of the layout.
 */
package com.cydanix.member.info.databinding;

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
import com.cydanix.member.common.view.MemberEmptyView;
import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.UiKitTabLayout;
import com.daltavia.core.uikit.view.UikitGradientTextView;
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import member.route.LayoutIds;

/**
 * Extends `ViewDataBinding` rather than only implementing `ViewBinding`, so besides holding views
 * it inherits `getRoot`, `executePendingBindings` and the library's lifecycle handling from that
 * base.
 */
public abstract class FragmentMemberInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout contentLinear;

  @NonNull
  public final MemberEmptyView memberEmptyView;

  /**
   * From here through `floatContainer` the fields are plain `FrameLayout`s; this class exposes
   * them but puts nothing into them.
   */
  @NonNull
  public final FrameLayout giftContainer;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final FrameLayout popupContainer;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final FrameLayout middleContainer;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final FrameLayout sheetContainer;

  @NonNull
  public final FrameLayout rankContainer;

  @NonNull
  public final FrameLayout floatContainer;

  @NonNull
  public final GiftTransparentVideoViewV2 giftVideoView;

  @NonNull
  public final UiKitAvatarView avatarView;

  /**
   * The icon fields through `musicIcon` are plain `ImageView`s. No image or listener is set on
   * them here, so any behaviour comes from code that holds the binding.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView followIcon;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final ImageView ageIcon;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final ImageView coverIcon;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final ImageView musicIcon;

  @NonNull
  public final ConstraintLayout infoConstraint;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout galleryLayout;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final ConstraintLayout headerConstraint;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout sideLayout;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final LinearLayout giftLayout;

  @NonNull
  public final LinearLayout rankLayout;

  @NonNull
  public final UiKitTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final RelativeLayout headerRelative;

  @NonNull
  public final RelativeLayout footerRelative;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The text fields are plain `TextView`s except `gradientText` and `statusText`, which are
   * declared with their own kit types and so offer whatever API those types add.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TextView weightText;

  @NonNull
  public final TextView jobText;

  @NonNull
  public final TextView schoolText;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final TextView hobbyText;

  @NonNull
  public final TextView signText;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView visitText;

  @NonNull
  public final UikitGradientTextView gradientText;

  @NonNull
  public final StateTextView statusText;

  @NonNull
  public final TextView birthText;

  @NonNull
  public final TextView emotionText;

  @NonNull
  public final TextView marriageText;

  @NonNull
  public final TextView educationText;

  @NonNull
  public final TextView constellationText;

  @NonNull
  public final TextView hometownText;

  @NonNull
  public final TextView loveText;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView remarkText;

  /**
   * Declared as a bare `View`, so only `View` methods are available without a cast.
   */
  @NonNull
  public final View dividerView;

  /**
   * A `ViewStubProxy` rather than a view: the stub's layout is not inflated until requested.
   * Callers check `isInflated` or inflate through `getViewStub`, and `getRoot` on the proxy is
   * null before that happens.
   */
  @NonNull
  public final ViewStubProxy emptyStub;

  /**
   * Called by the concrete binding once it has located every view. `_localFieldCount` tells the
   * base class how many observable fields it must track. All arguments are positional and many
   * share a type, so their order must match the field list: swapping `nameText` and `ageText`
   * still compiles but binds each field to the other view.
   */
  public FragmentMemberInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, FrameLayout topFrame, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinatorLayout, LinearLayout contentLinear,
      MemberEmptyView memberEmptyView, FrameLayout giftContainer, FrameLayout bannerContainer,
      FrameLayout videoContainer, FrameLayout popupContainer, FrameLayout topContainer,
      FrameLayout bottomContainer, FrameLayout middleContainer, FrameLayout overlayContainer,
      FrameLayout sheetContainer, FrameLayout rankContainer, FrameLayout floatContainer,
      GiftTransparentVideoViewV2 giftVideoView, UiKitAvatarView avatarView, ImageView backIcon,
      ImageView shareIcon, ImageView followIcon, ImageView giftIcon, ImageView moreIcon,
      ImageView closeIcon, ImageView levelIcon, ImageView badgeIcon, ImageView vipIcon,
      ImageView cardIcon, ImageView flagIcon, ImageView genderIcon, ImageView ageIcon,
      ImageView starIcon, ImageView coverIcon, ImageView chatIcon, ImageView callIcon,
      ImageView phoneIcon, ImageView musicIcon, ConstraintLayout infoConstraint,
      LinearLayout infoLayout, LinearLayout galleryLayout, LinearLayout bottomBarLayout,
      ConstraintLayout headerConstraint, LinearLayout followLayout, LinearLayout actionLayout,
      LinearLayout sideLayout, LinearLayout statsLayout, LinearLayout giftLayout,
      LinearLayout rankLayout, UiKitTabLayout tabLayout, ViewPager viewPager,
      RecyclerView listRecycler, RelativeLayout headerRelative, RelativeLayout footerRelative,
      Toolbar toolbar, LinearLayout contentLayout, TextView nameText, TextView ageText,
      TextView cityText, TextView heightText, TextView weightText, TextView jobText,
      TextView schoolText, TextView incomeText, TextView hobbyText, TextView signText,
      TextView bioText, TextView likeText, TextView fansText, TextView followText,
      TextView visitText, UikitGradientTextView gradientText, StateTextView statusText,
      TextView birthText, TextView emotionText, TextView marriageText, TextView educationText,
      TextView constellationText, TextView hometownText, TextView loveText, TextView introText,
      TextView remarkText, View dividerView, ViewStubProxy emptyStub) {
    // `super` records the component and root before any field is set, and `ViewDataBinding` uses
    // them when it later runs pending bindings.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.topFrame = topFrame;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.contentLinear = contentLinear;
    this.memberEmptyView = memberEmptyView;
    this.giftContainer = giftContainer;
    this.bannerContainer = bannerContainer;
    this.videoContainer = videoContainer;
    this.popupContainer = popupContainer;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.middleContainer = middleContainer;
    this.overlayContainer = overlayContainer;
    this.sheetContainer = sheetContainer;
    this.rankContainer = rankContainer;
    this.floatContainer = floatContainer;
    this.giftVideoView = giftVideoView;
    this.avatarView = avatarView;
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.followIcon = followIcon;
    this.giftIcon = giftIcon;
    this.moreIcon = moreIcon;
    this.closeIcon = closeIcon;
    this.levelIcon = levelIcon;
    this.badgeIcon = badgeIcon;
    this.vipIcon = vipIcon;
    this.cardIcon = cardIcon;
    this.flagIcon = flagIcon;
    this.genderIcon = genderIcon;
    this.ageIcon = ageIcon;
    this.starIcon = starIcon;
    this.coverIcon = coverIcon;
    this.chatIcon = chatIcon;
    this.callIcon = callIcon;
    this.phoneIcon = phoneIcon;
    this.musicIcon = musicIcon;
    this.infoConstraint = infoConstraint;
    this.infoLayout = infoLayout;
    this.galleryLayout = galleryLayout;
    this.bottomBarLayout = bottomBarLayout;
    this.headerConstraint = headerConstraint;
    this.followLayout = followLayout;
    this.actionLayout = actionLayout;
    this.sideLayout = sideLayout;
    this.statsLayout = statsLayout;
    this.giftLayout = giftLayout;
    this.rankLayout = rankLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.listRecycler = listRecycler;
    this.headerRelative = headerRelative;
    this.footerRelative = footerRelative;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.ageText = ageText;
    this.cityText = cityText;
    this.heightText = heightText;
    this.weightText = weightText;
    this.jobText = jobText;
    this.schoolText = schoolText;
    this.incomeText = incomeText;
    this.hobbyText = hobbyText;
    this.signText = signText;
    this.bioText = bioText;
    this.likeText = likeText;
    this.fansText = fansText;
    this.followText = followText;
    this.visitText = visitText;
    this.gradientText = gradientText;
    this.statusText = statusText;
    this.birthText = birthText;
    this.emotionText = emotionText;
    this.marriageText = marriageText;
    this.educationText = educationText;
    this.constellationText = constellationText;
    this.hometownText = hometownText;
    this.loveText = loveText;
    this.introText = introText;
    this.remarkText = remarkText;
    this.dividerView = dividerView;
    this.emptyStub = emptyStub;
  }

  /**
   * Uses `DataBindingUtil`'s default component, which is null unless the app installed one with
   * `setDefaultComponent`, and delegates to the four-argument form.
   */
  @NonNull
  public static FragmentMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // `inflateInternal` inflates `LayoutIds.fragmentMemberInfo` through `DataBindingUtil`, which
    // maps the layout id to its registered binding class. The cast relies on that mapping yielding
    // this type. When `attachToRoot` is true, the inflated tree is also added to `root`.
    return (FragmentMemberInfoBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentMemberInfo, root, attachToRoot, component);
  }
}
