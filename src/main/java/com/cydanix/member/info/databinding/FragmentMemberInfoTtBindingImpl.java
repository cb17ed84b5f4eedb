/*
 * Builds the concrete binding for the member-info layout. A static table gives each view id a
 * slot, and the constructor has the data binding library walk the inflated tree into a 77-slot
 * array. It then hands those slots, cast to their view types, to the superclass constructor. The
 * layout has no variables and observes no fields, so binding work is limited to flag bookkeeping
 * and running the empty-state stub's bindings once that stub has been inflated. dirtyFlags links
 * invalidateAll, executeBindings and hasPendingBindings, and every access except the constructor's
 * first write happens under the instance lock.
 */
package com.cydanix.member.info.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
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
import androidx.databinding.DataBindingComponent;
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

import member.route.MemberInfoIds;

/**
 * Holds no view fields of its own; the views resolved here are passed to the superclass
 * constructor, and only the dirty flags live in this class.
 */
public class FragmentMemberInfoTtBindingImpl extends FragmentMemberInfoTtBinding {
    /**
     * Null tells mapBindings that there are no included layouts to bind separately.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots run from 1 to 76,
     * and slot 0 is not listed; the second constructor reads slot 0 as the root CoordinatorLayout.
     */
    @Nullable
    public static final SparseIntArray sparseIntArray;
    /**
     * Nonzero means a rebind is pending: -1 right after construction, 1 after invalidateAll and 0
     * once executeBindings runs. No variable or field sets any other bit, so only zero versus
     * nonzero matters.
     */
    public long dirtyFlags;

