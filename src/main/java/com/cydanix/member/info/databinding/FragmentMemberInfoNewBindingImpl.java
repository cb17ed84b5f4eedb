/*
 * Concrete binding for the member info layout. A static table maps 77 view ids to slots 1 through
 * 77 of a 78-element array, and the constructor fills that array by walking the inflated tree. It
 * then casts each slot to its view type and passes them by position to the base constructor. The
 * view stub in slot 77 is wrapped in a ViewStubProxy linked back to this binding, so
 * executeBindings can forward to the stub's own binding once that binding exists. No expressions
 * are declared, so dirtyFlags only records whether a rebind is pending.
 */
package com.cydanix.member.info.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.member.info.R;

public class FragmentMemberInfoNewBindingImpl extends FragmentMemberInfoNewBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * The table is static and filled once in the initializer below, and every instance shares it
	 * when mapping its tree.
	 */
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		// Slot numbers must be unique and below the size passed to mapBindings, and slot 0 is kept
		// for the root CoordinatorLayout, so the table starts at 1. For example, R.id.iv_avatar
		// maps to 7, and bindings[7] is cast to UiKitAvatarView and becomes avatarView.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.appbarLayout, 1);
		sViewsWithIds.put(R.id.collapsing_toolbar, 2);
		sViewsWithIds.put(R.id.iv_member_bg, 3);
		sViewsWithIds.put(R.id.iv_mask, 4);
		sViewsWithIds.put(R.id.layout_top_member_info, 5);
		sViewsWithIds.put(R.id.fl_avatar_container, 6);
		sViewsWithIds.put(R.id.iv_avatar, 7);
		sViewsWithIds.put(R.id.layout_nickname, 8);
		sViewsWithIds.put(R.id.tv_nickname, 9);
		sViewsWithIds.put(R.id.ll_status, 10);
		sViewsWithIds.put(R.id.iv_status, 11);
		sViewsWithIds.put(R.id.tv_status, 12);
		sViewsWithIds.put(R.id.layout_tags, 13);
		sViewsWithIds.put(R.id.iv_new_flag, 14);
		sViewsWithIds.put(R.id.tv_age_sex, 15);
		sViewsWithIds.put(R.id.tv_constellation, 16);
		sViewsWithIds.put(R.id.fl_wealth, 17);
		sViewsWithIds.put(R.id.iv_wealth_class, 18);
		sViewsWithIds.put(R.id.tv_wealth_level, 19);
		sViewsWithIds.put(R.id.iv_honor_star, 20);
		sViewsWithIds.put(R.id.layout_id, 21);
		sViewsWithIds.put(R.id.tv_pretty_id, 22);
		sViewsWithIds.put(R.id.tv_cydanix_id, 23);
		sViewsWithIds.put(R.id.tv_ip_area, 24);
		sViewsWithIds.put(R.id.layout_family_info, 25);
		sViewsWithIds.put(R.id.tv_family_nickname, 26);
		sViewsWithIds.put(R.id.fl_family_nameplate, 27);
		sViewsWithIds.put(R.id.iv_family_plate, 28);
		sViewsWithIds.put(R.id.tv_family_nameplates, 29);
		sViewsWithIds.put(R.id.tv_family_role, 30);
		sViewsWithIds.put(R.id.tv_family_num_desc, 31);
		sViewsWithIds.put(R.id.tv_family_num, 32);
		sViewsWithIds.put(R.id.tv_family_rank_desc, 33);
		sViewsWithIds.put(R.id.tv_family_rank, 34);
		sViewsWithIds.put(R.id.tv_profile, 35);
		sViewsWithIds.put(R.id.ll_intimacy, 36);
		sViewsWithIds.put(R.id.iv_ring, 37);
		sViewsWithIds.put(R.id.iv_cp_level, 38);
		sViewsWithIds.put(R.id.tv_cp_level, 39);
		sViewsWithIds.put(R.id.iv_intimacy_friend, 40);
		// iv_mount and gtv_mount take slots 41 and 42, which become mountIcon and mountVideoView.
		sViewsWithIds.put(R.id.iv_mount, 41);
		sViewsWithIds.put(R.id.gtv_mount, 42);
		sViewsWithIds.put(R.id.member_info_layout, 43);
		sViewsWithIds.put(R.id.fl_ttcard_container, 44);
		sViewsWithIds.put(R.id.ttcard_empty_layout, 45);
		sViewsWithIds.put(R.id.rv_tt_cards, 46);
		sViewsWithIds.put(R.id.view_divider_gray, 47);
		sViewsWithIds.put(R.id.toolbar, 48);
		sViewsWithIds.put(R.id.titleBar, 49);
		sViewsWithIds.put(R.id.iv_member_back, 50);
		sViewsWithIds.put(R.id.tv_title_nickname, 51);
		sViewsWithIds.put(R.id.fl_invite_friend, 52);
		sViewsWithIds.put(R.id.fl_edit_info, 53);
		sViewsWithIds.put(R.id.iv_member_more, 54);
		sViewsWithIds.put(R.id.momentTabLayout, 55);
		sViewsWithIds.put(R.id.momentViewPager, 56);
		sViewsWithIds.put(R.id.fl_intimacy_score_num, 57);
		sViewsWithIds.put(R.id.ll_intimacy_score_content, 58);
		sViewsWithIds.put(R.id.tv_intimacy_score_content, 59);
		sViewsWithIds.put(R.id.iv_become_friend, 60);
		sViewsWithIds.put(R.id.ll_operate_bottom, 61);
		sViewsWithIds.put(R.id.fl_send_msg, 62);
		sViewsWithIds.put(R.id.tv_send_msg, 63);
		sViewsWithIds.put(R.id.ll_add_partner, 64);
		sViewsWithIds.put(R.id.tv_add_partner, 65);
		sViewsWithIds.put(R.id.iv_add_partner_gold_icon, 66);
		sViewsWithIds.put(R.id.tv_add_partner_count, 67);
		sViewsWithIds.put(R.id.tv_add_partner_discount, 68);
		sViewsWithIds.put(R.id.fl_applying, 69);
		sViewsWithIds.put(R.id.tv_applying, 70);
		sViewsWithIds.put(R.id.empty_layout, 71);
		sViewsWithIds.put(R.id.titleBar_empty, 72);
		sViewsWithIds.put(R.id.iv_back_empty, 73);
		sViewsWithIds.put(R.id.tv_title_nickname_empty, 74);
		sViewsWithIds.put(R.id.iv_member_more_empty, 75);
		sViewsWithIds.put(R.id.empty_view, 76);
		// The stub takes slot 77, the highest index a 78-element array allows.
		sViewsWithIds.put(R.id.view_stub_member_fullscreen_effect, 77);
	}

	@Override
	public void executeBindings() {
		// The flags are cleared first, so an invalidateAll during the forwarding below sets them
		// to 1 again.
		synchronized(this) {
			dirtyFlags = 0;
		}
		// The stub's binding only exists once the stub has been inflated
		if (fullscreenEffectStub.getBinding() != null) {
			// executeBindingsOn makes the stub's binding run its own pending bindings in this same
			// pass.
			executeBindingsOn(fullscreenEffectStub.getBinding());
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
		// No observable fields are registered, and with counter 0 there are no local field ids to
		// report, so this returns false.
		return false;
	}

	// Non-zero while bindings are pending
	public long dirtyFlags = -1;

	public FragmentMemberInfoNewBindingImpl(@Nullable DataBindingComponent bindingProvider, @NonNull View root) {
		// 78 is the array size: slot 0 for the root plus slots 1 to 77 from the table.
		this(bindingProvider, root, mapBindings(bindingProvider, root, 78, sIncludes, sViewsWithIds));
	}

	public FragmentMemberInfoNewBindingImpl(DataBindingComponent bindingProvider, View root, Object[] bindings) {
		// Each cast must match the parameter type at the same position in the base constructor, or
		// creating the binding fails with ClassCastException. For example, bindings[59], the
		// tv_intimacy_score_content view, is cast to TextView, passed as intimacyScoreContent2,
		// and ends up as intimacyScoreText.
		super(bindingProvider, root, 0
				, (com.google.android.material.appbar.AppBarLayout) bindings[1]
				, (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
				, (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
				, (android.widget.LinearLayout) bindings[71]
				, (com.cydanix.member.common.view.MemberEmptyView) bindings[76]
				, (android.widget.FrameLayout) bindings[69]
				, (android.widget.FrameLayout) bindings[6]
				, (android.widget.FrameLayout) bindings[53]
				, (android.widget.FrameLayout) bindings[27]
				, (android.widget.FrameLayout) bindings[57]
				, (android.widget.FrameLayout) bindings[52]
				, (android.widget.FrameLayout) bindings[62]
				, (android.widget.FrameLayout) bindings[44]
				, (android.widget.FrameLayout) bindings[17]
				, (com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2) bindings[42]
				, (android.widget.ImageView) bindings[66]
				, (com.daltavia.core.uikit.view.UiKitAvatarView) bindings[7]
				, (android.widget.ImageView) bindings[73]
				, (android.widget.ImageView) bindings[60]
				, (android.widget.ImageView) bindings[38]
				, (android.widget.ImageView) bindings[28]
				, (android.widget.ImageView) bindings[20]
				, (android.widget.ImageView) bindings[40]
				, (android.widget.ImageView) bindings[4]
				, (android.widget.ImageView) bindings[50]
				, (android.widget.ImageView) bindings[3]
				, (android.widget.ImageView) bindings[54]
				, (android.widget.ImageView) bindings[75]
				, (android.widget.ImageView) bindings[41]
				, (android.widget.ImageView) bindings[14]
				, (android.widget.ImageView) bindings[37]
				, (android.widget.ImageView) bindings[11]
				, (android.widget.ImageView) bindings[18]
				, (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
				, (android.widget.LinearLayout) bindings[21]
				, (android.widget.LinearLayout) bindings[8]
				, (android.widget.LinearLayout) bindings[13]
				, (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
				, (com.daltavia.core.uikit.view.stateview.StateLinearLayout) bindings[64]
				, (android.widget.LinearLayout) bindings[36]
				, (android.widget.LinearLayout) bindings[58]
				, (android.widget.FrameLayout) bindings[61]
				, (android.widget.LinearLayout) bindings[10]
				, (android.widget.LinearLayout) bindings[43]
				, (com.daltavia.core.uikit.view.UiKitTabLayout) bindings[55]
				, (androidx.viewpager.widget.ViewPager) bindings[56]
				, (androidx.recyclerview.widget.RecyclerView) bindings[46]
				, (android.widget.RelativeLayout) bindings[49]
				, (android.widget.RelativeLayout) bindings[72]
				, (androidx.appcompat.widget.Toolbar) bindings[48]
				, (android.widget.LinearLayout) bindings[45]
				, (android.widget.TextView) bindings[65]
				, (android.widget.TextView) bindings[67]
				, (android.widget.TextView) bindings[68]
				, (android.widget.TextView) bindings[15]
				, (android.widget.TextView) bindings[70]
				, (android.widget.TextView) bindings[16]
				, (android.widget.TextView) bindings[39]
				, (android.widget.TextView) bindings[29]
				, (android.widget.TextView) bindings[26]
				, (android.widget.TextView) bindings[32]
				, (android.widget.TextView) bindings[31]
				, (android.widget.TextView) bindings[34]
				, (android.widget.TextView) bindings[33]
				, (android.widget.TextView) bindings[30]
				, (android.widget.TextView) bindings[59]
				, (android.widget.TextView) bindings[24]
				, (android.widget.TextView) bindings[9]
				, (com.daltavia.core.uikit.view.stateview.StateTextView) bindings[22]
				, (android.widget.TextView) bindings[35]
				, (android.widget.TextView) bindings[63]
				, (android.widget.TextView) bindings[12]
				, (android.widget.TextView) bindings[23]
				, (android.widget.TextView) bindings[51]
				, (android.widget.TextView) bindings[74]
				, (android.widget.TextView) bindings[19]
				, (android.view.View) bindings[47]
				, new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[77])
				);
		// Clears the root's tag before setRootTag attaches this binding to the root view.
		this.coordinatorLayout.setTag(null);
		// Gives the proxy its containing binding, which it uses when the stub inflates. This is
		// set before invalidateAll schedules the first rebind.
		this.fullscreenEffectStub.setContainingBinding(this);
		setRootTag(root);
		// Sets dirtyFlags to 1 and requests a rebind, so the first executeBindings runs after
		// construction.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// This starts true, since dirtyFlags is -1 at field initialisation and then 1 after
			// invalidateAll. It turns false only once executeBindings sets the flags to 0.
			return dirtyFlags != 0;
		}
	}

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }
}
