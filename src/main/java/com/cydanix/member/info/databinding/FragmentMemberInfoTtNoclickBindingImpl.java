/*
 * Binds a member-info fragment layout, rooted in a coordinator layout, to typed view references
 * and runs the rebind cycle for it. The static table maps each view id to a slot in the array that
 * mapBindings fills from the view tree. The second constructor casts those slots, hands them to
 * the superclass, and then schedules a first rebind. The layout declares no variables and observes
 * no fields, so dirtyFlags is the only mutable state this class adds. executeBindings clears that
 * flag and, once the view stub has been inflated, runs the stub's own binding.
 */
package com.cydanix.member.info.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import member.route.MemberInfoIds;

public class FragmentMemberInfoTtNoclickBindingImpl extends FragmentMemberInfoTtNoclickBinding {

    /**
     * Null because the layout pulls in no included layouts; mapBindings receives it as it is.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; slot 0 is left for the root view, which
     * the constructor reads from bindings[0].
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts at -1L with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows it to 1; zero means nothing is waiting to be bound.
     */
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots run from 1 to 78 with no gaps or repeats, which is why the constructor asks
        // mapBindings for an array of 79 entries. For example, the view with id
        // MemberInfoIds.avatarView lands in slot 7, and the constructor casts bindings[7] to
        // UiKitAvatarView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(MemberInfoIds.appBarLayout, 1);
        sViewsWithIds.put(MemberInfoIds.collapsingToolbarLayout, 2);
        sViewsWithIds.put(MemberInfoIds.imageView3, 3);
        sViewsWithIds.put(MemberInfoIds.imageView4, 4);
        sViewsWithIds.put(MemberInfoIds.constraintLayout, 5);
        sViewsWithIds.put(MemberInfoIds.frameLayout6, 6);
        sViewsWithIds.put(MemberInfoIds.avatarView, 7);
        sViewsWithIds.put(MemberInfoIds.imageView8, 8);
        sViewsWithIds.put(MemberInfoIds.linearLayout9, 9);
        sViewsWithIds.put(MemberInfoIds.gradientTextView, 10);
        sViewsWithIds.put(MemberInfoIds.textView11, 11);
        sViewsWithIds.put(MemberInfoIds.linearLayout12, 12);
        sViewsWithIds.put(MemberInfoIds.imageView13, 13);
        sViewsWithIds.put(MemberInfoIds.textView14, 14);
        sViewsWithIds.put(MemberInfoIds.imageView15, 15);
        sViewsWithIds.put(MemberInfoIds.linearLayout16, 16);
        sViewsWithIds.put(MemberInfoIds.imageView17, 17);
        sViewsWithIds.put(MemberInfoIds.textView18, 18);
        sViewsWithIds.put(MemberInfoIds.imageView19, 19);
        sViewsWithIds.put(MemberInfoIds.linearLayout20, 20);
        sViewsWithIds.put(MemberInfoIds.textView21, 21);
        sViewsWithIds.put(MemberInfoIds.view22, 22);
        sViewsWithIds.put(MemberInfoIds.frameLayout23, 23);
        sViewsWithIds.put(MemberInfoIds.textView24, 24);
        sViewsWithIds.put(MemberInfoIds.textView25, 25);
        sViewsWithIds.put(MemberInfoIds.textView26, 26);
        sViewsWithIds.put(MemberInfoIds.linearLayout27, 27);
        sViewsWithIds.put(MemberInfoIds.textView28, 28);
        sViewsWithIds.put(MemberInfoIds.frameLayout29, 29);
        sViewsWithIds.put(MemberInfoIds.imageView30, 30);
        sViewsWithIds.put(MemberInfoIds.textView31, 31);
        sViewsWithIds.put(MemberInfoIds.imageView32, 32);
        sViewsWithIds.put(MemberInfoIds.imageView33, 33);
        sViewsWithIds.put(MemberInfoIds.recyclerView34, 34);
        sViewsWithIds.put(MemberInfoIds.frameLayout35, 35);
        sViewsWithIds.put(MemberInfoIds.imageView36, 36);
        sViewsWithIds.put(MemberInfoIds.linearLayout37, 37);
        sViewsWithIds.put(MemberInfoIds.imageView38, 38);
        sViewsWithIds.put(MemberInfoIds.imageView39, 39);
        sViewsWithIds.put(MemberInfoIds.textView40, 40);
        sViewsWithIds.put(MemberInfoIds.imageView41, 41);
        sViewsWithIds.put(MemberInfoIds.imageView42, 42);
        sViewsWithIds.put(MemberInfoIds.giftVideoView, 43);
        sViewsWithIds.put(MemberInfoIds.linearLayout44, 44);
        sViewsWithIds.put(MemberInfoIds.toolbar, 45);
        sViewsWithIds.put(MemberInfoIds.relativeLayout46, 46);
        sViewsWithIds.put(MemberInfoIds.imageView47, 47);
        sViewsWithIds.put(MemberInfoIds.textView48, 48);
        sViewsWithIds.put(MemberInfoIds.frameLayout49, 49);
        sViewsWithIds.put(MemberInfoIds.frameLayout50, 50);
        sViewsWithIds.put(MemberInfoIds.imageView51, 51);
        sViewsWithIds.put(MemberInfoIds.recyclerView52, 52);
        sViewsWithIds.put(MemberInfoIds.viewPager, 53);
        sViewsWithIds.put(MemberInfoIds.frameLayout54, 54);
        sViewsWithIds.put(MemberInfoIds.linearLayout55, 55);
        sViewsWithIds.put(MemberInfoIds.textView56, 56);
        sViewsWithIds.put(MemberInfoIds.imageView57, 57);
        sViewsWithIds.put(MemberInfoIds.linearLayout58, 58);
        sViewsWithIds.put(MemberInfoIds.frameLayout59, 59);
        sViewsWithIds.put(MemberInfoIds.textView60, 60);
        sViewsWithIds.put(MemberInfoIds.frameLayout61, 61);
        sViewsWithIds.put(MemberInfoIds.textView62, 62);
        sViewsWithIds.put(MemberInfoIds.frameLayout63, 63);
        sViewsWithIds.put(MemberInfoIds.textView64, 64);
        sViewsWithIds.put(MemberInfoIds.stateLinearLayout, 65);
        sViewsWithIds.put(MemberInfoIds.textView66, 66);
        sViewsWithIds.put(MemberInfoIds.imageView67, 67);
        sViewsWithIds.put(MemberInfoIds.textView68, 68);
        sViewsWithIds.put(MemberInfoIds.frameLayout69, 69);
        sViewsWithIds.put(MemberInfoIds.linearLayout70, 70);
        sViewsWithIds.put(MemberInfoIds.textView71, 71);
        sViewsWithIds.put(MemberInfoIds.linearLayout72, 72);
        sViewsWithIds.put(MemberInfoIds.relativeLayout73, 73);
        sViewsWithIds.put(MemberInfoIds.imageView74, 74);
        sViewsWithIds.put(MemberInfoIds.textView75, 75);
        sViewsWithIds.put(MemberInfoIds.imageView76, 76);
        sViewsWithIds.put(MemberInfoIds.emptyView, 77);
        // Slot 78 holds a ViewStub, which the constructor wraps in a ViewStubProxy instead of
        // passing the raw stub on.
        sViewsWithIds.put(MemberInfoIds.viewStub, 78);
    }

    /**
     * Builds the binding straight from an inflated root: mapBindings walks root and collects the
     * views listed in sViewsWithIds into a 79-slot array before delegating.
     */
    public FragmentMemberInfoTtNoclickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 79, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the superclass's parameter order, not slot order, so bindings[1] comes
     * first, then bindings[69], and so on. A view of the wrong type in any slot fails here with
     * ClassCastException. The 0 is the local field count, which is why onFieldChange never has a
     * field to report.
     */
    public FragmentMemberInfoTtNoclickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[69]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.view.View) bindings[22]
            , (android.widget.LinearLayout) bindings[72]
            , (com.cydanix.member.common.view.MemberEmptyView) bindings[77]
            , (android.widget.FrameLayout) bindings[61]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[50]
            , (android.widget.FrameLayout) bindings[59]
            , (android.widget.FrameLayout) bindings[54]
            , (android.widget.FrameLayout) bindings[49]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[63]
            , (android.widget.FrameLayout) bindings[29]
            , (com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2) bindings[43]
            , (android.widget.ImageView) bindings[8]
            , (com.daltavia.core.uikit.view.UiKitAvatarView) bindings[7]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[76]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[58]
            , (com.daltavia.core.uikit.view.stateview.StateLinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.viewpager.widget.ViewPager) bindings[53]
            , (androidx.recyclerview.widget.RecyclerView) bindings[52]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[73]
            , (androidx.appcompat.widget.Toolbar) bindings[45]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[21]
            , (com.daltavia.core.uikit.view.UikitGradientTextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[31]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[78])
            );
        // Clears any tag left on the root coordinator layout before setRootTag attaches this
        // binding to root.
        this.coordinatorLayout.setTag(null);
        // Links the proxy to this binding so that a layout inflated later from the stub gets a
        // binding tied to this one, which executeBindings then reaches through getBinding.
        this.viewStubProxy.setContainingBinding(this);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The lock guards dirtyFlags because a non-volatile long may be written in two halves;
        // readers under the same lock never see a half-written value.
        synchronized(this) {
                // Any nonzero value counts as dirty, and 1 is the only mark this layout ever sets
                // after construction.
                this.dirtyFlags = 0x1L;
        }
        // requestRebind leaves the scheduling to the superclass, which leads to executeBindings
        // clearing the flag again.
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flags, and true again after each
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable fields are registered, so there is nothing to react to and a change never
     * requests a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting to 0 under the lock before the stub work means an invalidateAll that arrives
        // during the rest of this method leaves a fresh dirty mark instead of being lost.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // the view stub's own binding is executed once it has been inflated
        if (viewStubProxy.getBinding() != null) {
            executeBindingsOn(viewStubProxy.getBinding());
        }
    }

    /**
     * Ignores both arguments and returns true for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }
}
