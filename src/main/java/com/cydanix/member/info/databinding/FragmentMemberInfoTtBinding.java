/*
 * Declares the typed view fields for the layout named by LayoutIds.fragmentMemberInfoTt, together
 * with the static inflate entry points that produce it. A concrete subclass resolves the views and
 * passes them positionally to the constructor, which stores each one in a final field. A further
 * group of views is not passed in but looked up by id in the root while the constructor runs.
 * Callers normally go through inflate, which hands the layout id to
 * ViewDataBinding.inflateInternal and casts the result back to this type. That layout therefore
 * has to be bound by a subclass of this class.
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
import com.daltavia.core.uikit.view.UikitGradientTextView;
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2;

import member.route.LayoutIds;

/**
 * Abstract because it holds only the fields and the inflation path; the rebinding methods
 * ViewDataBinding requires are left to a subclass.
 */
public abstract class FragmentMemberInfoTtBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final LinearLayout ageLayout;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final FrameLayout avatarFrame;

    @NonNull
    public final UiKitAvatarView avatarView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView callImage;

    @NonNull
    public final FrameLayout chatFrame;

    @NonNull
    public final ImageView chatImage;

    @NonNull
    public final ImageView charmImage;

    @NonNull
    public final TextView charmText;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ImageView decorImage;

    @NonNull
    public final TextView educationText;

    /**
     * A proxy around a ViewStub. The view the stub inflates exists only after the stub has been
     * inflated, so code must not assume it is there when the binding is built.
     */
    @NonNull
    public final ViewStubProxy emptyStub;

    @NonNull
    public final MemberEmptyView emptyView;

    @NonNull
    public final TextView fansText;

    @NonNull
    public final FrameLayout followFrame;

    @NonNull
    public final LinearLayout followLayout;

    @NonNull
    public final TextView followText;

    @NonNull
    public final RecyclerView giftList;

    @NonNull
    public final FrameLayout giftFrame;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final LinearLayout giftLayout;

    @NonNull
    public final TextView giftCountText;

    @NonNull
    public final GiftTransparentVideoViewV2 giftVideoView;

    @NonNull
    public final FrameLayout headerFrame;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView heightText;

    @NonNull
    public final FrameLayout heartFrame;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout infoBar;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView incomeText;

    @NonNull
    public final ImageView followImage;

    @NonNull
    public final TextView jobText;

    @NonNull
    public final ImageView levelImage;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final LinearLayout moreLayout;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final LinearLayout photoLayout;

    @NonNull
    public final RecyclerView photoList;

    @NonNull
    public final TextView marriageText;

    @NonNull
    public final FrameLayout tagFrame;

    @NonNull
    public final ImageView tagImage;

    @NonNull
    public final LinearLayout tagsLayout;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final FrameLayout rankFrame;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final ImageView shareImage;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View spacerView;

    @NonNull
    public final TextView signText;

    @NonNull
    public final ImageView starImage;

    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final LinearLayout sexLayout;

    @NonNull
    public final ImageView sexImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Declared as UikitGradientTextView, so the subclass must pass a view of that class in the
     * titleText position, not just any TextView.
     */
    @NonNull
    public final UikitGradientTextView titleText;

    @NonNull
    public final ImageView vipImage;

    @NonNull
    public final FrameLayout videoFrame;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final TextView wealthText;

    @NonNull
    public final ImageView wealthImage;

    @NonNull
    public final TextView idText;

    // Views the profile code reads that the constructor does not take: looked up in the root.
    public final TextView closeFriendBtn;
    public final View closeFriendBtnInset;
    public final LinearLayout closeFriendActionParent;
    public final FrameLayout friendInviteBtn;
    public final LinearLayout friendInviteParent;
    public final TextView friendBtn;
    public final TextView friendBtn2;
    public final TextView friendBtn11;
    public final View friendBtn2Line1;
    public final View red3;
    public final View red4;
    public final FrameLayout backLayout;
    /**
     * Both MemberTitleBar fields come from different ids; exchanging the ids would still compile
     * and bind each field to the other view.
     */
    public final com.cydanix.member.common.view.MemberTitleBar userInfoTopBar;
    public final com.cydanix.member.common.view.MemberTitleBar userInfoTopPadding;
    public final ImageView refreshIcon;
    public final View animationRedPoint;
    public final TextView inviteText;
    /**
     * findViewById takes its return type from this field, so a view of another class under that id
     * throws ClassCastException during construction.
     */
    public final com.cydanix.member.tt.fragment.ScrollImageHeaderController scrollLayout;

    /**
     * The parameter order differs from the field declaration order, so a subclass must follow this
     * list, not the fields, when passing views. Parameters that share a type, such as the many
     * FrameLayout, ImageView and TextView ones, can be swapped without any compile error.
     */
    public FragmentMemberInfoTtBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , FrameLayout headerFrame
        , CollapsingToolbarLayout collapsingToolbar
        , CoordinatorLayout coordinatorLayout
        , View spacerView
        , LinearLayout infoLayout
        , MemberEmptyView emptyView
        , FrameLayout giftFrame
        , FrameLayout contentFrame
        , FrameLayout videoFrame
        , FrameLayout bottomFrame
        , FrameLayout followFrame
        , FrameLayout chatFrame
        , FrameLayout heartFrame
        , FrameLayout avatarFrame
        , FrameLayout tagFrame
        , FrameLayout rankFrame
        , GiftTransparentVideoViewV2 giftVideoView
        , ImageView backgroundImage
        , UiKitAvatarView avatarView
        , ImageView sexImage
        , ImageView levelImage
        , ImageView shareImage
        , ImageView closeImage
        , ImageView moreImage
        , ImageView followImage
        , ImageView coverImage
        , ImageView vipImage
        , ImageView giftImage
        , ImageView wealthImage
        , ImageView charmImage
        , ImageView chatImage
        , ImageView callImage
        , ImageView tagImage
        , ImageView iconImage
        , ImageView badgeImage
        , ImageView arrowImage
        , ImageView decorImage
        , ImageView starImage
        , LinearLayout statusLayout
        , LinearLayout infoBar
        , LinearLayout tagsLayout
        , ConstraintLayout constraintLayout
        , LinearLayout ageLayout
        , LinearLayout giftLayout
        , LinearLayout followLayout
        , LinearLayout sexLayout
        , LinearLayout moreLayout
        , LinearLayout shareLayout
        , LinearLayout photoLayout
        , LinearLayout bottomLayout
        , ViewPager viewPager
        , RecyclerView photoList
        , RecyclerView giftList
        , RelativeLayout headerLayout
        , RelativeLayout footerLayout
        , Toolbar toolbar
        , TextView nameText
        , TextView ageText
        , TextView idText
        , TextView locationText
        , TextView heightText
        , TextView jobText
        , TextView educationText
        , TextView incomeText
        , TextView marriageText
        , UikitGradientTextView titleText
        , TextView signText
        , TextView tagText
        , TextView followText
        , TextView fansText
        , TextView giftCountText
        , TextView charmText
        , TextView wealthText
        , TextView levelText
        , TextView moreText
        , ViewStubProxy emptyStub
    ) {
        // Must come first, as Java requires. The count tells ViewDataBinding how many observable
        // fields the subclass tracks, and the root becomes the binding's root view.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment stores the argument as given, so the @NonNull on a field holds only when
        // the subclass passes a non-null view for it.
        this.appBar = appBar;
        this.headerFrame = headerFrame;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.spacerView = spacerView;
        this.infoLayout = infoLayout;
        this.emptyView = emptyView;
        this.giftFrame = giftFrame;
        this.contentFrame = contentFrame;
        this.videoFrame = videoFrame;
        this.bottomFrame = bottomFrame;
        this.followFrame = followFrame;
        this.chatFrame = chatFrame;
        this.heartFrame = heartFrame;
        this.avatarFrame = avatarFrame;
        this.tagFrame = tagFrame;
        this.rankFrame = rankFrame;
        this.giftVideoView = giftVideoView;
        this.backgroundImage = backgroundImage;
        this.avatarView = avatarView;
        this.sexImage = sexImage;
        this.levelImage = levelImage;
        this.shareImage = shareImage;
        this.closeImage = closeImage;
        this.moreImage = moreImage;
        this.followImage = followImage;
        this.coverImage = coverImage;
        this.vipImage = vipImage;
        this.giftImage = giftImage;
        this.wealthImage = wealthImage;
        this.charmImage = charmImage;
        this.chatImage = chatImage;
        this.callImage = callImage;
        this.tagImage = tagImage;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.arrowImage = arrowImage;
        this.decorImage = decorImage;
        this.starImage = starImage;
        this.statusLayout = statusLayout;
        this.infoBar = infoBar;
        this.tagsLayout = tagsLayout;
        this.constraintLayout = constraintLayout;
        this.ageLayout = ageLayout;
        this.giftLayout = giftLayout;
        this.followLayout = followLayout;
        this.sexLayout = sexLayout;
        this.moreLayout = moreLayout;
        this.shareLayout = shareLayout;
        this.photoLayout = photoLayout;
        this.bottomLayout = bottomLayout;
        this.viewPager = viewPager;
        this.photoList = photoList;
        this.giftList = giftList;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.toolbar = toolbar;
        this.nameText = nameText;
        this.ageText = ageText;
        this.idText = idText;
        // These lookups depend only on _root, so their place among the assignments does not
        // matter. Each searches the hierarchy as it stands during construction, so a view added
        // later is not found and its field stays null.
        this.closeFriendBtn = _root.findViewById(com.fennevik.R.id.close_friend_btn);
        this.closeFriendBtnInset = _root.findViewById(com.fennevik.R.id.close_friend_btn_inset);
        this.closeFriendActionParent = _root.findViewById(com.fennevik.R.id.close_friend_action_parent);
        this.friendInviteBtn = _root.findViewById(com.fennevik.R.id.friend_invite_btn);
        this.friendInviteParent = _root.findViewById(com.fennevik.R.id.friend_invite_parent);
        this.friendBtn = _root.findViewById(com.fennevik.R.id.friend_btn);
        this.friendBtn2 = _root.findViewById(com.fennevik.R.id.friend_btn2);
        // The three friend button fields share the TextView type, so only their ids keep them
        // apart.
        this.friendBtn11 = _root.findViewById(com.fennevik.R.id.friend_btn11);
        this.friendBtn2Line1 = _root.findViewById(com.fennevik.R.id.friend_btn2_line1);
        this.red3 = _root.findViewById(com.fennevik.R.id.red3);
        this.red4 = _root.findViewById(com.fennevik.R.id.red4);
        this.backLayout = _root.findViewById(com.fennevik.R.id.back_layout);
        this.userInfoTopBar = _root.findViewById(com.fennevik.R.id.user_info_top_bar);
        this.userInfoTopPadding = _root.findViewById(com.fennevik.R.id.user_info_top_padding);
        this.refreshIcon = _root.findViewById(com.fennevik.R.id.refresh_icon);
        this.animationRedPoint = _root.findViewById(com.fennevik.R.id.animation_red_point);
        this.inviteText = _root.findViewById(com.fennevik.R.id.invite_text);
        this.scrollLayout = _root.findViewById(com.fennevik.R.id.scroll_layout);
        // The remaining arguments are stored after the lookups; the order is free because no
        // assignment reads another field.
        this.locationText = locationText;
        this.heightText = heightText;
        this.jobText = jobText;
        this.educationText = educationText;
        this.incomeText = incomeText;
        this.marriageText = marriageText;
        this.titleText = titleText;
        this.signText = signText;
        this.tagText = tagText;
        this.followText = followText;
        this.fansText = fansText;
        this.giftCountText = giftCountText;
        this.charmText = charmText;
        this.wealthText = wealthText;
        this.levelText = levelText;
        this.moreText = moreText;
        this.emptyStub = emptyStub;
    }

    /**
     * Inflates with the default DataBindingComponent. When attachToRoot is true the layout is
     * added to root; otherwise root, which may be null, only supplies layout parameters.
     */
    @NonNull
    public static FragmentMemberInfoTtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form but lets the caller pass the component, which may be null.
     */
    @NonNull
    @Deprecated
    public static FragmentMemberInfoTtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal builds the binding class mapped to this layout id. The cast succeeds
        // only if that class extends FragmentMemberInfoTtBinding; otherwise it throws
        // ClassCastException here.
        return (FragmentMemberInfoTtBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentMemberInfoTt,
            root, attachToRoot, component);
    }
}
