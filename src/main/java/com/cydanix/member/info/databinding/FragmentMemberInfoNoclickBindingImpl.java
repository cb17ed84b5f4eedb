/*
 * Binds a fragment layout's views to typed fields and applies no data expressions. A static table
 * maps 56 view ids to slots 1 to 56 of the array that ViewDataBinding.mapBindings fills from the
 * inflated root. Slot 0, which the table does not list, is read as the CoordinatorLayout. The
 * public constructor builds that array and hands it to the second constructor. That constructor
 * casts each slot, passes it positionally to the parent binding, then tags the root and marks the
 * binding dirty. The layout declares no variables or observed fields, so the rebind cycle only
 * sets and clears the dirtyFlags bit.
 */
package com.cydanix.member.info.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cydanix.member.common.view.BaseFlowLayout;
import com.cydanix.member.common.view.MemberEmptyView;
import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.UiKitTabLayout;
import com.daltavia.core.uikit.view.UikitGradientTextView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import member.route.MemberInfoIds;

public class FragmentMemberInfoNoclickBindingImpl extends FragmentMemberInfoNoclickBinding {

    // Included layouts
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // Maps each view id to its index in the bindings array
    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        // Each put ties a view id to the array slot the constructor later reads for it. A slot
        // must match the type the constructor casts at that index, or the cast fails or the wrong
        // view lands in a field.
        viewIdToIndex.put(MemberInfoIds.appBarLayout1, 1);
        viewIdToIndex.put(MemberInfoIds.collapsingToolbarLayout2, 2);
        viewIdToIndex.put(MemberInfoIds.imageView3, 3);
        viewIdToIndex.put(MemberInfoIds.imageView4, 4);
        viewIdToIndex.put(MemberInfoIds.linearLayout5, 5);
        viewIdToIndex.put(MemberInfoIds.imageView6, 6);
        viewIdToIndex.put(MemberInfoIds.gradientTextView7, 7);
        viewIdToIndex.put(MemberInfoIds.linearLayout8, 8);
        viewIdToIndex.put(MemberInfoIds.imageView9, 9);
        viewIdToIndex.put(MemberInfoIds.textView10, 10);
        viewIdToIndex.put(MemberInfoIds.imageView11, 11);
        viewIdToIndex.put(MemberInfoIds.linearLayout12, 12);
        viewIdToIndex.put(MemberInfoIds.stateTextView13, 13);
        viewIdToIndex.put(MemberInfoIds.textView14, 14);
        viewIdToIndex.put(MemberInfoIds.textView15, 15);
        viewIdToIndex.put(MemberInfoIds.flowLayout16, 16);
        viewIdToIndex.put(MemberInfoIds.linearLayout17, 17);
        viewIdToIndex.put(MemberInfoIds.textView18, 18);
        viewIdToIndex.put(MemberInfoIds.recyclerView19, 19);
        viewIdToIndex.put(MemberInfoIds.frameLayout20, 20);
        viewIdToIndex.put(MemberInfoIds.avatarView21, 21);
        viewIdToIndex.put(MemberInfoIds.frameLayout22, 22);
        viewIdToIndex.put(MemberInfoIds.imageView23, 23);
        viewIdToIndex.put(MemberInfoIds.toolbar24, 24);
        viewIdToIndex.put(MemberInfoIds.relativeLayout25, 25);
        viewIdToIndex.put(MemberInfoIds.imageView26, 26);
        viewIdToIndex.put(MemberInfoIds.textView27, 27);
        viewIdToIndex.put(MemberInfoIds.frameLayout28, 28);
        viewIdToIndex.put(MemberInfoIds.frameLayout29, 29);
        viewIdToIndex.put(MemberInfoIds.imageView30, 30);
        viewIdToIndex.put(MemberInfoIds.tabLayout31, 31);
        viewIdToIndex.put(MemberInfoIds.viewPager32, 32);
        viewIdToIndex.put(MemberInfoIds.frameLayout33, 33);
        viewIdToIndex.put(MemberInfoIds.linearLayout34, 34);
        viewIdToIndex.put(MemberInfoIds.textView35, 35);
        viewIdToIndex.put(MemberInfoIds.imageView36, 36);
        viewIdToIndex.put(MemberInfoIds.linearLayout37, 37);
        viewIdToIndex.put(MemberInfoIds.frameLayout38, 38);
        viewIdToIndex.put(MemberInfoIds.textView39, 39);
        viewIdToIndex.put(MemberInfoIds.frameLayout40, 40);
        viewIdToIndex.put(MemberInfoIds.textView41, 41);
        viewIdToIndex.put(MemberInfoIds.frameLayout42, 42);
        viewIdToIndex.put(MemberInfoIds.textView43, 43);
        viewIdToIndex.put(MemberInfoIds.stateLinearLayout44, 44);
        viewIdToIndex.put(MemberInfoIds.textView45, 45);
        viewIdToIndex.put(MemberInfoIds.imageView46, 46);
        viewIdToIndex.put(MemberInfoIds.textView47, 47);
        viewIdToIndex.put(MemberInfoIds.frameLayout48, 48);
        viewIdToIndex.put(MemberInfoIds.linearLayout49, 49);
        viewIdToIndex.put(MemberInfoIds.textView50, 50);
        viewIdToIndex.put(MemberInfoIds.linearLayout51, 51);
        viewIdToIndex.put(MemberInfoIds.relativeLayout52, 52);
        viewIdToIndex.put(MemberInfoIds.imageView53, 53);
        viewIdToIndex.put(MemberInfoIds.textView54, 54);
        viewIdToIndex.put(MemberInfoIds.imageView55, 55);
        // The highest slot is 56, so together with slot 0 the array needs 57 entries, the size
        // passed in the public constructor.
        viewIdToIndex.put(MemberInfoIds.emptyView56, 56);
    }

    public FragmentMemberInfoNoclickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root's hierarchy once through mapBindings, filling a 57-entry array (slots 0
        // to 56) using viewIdToIndex, then delegates so all field assignment happens in one
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 57, includedLayouts, viewIdToIndex));
    }
    public FragmentMemberInfoNoclickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent gets a local field count of 0 and then the views as positional arguments, so
        // their order must follow the parent constructor's parameter list. A slot holding a view
        // of another type fails its cast with ClassCastException, while swapping two slots of the
        // same type silently binds the wrong view.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (FrameLayout) bindings[48]
            , (CollapsingToolbarLayout) bindings[2]
            , (CoordinatorLayout) bindings[0]
            , (LinearLayout) bindings[51]
            , (MemberEmptyView) bindings[56]
            , (FrameLayout) bindings[40]
            , (FrameLayout) bindings[20]
            , (FrameLayout) bindings[29]
            , (FrameLayout) bindings[38]
            , (FrameLayout) bindings[33]
            , (FrameLayout) bindings[28]
            , (FrameLayout) bindings[22]
            , (FrameLayout) bindings[42]
            , (UiKitAvatarView) bindings[21]
            , (ImageView) bindings[53]
            , (ImageView) bindings[36]
            , (ImageView) bindings[46]
            , (ImageView) bindings[4]
            , (ImageView) bindings[26]
            , (ImageView) bindings[3]
            , (ImageView) bindings[30]
            , (ImageView) bindings[55]
            , (ImageView) bindings[6]
            , (ImageView) bindings[23]
            , (ImageView) bindings[11]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[34]
            , (LinearLayout) bindings[37]
            , (StateLinearLayout) bindings[44]
            , (LinearLayout) bindings[49]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[5]
            , (BaseFlowLayout) bindings[16]
            , (UiKitTabLayout) bindings[31]
            , (ViewPager) bindings[32]
            , (RecyclerView) bindings[19]
            , (RelativeLayout) bindings[25]
            , (RelativeLayout) bindings[52]
            , (Toolbar) bindings[24]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[41]
            , (TextView) bindings[45]
            , (TextView) bindings[47]
            , (TextView) bindings[39]
            , (TextView) bindings[35]
            , (UikitGradientTextView) bindings[7]
            , (StateTextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[50]
            , (TextView) bindings[43]
            , (TextView) bindings[10]
            , (TextView) bindings[14]
            , (TextView) bindings[27]
            , (TextView) bindings[54]
            , (TextView) bindings[18]
            );
        // Clears the tag left on the CoordinatorLayout held in slot 0 once the slot array has been
        // built.
        this.coordinatorLayout.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Runs after every field is assigned, so the requested rebind sees a complete binding; it
        // replaces the -1L from the field initializer with 1L.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked on the binding itself because hasPendingBindings and executeBindings also read or
        // write dirtyFlags.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called outside the lock; it schedules executeBindings, which clears the flag again.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1L start value. After executeBindings
            // resets it to 0, this returns false until the next invalidateAll.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the parent gets a count of 0), so no field change
        // ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to apply, executing bindings only consumes the pending state, so
        // hasPendingBindings turns false afterwards.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /* Flag bitset to indicate which fields are dirty on this binding.
     * The bit is 1 if dirty, 0 if not dirty.
     * */
    public long dirtyFlags = -1L;

    /**
     * Returning true for every variableId while storing nothing means any variable passed in is
     * accepted and dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }
}
