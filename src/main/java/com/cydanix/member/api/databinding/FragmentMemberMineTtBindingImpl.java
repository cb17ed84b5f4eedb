/*
 * Supplies the concrete binding for the layout declared by the parent class. A static table maps
 * each view id to a slot in an array; mapBindings fills that array from the inflated tree, and the
 * constructor casts the slots into the parent's typed fields. After construction, a dirty flag
 * requests a rebind. executeBindings clears the flag and forwards to the stub's nested binding
 * only when that stub has been inflated. No variable or observable field is handled, so the flag
 * is the only state this class tracks.
 */
package com.cydanix.member.api.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import resid.ViewIds;

/**
 * Besides the views, the only state is the single dirty flag, which is guarded by this object's
 * monitor.
 */
public class FragmentMemberMineTtBindingImpl extends FragmentMemberMineTtBinding {

    /**
     * Null because the layout has no included layouts that need their own bindings, so mapBindings
     * has no include slots to fill.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array. Indices run from 1 through 75 with no
     * gaps; 0 is left out of the table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // non-zero while bindings are pending
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, ViewIds.appBar → 1 means mapBindings stores the view with that id in
        // bindings[1]. The second constructor casts it to AppBarLayout and passes it as the first
        // view argument.
        sViewsWithIds.put(ViewIds.appBar, 1);
        sViewsWithIds.put(ViewIds.collapsingToolbar, 2);
        sViewsWithIds.put(ViewIds.imageBadgeOne, 3);
        sViewsWithIds.put(ViewIds.imageIconTen, 4);
        sViewsWithIds.put(ViewIds.layoutGiftPanel, 5);
        sViewsWithIds.put(ViewIds.frameTop, 6);
        sViewsWithIds.put(ViewIds.avatarView, 7);
        sViewsWithIds.put(ViewIds.layoutActionTwo, 8);
        sViewsWithIds.put(ViewIds.imageIconSix, 9);
        sViewsWithIds.put(ViewIds.textFollowCount, 10);
        sViewsWithIds.put(ViewIds.layoutStatsTwo, 11);
        sViewsWithIds.put(ViewIds.textGradientTitle, 12);
        sViewsWithIds.put(ViewIds.textNicknameOne, 13);
        sViewsWithIds.put(ViewIds.layoutActionOne, 14);
        sViewsWithIds.put(ViewIds.imageIconFour, 15);
        sViewsWithIds.put(ViewIds.textIdTwo, 16);
        sViewsWithIds.put(ViewIds.imageDecorTwo, 17);
        sViewsWithIds.put(ViewIds.layoutStatsOne, 18);
        sViewsWithIds.put(ViewIds.textCoinCount, 19);
        sViewsWithIds.put(ViewIds.topDivider, 20);
        sViewsWithIds.put(ViewIds.frameBottom, 21);
        sViewsWithIds.put(ViewIds.textLocation, 22);
        sViewsWithIds.put(ViewIds.textHeight, 23);
        sViewsWithIds.put(ViewIds.imageIconTwo, 24);
        sViewsWithIds.put(ViewIds.textAge, 25);
        sViewsWithIds.put(ViewIds.layoutStatsThree, 26);
        sViewsWithIds.put(ViewIds.textNicknameTwo, 27);
        sViewsWithIds.put(ViewIds.frameBanner, 28);
        sViewsWithIds.put(ViewIds.imageQrCode, 29);
        sViewsWithIds.put(ViewIds.textTagThree, 30);
        sViewsWithIds.put(ViewIds.imageIconSeven, 31);
        sViewsWithIds.put(ViewIds.imageArrowTwo, 32);
        sViewsWithIds.put(ViewIds.recyclerMoments, 33);
        sViewsWithIds.put(ViewIds.layoutActionFour, 34);
        sViewsWithIds.put(ViewIds.textLikeCount, 35);
        sViewsWithIds.put(ViewIds.layoutActionThree, 36);
        sViewsWithIds.put(ViewIds.textFansCount, 37);
        sViewsWithIds.put(ViewIds.layoutMenuTwo, 38);
        sViewsWithIds.put(ViewIds.textSignature, 39);
        sViewsWithIds.put(ViewIds.layoutMenuFour, 40);
        sViewsWithIds.put(ViewIds.textTagOne, 41);
        sViewsWithIds.put(ViewIds.textTagTwo, 42);
        sViewsWithIds.put(ViewIds.frameMiddle, 43);
        sViewsWithIds.put(ViewIds.imageDecorOne, 44);
        sViewsWithIds.put(ViewIds.layoutVipCard, 45);
        sViewsWithIds.put(ViewIds.svgaEffect, 46);
        sViewsWithIds.put(ViewIds.layoutMenuOne, 47);
        sViewsWithIds.put(ViewIds.imageSettings, 48);
        sViewsWithIds.put(ViewIds.imageIconThree, 49);
        sViewsWithIds.put(ViewIds.textIdOne, 50);
        sViewsWithIds.put(ViewIds.imageIconNine, 51);
        sViewsWithIds.put(ViewIds.imageBackground, 52);
        sViewsWithIds.put(ViewIds.giftVideoView, 53);
        sViewsWithIds.put(ViewIds.layoutMenuFive, 54);
        sViewsWithIds.put(ViewIds.stateLayoutFans, 55);
        sViewsWithIds.put(ViewIds.imageMessage, 56);
        sViewsWithIds.put(ViewIds.stateLayoutMain, 57);
        sViewsWithIds.put(ViewIds.imageIconOne, 58);
        sViewsWithIds.put(ViewIds.stateLayoutFollow, 59);
        sViewsWithIds.put(ViewIds.imageIconEight, 60);
        sViewsWithIds.put(ViewIds.stateLayoutProfile, 61);
        sViewsWithIds.put(ViewIds.imageIconFive, 62);
        sViewsWithIds.put(ViewIds.stateLayoutWallet, 63);
        sViewsWithIds.put(ViewIds.imageVipMark, 64);
        sViewsWithIds.put(ViewIds.toolbar, 65);
        sViewsWithIds.put(ViewIds.bottomDivider, 66);
        sViewsWithIds.put(ViewIds.layoutHeaderBar, 67);
        sViewsWithIds.put(ViewIds.textJob, 68);
        sViewsWithIds.put(ViewIds.imageBadgeTwo, 69);
        sViewsWithIds.put(ViewIds.imageArrowOne, 70);
        sViewsWithIds.put(ViewIds.headerContainer, 71);
        sViewsWithIds.put(ViewIds.recyclerTags, 72);
        sViewsWithIds.put(ViewIds.bannerPager, 73);
        sViewsWithIds.put(ViewIds.layoutMenuThree, 74);
        // The highest index is 75, which is why the array is sized 76. Adding a view means raising
        // that size and inserting its cast at the matching position in the super call.
        sViewsWithIds.put(ViewIds.viewStubEmpty, 75);
    }

    /**
     * Maps the tree under root once, then delegates to the array constructor.
     */
    public FragmentMemberMineTtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 76, sIncludes, sViewsWithIds));
    }
    /**
     * bindings must hold a view of the expected class at every index from the table, or the casts
     * below throw ClassCastException.
     */
    public FragmentMemberMineTtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, and onFieldChange below never reports a
        // change. The ViewStubProxy is built here around the raw stub.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[71]
            , (com.daltavia.core.uikit.view.stateview.StateConstraintLayout) bindings[57]
            , (com.daltavia.core.uikit.view.stateview.StateConstraintLayout) bindings[61]
            , (com.daltavia.core.uikit.view.stateview.StateConstraintLayout) bindings[63]
            , (com.daltavia.core.uikit.view.stateview.StateConstraintLayout) bindings[59]
            , (com.daltavia.core.uikit.view.stateview.StateConstraintLayout) bindings[55]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.view.View) bindings[20]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[43]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[28]
            , (com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2) bindings[53]
            , (com.daltavia.core.uikit.view.UiKitAvatarView) bindings[7]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[74]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[54]
            , (androidx.viewpager.widget.ViewPager) bindings[73]
            , (androidx.recyclerview.widget.RecyclerView) bindings[72]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.view.View) bindings[66]
            , (com.daltavia.core.uikit.view.UiKitSVGAImageView) bindings[46]
            , (android.widget.RelativeLayout) bindings[67]
            , (androidx.appcompat.widget.Toolbar) bindings[65]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[19]
            , (com.daltavia.core.uikit.view.UikitGradientTextView) bindings[12]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[30]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[75])
            );
        // Clears the layout tag on the coordinatorRoot view. setRootTag below then stores this
        // binding on root instead.
        this.coordinatorRoot.setTag(null);
        // Gives the proxy this binding, which the proxy needs when the stub inflates later and
        // creates its nested binding.
        viewStubEmpty.setContainingBinding(this);
        
        // Records this binding on root so that DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets exactly one bit, replacing the initial -1L. Any non-zero value counts as pending.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings take, so a
        // reader never sees a half-written long.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed up is 0, so no observable is registered and no change ever leads
        // to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the work, so an invalidateAll that arrives during the
            // nested call sets it again and is not lost.
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, or when the inflated layout has no
        // binding. In either case nothing is run.
        if (viewStubEmpty.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(viewStubEmpty.getBinding());
        }
    }

    /**
     * Returns true for every id and ignores the value, since nothing in this class reads a stored
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }
}