    static {
        // Runs once when the class loads. A repeated id would overwrite its earlier slot, so every
        // slot number here must match the index the second constructor casts. For example,
        // emptyStub maps to 76, and objArr[76] is wrapped in a ViewStubProxy there.
        SparseIntArray sparseIntArray2 = new SparseIntArray();
        sparseIntArray = sparseIntArray2;
        sparseIntArray2.put(MemberInfoIds.appBar, 1);
        sparseIntArray2.put(MemberInfoIds.collapsingToolbar, 2);
        sparseIntArray2.put(MemberInfoIds.giftImage, 3);
        sparseIntArray2.put(MemberInfoIds.coverImage, 4);
        sparseIntArray2.put(MemberInfoIds.constraintLayout, 5);
        sparseIntArray2.put(MemberInfoIds.contentFrame, 6);
        sparseIntArray2.put(MemberInfoIds.avatarView, 7);
        sparseIntArray2.put(MemberInfoIds.infoBar, 8);
        sparseIntArray2.put(MemberInfoIds.tagText, 9);
        sparseIntArray2.put(MemberInfoIds.ageText, 10);
        sparseIntArray2.put(MemberInfoIds.giftLayout, 11);
        sparseIntArray2.put(MemberInfoIds.closeImage, 12);
        sparseIntArray2.put(MemberInfoIds.jobText, 13);
        sparseIntArray2.put(MemberInfoIds.ageLayout, 14);
        sparseIntArray2.put(MemberInfoIds.backgroundImage, 15);
        sparseIntArray2.put(MemberInfoIds.idText, 16);
        sparseIntArray2.put(MemberInfoIds.tagImage, 17);
        sparseIntArray2.put(MemberInfoIds.photoLayout, 18);
        sparseIntArray2.put(MemberInfoIds.decorImage, 19);
        sparseIntArray2.put(MemberInfoIds.giftCountText, 20);
        sparseIntArray2.put(MemberInfoIds.badgeImage, 21);
        sparseIntArray2.put(MemberInfoIds.signLayout, 22);
        sparseIntArray2.put(MemberInfoIds.marriageText, 23);
        sparseIntArray2.put(MemberInfoIds.spacerView, 24);
        sparseIntArray2.put(MemberInfoIds.avatarFrame, 25);
        sparseIntArray2.put(MemberInfoIds.titleText, 26);
        sparseIntArray2.put(MemberInfoIds.charmText, 27);
        sparseIntArray2.put(MemberInfoIds.signText, 28);
        sparseIntArray2.put(MemberInfoIds.tagsLayout, 29);
        sparseIntArray2.put(MemberInfoIds.locationText, 30);
        sparseIntArray2.put(MemberInfoIds.rankFrame, 31);
        sparseIntArray2.put(MemberInfoIds.starImage, 32);
        sparseIntArray2.put(MemberInfoIds.moreText, 33);
        sparseIntArray2.put(MemberInfoIds.moreImage, 34);
        sparseIntArray2.put(MemberInfoIds.chatImage, 35);
        sparseIntArray2.put(MemberInfoIds.giftList, 36);
        sparseIntArray2.put(MemberInfoIds.heartFrame, 37);
        sparseIntArray2.put(MemberInfoIds.iconImage, 38);
        sparseIntArray2.put(MemberInfoIds.followLayout, 39);
        sparseIntArray2.put(MemberInfoIds.arrowImage, 40);
        sparseIntArray2.put(MemberInfoIds.shareImage, 41);
        sparseIntArray2.put(MemberInfoIds.heightText, 42);
        sparseIntArray2.put(MemberInfoIds.followImage, 43);
        sparseIntArray2.put(MemberInfoIds.callImage, 44);
        sparseIntArray2.put(MemberInfoIds.giftVideoView, 45);
        sparseIntArray2.put(MemberInfoIds.bottomLayout, 46);
        sparseIntArray2.put(MemberInfoIds.toolbar, 47);
        sparseIntArray2.put(MemberInfoIds.footerLayout, 48);
        sparseIntArray2.put(MemberInfoIds.vipImage, 49);
        sparseIntArray2.put(MemberInfoIds.wealthText, 50);
        sparseIntArray2.put(MemberInfoIds.chatFrame, 51);
        sparseIntArray2.put(MemberInfoIds.videoFrame, 52);
        sparseIntArray2.put(MemberInfoIds.wealthImage, 53);
        sparseIntArray2.put(MemberInfoIds.photoList, 54);
        sparseIntArray2.put(MemberInfoIds.viewPager, 55);
        sparseIntArray2.put(MemberInfoIds.followFrame, 56);
        sparseIntArray2.put(MemberInfoIds.sexLayout, 57);
        sparseIntArray2.put(MemberInfoIds.incomeText, 58);
        sparseIntArray2.put(MemberInfoIds.levelImage, 59);
        sparseIntArray2.put(MemberInfoIds.moreLayout, 60);
        sparseIntArray2.put(MemberInfoIds.bottomFrame, 61);
        sparseIntArray2.put(MemberInfoIds.educationText, 62);
        sparseIntArray2.put(MemberInfoIds.giftFrame, 63);
        sparseIntArray2.put(MemberInfoIds.nameText, 64);
        sparseIntArray2.put(MemberInfoIds.tagFrame, 65);
        sparseIntArray2.put(MemberInfoIds.fansText, 66);
        sparseIntArray2.put(MemberInfoIds.headerFrame, 67);
        sparseIntArray2.put(MemberInfoIds.shareLayout, 68);
        sparseIntArray2.put(MemberInfoIds.followText, 69);
        sparseIntArray2.put(MemberInfoIds.infoLayout, 70);
        sparseIntArray2.put(MemberInfoIds.headerLayout, 71);
        sparseIntArray2.put(MemberInfoIds.sexImage, 72);
        sparseIntArray2.put(MemberInfoIds.levelText, 73);
        sparseIntArray2.put(MemberInfoIds.charmImage, 74);
        sparseIntArray2.put(MemberInfoIds.emptyView, 75);
        sparseIntArray2.put(MemberInfoIds.emptyStub, 76);
    }

