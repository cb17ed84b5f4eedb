/*
 * Declares the abstract data-binding type for the member info layout, with one final reference for
 * each exposed view: the app bar and coordinator root, icons, text fields, the moment tab layout
 * and pager, and the card list. The subclass resolves each view from the inflated tree and passes
 * them by position into the constructor, which copies the matching ones into fields. The static
 * inflate methods inflate the layout resource through ViewDataBinding.inflateInternal and cast the
 * result to this type. Callers then reach every view through these fields without looking up ids
 * or casting.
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
import com.cydanix.member.info.R;
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2;
import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.UiKitTabLayout;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

// Binding class that holds references to all views in the inflated layout.
public abstract class FragmentMemberInfoNewBinding extends ViewDataBinding {

	@NonNull
	public final AppBarLayout appBarLayout;

	/**
	 * This is the root of the layout, and the subclass passes bindings[0] here.
	 */
	@NonNull
	public final CoordinatorLayout coordinatorLayout;

	@NonNull
	public final LinearLayout emptyLayout;

	/**
	 * The type comes from the member common package, and the subclass fills it from bindings[76].
	 */
	@NonNull
	public final MemberEmptyView emptyView;

	@NonNull
	public final FrameLayout applyingContainer;

	@NonNull
	public final FrameLayout editInfoContainer;

	@NonNull
	public final FrameLayout familyNameplateContainer;

	@NonNull
	public final FrameLayout intimacyScoreContainer;

	@NonNull
	public final FrameLayout inviteFriendContainer;

	@NonNull
	public final FrameLayout sendMsgContainer;

	@NonNull
	public final FrameLayout ttCardContainer;

	@NonNull
	public final FrameLayout wealthClassContainer;

	/**
	 * It is typed as GiftTransparentVideoViewV2 rather than View, so callers can use its own
	 * methods without casting.
	 */
	@NonNull
	public final GiftTransparentVideoViewV2 mountVideoView;

	@NonNull
	public final ImageView addPartnerGoldIcon;

	@NonNull
	public final UiKitAvatarView avatarView;

	@NonNull
	public final ImageView backEmptyIcon;

	@NonNull
	public final ImageView becomeFriendIcon;

	@NonNull
	public final ImageView cpLevelIcon;

	@NonNull
	public final ImageView familyPlateIcon;

	@NonNull
	public final ImageView honorStarIcon;

	@NonNull
	public final ImageView intimacyFriendIcon;

	@NonNull
	public final ImageView maskIcon;

	@NonNull
	public final ImageView memberBackIcon;

	@NonNull
	public final ImageView memberBgIcon;

	@NonNull
	public final ImageView memberMoreIcon;

	@NonNull
	public final ImageView memberMoreEmptyIcon;

	@NonNull
	public final ImageView mountIcon;

	@NonNull
	public final ImageView newFlagIcon;

	@NonNull
	public final ImageView ringIcon;

	@NonNull
	public final ImageView statusIcon;

	@NonNull
	public final ConstraintLayout familyInfoLayout;

	@NonNull
	public final StateLinearLayout addPartnerLayout;

	@NonNull
	public final LinearLayout intimacyLayout;

	@NonNull
	public final LinearLayout intimacyScoreContent;

	@NonNull
	public final FrameLayout operateBottomLayout;

	@NonNull
	public final LinearLayout statusLayout;

	/**
	 * momentTabLayout and momentViewPager are only stored here, and nothing in this class connects
	 * the two.
	 */
	@NonNull
	public final UiKitTabLayout momentTabLayout;

	@NonNull
	public final ViewPager momentViewPager;

	/**
	 * Only the reference is held, and no adapter or layout manager is set on it in this class.
	 */
	@NonNull
	public final RecyclerView ttCardsView;

	@NonNull
	public final Toolbar toolbar;

	@NonNull
	public final LinearLayout ttCardEmptyLayout;

	@NonNull
	public final TextView addPartnerCountText;

	@NonNull
	public final TextView addPartnerDiscountText;

	@NonNull
	public final TextView ageSexText;

	@NonNull
	public final TextView constellationText;

	@NonNull
	public final TextView cpLevelText;

	@NonNull
	public final TextView familyNameplatesText;

	@NonNull
	public final TextView familyNicknameText;

	@NonNull
	public final TextView familyNumText;

	@NonNull
	public final TextView familyRankText;

	@NonNull
	public final TextView familyRoleText;

	/**
	 * Holds the view passed in as intimacyScoreContent2, which the subclass takes from
	 * tv_intimacy_score_content.
	 */
	@NonNull
	public final TextView intimacyScoreText;

	@NonNull
	public final TextView ipAreaText;

	@NonNull
	public final TextView nicknameText;

	/**
	 * It is declared as StateTextView to match the cast the subclass applies to slot 22.
	 */
	@NonNull
	public final StateTextView prettyIdText;

	@NonNull
	public final TextView profileText;

	@NonNull
	public final TextView statusText;

	@NonNull
	public final TextView cydanixIdText;

	@NonNull
	public final TextView titleNicknameText;

	/**
	 * It is typed as a plain View, so only generic View methods are available without a cast.
	 */
	@NonNull
	public final View dividerView;

	/**
	 * This is a proxy rather than a view: the stub's real view and binding exist only after the
	 * stub is inflated, so callers check the proxy before using them.
	 */
	@NonNull
	public final ViewStubProxy fullscreenEffectStub;

	/**
	 * Parameters arrive strictly by position from the subclass's super call. Adding, removing or
	 * reordering one here needs the same change there, or a slot is cast to the wrong type. To
	 * expose another view, add a final field and assign it from its parameter below.
	 */
	public FragmentMemberInfoNewBinding(Object component, View root, int counter,
			AppBarLayout appBarLayout,
			CollapsingToolbarLayout collapsingToolbar,
			CoordinatorLayout coordinatorLayout,
			LinearLayout emptyLayout,
			MemberEmptyView emptyView,
			FrameLayout applyingContainer,
			FrameLayout avatarContainerLayout,
			FrameLayout editInfoContainer,
			FrameLayout familyNameplateContainer,
			FrameLayout intimacyScoreContainer,
			FrameLayout inviteFriendContainer,
			FrameLayout sendMsgContainer,
			FrameLayout ttCardContainer,
			FrameLayout wealthClassContainer,
			GiftTransparentVideoViewV2 mountVideoView,
			ImageView addPartnerGoldIcon,
			UiKitAvatarView avatarView,
			ImageView backEmptyIcon,
			ImageView becomeFriendIcon,
			ImageView cpLevelIcon,
			ImageView familyPlateIcon,
			ImageView honorStarIcon,
			ImageView intimacyFriendIcon,
			ImageView maskIcon,
			ImageView memberBackIcon,
			ImageView memberBgIcon,
			ImageView memberMoreIcon,
			ImageView memberMoreEmptyIcon,
			ImageView mountIcon,
			ImageView newFlagIcon,
			ImageView ringIcon,
			ImageView statusIcon,
			ImageView wealthClassIcon,
			ConstraintLayout familyInfoLayout,
			LinearLayout layoutId,
			LinearLayout layoutNickname,
			LinearLayout layoutTags,
			ConstraintLayout layoutTopMemberInfo,
			StateLinearLayout addPartnerLayout,
			LinearLayout intimacyLayout,
			LinearLayout intimacyScoreContent,
			FrameLayout operateBottomLayout,
			LinearLayout statusLayout,
			LinearLayout memberInfoLayout,
			UiKitTabLayout momentTabLayout,
			ViewPager momentViewPager,
			RecyclerView ttCardsView,
			RelativeLayout titleBar,
			RelativeLayout titleBarEmpty,
			Toolbar toolbar,
			LinearLayout ttCardEmptyLayout,
			TextView addPartnerText,
			TextView addPartnerCountText,
			TextView addPartnerDiscountText,
			TextView ageSexText,
			TextView applyingText,
			TextView constellationText,
			TextView cpLevelText,
			TextView familyNameplatesText,
			TextView familyNicknameText,
			TextView familyNumText,
			TextView familyNumDescText,
			TextView familyRankText,
			TextView familyRankDescText,
			TextView familyRoleText,
			TextView intimacyScoreContent2,
			TextView ipAreaText,
			TextView nicknameText,
			StateTextView prettyIdText,
			TextView profileText,
			TextView sendMsgText,
			TextView statusText,
			TextView cydanixIdText,
			TextView titleNicknameText,
			TextView titleNicknameEmptyText,
			TextView wealthLevelText,
			View dividerView,
			ViewStubProxy fullscreenEffectStub) {
		// component, root and counter go to ViewDataBinding unchanged, and the subclass passes 0
		// as counter.
		super(component, root, counter);
		this.appBarLayout = appBarLayout;
		this.coordinatorLayout = coordinatorLayout;
		this.emptyLayout = emptyLayout;
		this.emptyView = emptyView;
		this.applyingContainer = applyingContainer;
		this.editInfoContainer = editInfoContainer;
		this.familyNameplateContainer = familyNameplateContainer;
		this.intimacyScoreContainer = intimacyScoreContainer;
		this.inviteFriendContainer = inviteFriendContainer;
		this.sendMsgContainer = sendMsgContainer;
		this.ttCardContainer = ttCardContainer;
		this.wealthClassContainer = wealthClassContainer;
		this.mountVideoView = mountVideoView;
		this.addPartnerGoldIcon = addPartnerGoldIcon;
		this.avatarView = avatarView;
		this.backEmptyIcon = backEmptyIcon;
		this.becomeFriendIcon = becomeFriendIcon;
		this.cpLevelIcon = cpLevelIcon;
		this.familyPlateIcon = familyPlateIcon;
		this.honorStarIcon = honorStarIcon;
		this.intimacyFriendIcon = intimacyFriendIcon;
		this.maskIcon = maskIcon;
		this.memberBackIcon = memberBackIcon;
		this.memberBgIcon = memberBgIcon;
		this.memberMoreIcon = memberMoreIcon;
		this.memberMoreEmptyIcon = memberMoreEmptyIcon;
		this.mountIcon = mountIcon;
		this.newFlagIcon = newFlagIcon;
		this.ringIcon = ringIcon;
		this.statusIcon = statusIcon;
		this.familyInfoLayout = familyInfoLayout;
		this.addPartnerLayout = addPartnerLayout;
		this.intimacyLayout = intimacyLayout;
		this.intimacyScoreContent = intimacyScoreContent;
		this.operateBottomLayout = operateBottomLayout;
		this.statusLayout = statusLayout;
		this.momentTabLayout = momentTabLayout;
		this.momentViewPager = momentViewPager;
		this.ttCardsView = ttCardsView;
		this.toolbar = toolbar;
		this.ttCardEmptyLayout = ttCardEmptyLayout;
		this.addPartnerCountText = addPartnerCountText;
		this.addPartnerDiscountText = addPartnerDiscountText;
		this.ageSexText = ageSexText;
		this.constellationText = constellationText;
		this.cpLevelText = cpLevelText;
		this.familyNameplatesText = familyNameplatesText;
		this.familyNicknameText = familyNicknameText;
		this.familyNumText = familyNumText;
		this.familyRankText = familyRankText;
		this.familyRoleText = familyRoleText;
		// The name changes here: the parameter intimacyScoreContent2 becomes the field
		// intimacyScoreText, while intimacyScoreContent is a separate LinearLayout.
		this.intimacyScoreText = intimacyScoreContent2;
		this.ipAreaText = ipAreaText;
		this.nicknameText = nicknameText;
		this.prettyIdText = prettyIdText;
		this.profileText = profileText;
		this.statusText = statusText;
		this.cydanixIdText = cydanixIdText;
		this.titleNicknameText = titleNicknameText;
		this.dividerView = dividerView;
		// The proxy is stored here but is linked to its containing binding only in the subclass
		// constructor.
		this.fullscreenEffectStub = fullscreenEffectStub;
	}

	/**
	 * Uses the data-binding default component. The boolean named root is the attach-to-parent flag
	 * given to inflateInternal, so true adds the inflated tree to parent.
	 */
	@NonNull
	public static FragmentMemberInfoNewBinding inflate(@NonNull LayoutInflater inflat, @Nullable ViewGroup parent, boolean root) {
		return inflate(inflat, parent, root, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static FragmentMemberInfoNewBinding inflate(@NonNull LayoutInflater inflat, @Nullable ViewGroup parent,
			boolean root, @Nullable Object component) {
		// inflateInternal inflates R.layout.fragment_member_info_new and returns the binding
		// created for it, which the cast narrows to this type.
		return (FragmentMemberInfoNewBinding)
                ViewDataBinding.inflateInternal(inflat, R.layout.fragment_member_info_new, parent, root, component);
	}

}
