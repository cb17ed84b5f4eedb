/*
 * Declares typed references to the fragment_main views, 21 in all including the root. They cover
 * the tab content area, the bottom navigation bar with its dividers and background, the message
 * delete bar with its select-all row, the party and CP gift package entries, a red package view
 * and the top container. Each field is final and is set once by the constructor, from arguments
 * the subclass pulls out of its bindings array. inflate turns the layout resource into a binding
 * through ViewDataBinding and casts the result to this type.
 */
package com.cydanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fennevik.R;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveRedPackageView;
import com.daltavia.business.moment.view.FriendFloatLivingView;
import com.daltavia.core.uikit.navigationbar.UiKitBottomNavigationBar;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.stateview.StateButton;

public abstract class FragmentMainBinding extends ViewDataBinding {

    @NonNull
    public final UiKitBottomNavigationBar bottomNavigationBar;

    /**
     * Filled from the view with id btn_cancel_delete, whose name differs from this field's.
     */
    @NonNull
    public final StateButton cancelDeleteButton;

    @NonNull
    public final TextView cpDialogEntrance;

    /**
     * Filled from the view with id btn_delete_msg.
     */
    @NonNull
    public final StateButton deleteMsgButton;

    @NonNull
    public final FrameLayout deleteMsgLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final FriendFloatLivingView ffView;

    @NonNull
    public final ImageView imageTakeShot;

    @NonNull
    public final ImageView ivAllCheck;

    @NonNull
    public final ImageView ivCpGiftPackage;

    @NonNull
    public final ImageView ivPartyTt;

    @NonNull
    public final ConstraintLayout layoutCpGiftPackage;

    @NonNull
    public final LinearLayout llAllCheck;

    @NonNull
    public final View navigationDividerView;

    @NonNull
    public final PublicLiveRedPackageView redPackageView;

    /**
     * The layout's root view itself, taken from slot 0 of the bindings array rather than found by
     * an id.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final UiKitSVGAImageView svgaPartyTt;

    @NonNull
    public final FrameLayout tabContent;

    /** The bottom bar's background, behind the navigation bar (white in the main package). */
    @NonNull
    public final View bottomBarBg;

    /** Holds the top banners (CP match, room recommendation), found by their tags. */
    @NonNull
    public final FrameLayout topDialogContainer;

    /** The CP gift package entry's text, under its image. */
    @NonNull
    public final TextView tvCpGiftPackage;

    /**
     * The parameter order differs from the field order above: deleteMsgButton follows
     * cancelDeleteButton, and rootLayout sits between it and cpDialogEntrance. Callers must pass
     * arguments in this signature's order. The two StateButtons share a type, so swapping them
     * would still compile.
     */
    public FragmentMainBinding(Object bindingComponent, View view, int localFieldCount, UiKitBottomNavigationBar bottomNavigationBar, StateButton cancelDeleteButton, StateButton deleteMsgButton, ConstraintLayout rootLayout, TextView cpDialogEntrance, FrameLayout deleteMsgLayout, View divider, FriendFloatLivingView ffView, ImageView imageTakeShot, ImageView ivAllCheck, ImageView ivCpGiftPackage, ImageView ivPartyTt, ConstraintLayout layoutCpGiftPackage, LinearLayout llAllCheck, View navigationDividerView, PublicLiveRedPackageView redPackageView, UiKitSVGAImageView svgaPartyTt, FrameLayout tabContent, View bottomBarBg, FrameLayout topDialogContainer, TextView tvCpGiftPackage) {
        super(bindingComponent, view, localFieldCount);
        this.bottomNavigationBar = bottomNavigationBar;
        this.cancelDeleteButton = cancelDeleteButton;
        this.deleteMsgButton = deleteMsgButton;
        this.rootLayout = rootLayout;
        this.cpDialogEntrance = cpDialogEntrance;
        this.deleteMsgLayout = deleteMsgLayout;
        this.divider = divider;
        this.ffView = ffView;
        this.imageTakeShot = imageTakeShot;
        this.ivAllCheck = ivAllCheck;
        this.ivCpGiftPackage = ivCpGiftPackage;
        this.ivPartyTt = ivPartyTt;
        this.layoutCpGiftPackage = layoutCpGiftPackage;
        this.llAllCheck = llAllCheck;
        this.navigationDividerView = navigationDividerView;
        this.redPackageView = redPackageView;
        this.svgaPartyTt = svgaPartyTt;
        this.tabContent = tabContent;
        this.bottomBarBg = bottomBarBg;
        this.topDialogContainer = topDialogContainer;
        this.tvCpGiftPackage = tvCpGiftPackage;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The three-argument form fills in DataBindingUtil's default component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast relies on the binding built for R.layout.fragment_main being of this type.
        return (FragmentMainBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_main, viewGroup, attachToParent, bindingComponent);
    }
}