    /**
     * The size 77 is one more than the highest slot, 76, so index 76 exists next to root slot 0; a
     * smaller size would leave the later ids without a slot.
     */
    public FragmentMemberInfoTtBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 77, includedLayouts, sparseIntArray));
    }

    /**
     * Returns false for every field id because the superclass is told there are zero observed
     * fields, so no change notice ever triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Marks the binding dirty under the lock before asking the library for a rebind, so
     * hasPendingBindings already reports true when that request is handled.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // getBinding returns null until the stub has been inflated into a layout with its own
        // binding; only after that are its bindings run as part of this pass.
        if (this.emptyStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.emptyStub.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Casts each slot to the type the superclass expects, in the exact order of the superclass
     * parameter list, with slot numbers matching the static table: appBar's slot 1 becomes the
     * AppBarLayout and toolbar's slot 47 the Toolbar. The 0 after the view is the observed-field
     * count, which matches onFieldChange never reacting.
     */
    public FragmentMemberInfoTtBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (AppBarLayout) objArr[1], (FrameLayout) objArr[67], (CollapsingToolbarLayout) objArr[2], (CoordinatorLayout) objArr[0], (View) objArr[24], (LinearLayout) objArr[70], (MemberEmptyView) objArr[75], (FrameLayout) objArr[63], (FrameLayout) objArr[6], (FrameLayout) objArr[52], (FrameLayout) objArr[61], (FrameLayout) objArr[56], (FrameLayout) objArr[51], (FrameLayout) objArr[37], (FrameLayout) objArr[25], (FrameLayout) objArr[65], (FrameLayout) objArr[31], (GiftTransparentVideoViewV2) objArr[45], (ImageView) objArr[15], (UiKitAvatarView) objArr[7], (ImageView) objArr[72], (ImageView) objArr[59], (ImageView) objArr[41], (ImageView) objArr[12], (ImageView) objArr[34], (ImageView) objArr[43], (ImageView) objArr[4], (ImageView) objArr[49], (ImageView) objArr[3], (ImageView) objArr[53], (ImageView) objArr[74], (ImageView) objArr[35], (ImageView) objArr[44], (ImageView) objArr[17], (ImageView) objArr[38], (ImageView) objArr[21], (ImageView) objArr[40], (ImageView) objArr[19], (ImageView) objArr[32], (LinearLayout) objArr[22], (LinearLayout) objArr[8], (LinearLayout) objArr[29], (ConstraintLayout) objArr[5], (LinearLayout) objArr[14], (LinearLayout) objArr[11], (LinearLayout) objArr[39], (LinearLayout) objArr[57], (LinearLayout) objArr[60], (LinearLayout) objArr[68], (LinearLayout) objArr[18], (LinearLayout) objArr[46], (ViewPager) objArr[55], (RecyclerView) objArr[54], (RecyclerView) objArr[36], (RelativeLayout) objArr[48], (RelativeLayout) objArr[71], (Toolbar) objArr[47], (TextView) objArr[64], (TextView) objArr[10], (TextView) objArr[16], (TextView) objArr[30], (TextView) objArr[42], (TextView) objArr[13], (TextView) objArr[62], (TextView) objArr[58], (TextView) objArr[23], (UikitGradientTextView) objArr[9], (TextView) objArr[26], (TextView) objArr[28], (TextView) objArr[69], (TextView) objArr[66], (TextView) objArr[20], (TextView) objArr[27], (TextView) objArr[50], (TextView) objArr[73], (TextView) objArr[33], new ViewStubProxy((ViewStub) objArr[76]));
        // Starts at all ones so a first pass is pending from the outset; invalidateAll below
        // replaces this with 1, which still counts as pending.
        this.dirtyFlags = -1L;
        // Clears the root's tag, which the library used to recognise the layout while mapping
        // views.
        this.coordinatorLayout.setTag(null);
        // Links the stub proxy to this binding, so a binding created when the stub inflates is
        // attached to this one.
        this.emptyStub.setContainingBinding(this);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Ignores both arguments and returns true for any id, so nothing is stored and no rebind is
     * requested.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }
}
