/*
 * Declares the typed view references for the no-click variant of the member-info fragment layout
 * and the static entry points that inflate it. The inflate methods pass the layout id
 * LayoutIds.fragment_member_info_noclick to inflateInternal, which builds the view tree and
 * returns the binding created for it. That binding's constructor receives every view and stores
 * each in a final public field. Callers read the views through these fields once inflate returns.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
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

import member.route.LayoutIds;

/**
 * Abstract: inflate returns an instance of a subclass that supplies the views through the
 * constructor below.
 */
public abstract class FragmentMemberInfoNoclickBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FrameLayout appBarContainer;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final LinearLayout linearLayoutHeader;

    /**
     * Held as a direct view reference, not through a ViewStubProxy, so it exists in the tree from
     * inflation on.
     */
    @NonNull
    public final MemberEmptyView emptyView;

    @NonNull
    public final FrameLayout frameLayoutContent;

    @NonNull
    public final FrameLayout frameLayoutAvatar;

    @NonNull
    public final FrameLayout frameLayoutBanner;

    @NonNull
    public final FrameLayout frameLayoutCard;

    @NonNull
    public final FrameLayout frameLayoutTag;

    @NonNull
    public final FrameLayout frameLayoutBadge;

    @NonNull
    public final FrameLayout frameLayoutLevel;

    @NonNull
    public final FrameLayout frameLayoutIcon;

    @NonNull
    public final UiKitAvatarView avatarView;

    /**
     * The twelve ImageView fields from here through imageViewTwelfth share one type, so the
     * compiler cannot catch a subclass that passes two of them in swapped positions.
     */
    @NonNull
    public final ImageView imageViewFirst;

    @NonNull
    public final ImageView imageViewSecond;

    @NonNull
    public final ImageView imageViewThird;

    @NonNull
    public final ImageView imageViewFourth;

    @NonNull
    public final ImageView imageViewFifth;

    @NonNull
    public final ImageView imageViewSixth;

    @NonNull
    public final ImageView imageViewSeventh;

    @NonNull
    public final ImageView imageViewEighth;

    @NonNull
    public final ImageView imageViewNinth;

    @NonNull
    public final ImageView imageViewTenth;

    @NonNull
    public final ImageView imageViewEleventh;

    @NonNull
    public final ImageView imageViewTwelfth;

    @NonNull
    public final LinearLayout linearLayoutA;

    @NonNull
    public final LinearLayout linearLayoutB;

    @NonNull
    public final LinearLayout linearLayoutC;

    /**
     * The only StateLinearLayout slot; in constructor order it sits between linearLayoutC and
     * linearLayoutD.
     */
    @NonNull
    public final StateLinearLayout stateLinearLayout;

    @NonNull
    public final LinearLayout linearLayoutD;

    @NonNull
    public final LinearLayout linearLayoutE;

    @NonNull
    public final LinearLayout linearLayoutF;

    /**
     * The only BaseFlowLayout slot; it comes right after linearLayoutF and before tabLayout in the
     * constructor.
     */
    @NonNull
    public final BaseFlowLayout flowLayout;

    @NonNull
    public final UiKitTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout relativeLayoutA;

    @NonNull
    public final RelativeLayout relativeLayoutB;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout linearLayoutG;

    /**
     * TextView slots run A to E, then the gradient and state text views, then F to M; the two
     * special types break what would otherwise be a run of fifteen text parameters, but A to E and
     * F to M can still be swapped unnoticed.
     */
    @NonNull
    public final TextView textViewA;

    @NonNull
    public final TextView textViewB;

    @NonNull
    public final TextView textViewC;

    @NonNull
    public final TextView textViewD;

    @NonNull
    public final TextView textViewE;

    @NonNull
    public final UikitGradientTextView gradientTextView;

    @NonNull
    public final StateTextView stateTextView;

    @NonNull
    public final TextView textViewF;

    @NonNull
    public final TextView textViewG;

    @NonNull
    public final TextView textViewH;

    @NonNull
    public final TextView textViewI;

    @NonNull
    public final TextView textViewJ;

    @NonNull
    public final TextView textViewK;

    @NonNull
    public final TextView textViewL;

    @NonNull
    public final TextView textViewM;

    /**
     * Parameters are positional and map one-to-one onto the fields in the same order, so a
     * subclass must pass each view in exactly its slot. _localFieldCount goes to the base class as
     * the number of observed fields.
     */
    public FragmentMemberInfoNoclickBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , FrameLayout appBarContainer
        , CollapsingToolbarLayout collapsingToolbar
        , CoordinatorLayout coordinatorLayout
        , LinearLayout linearLayoutHeader
        , MemberEmptyView emptyView
        , FrameLayout frameLayoutContent
        , FrameLayout frameLayoutAvatar
        , FrameLayout frameLayoutBanner
        , FrameLayout frameLayoutCard
        , FrameLayout frameLayoutTag
        , FrameLayout frameLayoutBadge
        , FrameLayout frameLayoutLevel
        , FrameLayout frameLayoutIcon
        , UiKitAvatarView avatarView
        , ImageView imageViewFirst
        , ImageView imageViewSecond
        , ImageView imageViewThird
        , ImageView imageViewFourth
        , ImageView imageViewFifth
        , ImageView imageViewSixth
        , ImageView imageViewSeventh
        , ImageView imageViewEighth
        , ImageView imageViewNinth
        , ImageView imageViewTenth
        , ImageView imageViewEleventh
        , ImageView imageViewTwelfth
        , LinearLayout linearLayoutA
        , LinearLayout linearLayoutB
        , LinearLayout linearLayoutC
        , StateLinearLayout stateLinearLayout
        , LinearLayout linearLayoutD
        , LinearLayout linearLayoutE
        , LinearLayout linearLayoutF
        , BaseFlowLayout flowLayout
        , UiKitTabLayout tabLayout
        , ViewPager viewPager
        , RecyclerView recyclerView
        , RelativeLayout relativeLayoutA
        , RelativeLayout relativeLayoutB
        , Toolbar toolbar
        , LinearLayout linearLayoutG
        , TextView textViewA
        , TextView textViewB
        , TextView textViewC
        , TextView textViewD
        , TextView textViewE
        , UikitGradientTextView gradientTextView
        , StateTextView stateTextView
        , TextView textViewF
        , TextView textViewG
        , TextView textViewH
        , TextView textViewI
        , TextView textViewJ
        , TextView textViewK
        , TextView textViewL
        , TextView textViewM
    ) {
        // The base class is set up first; every field below is final, so each must be assigned
        // exactly once in this constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.appBarContainer = appBarContainer;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.linearLayoutHeader = linearLayoutHeader;
        this.emptyView = emptyView;
        this.frameLayoutContent = frameLayoutContent;
        this.frameLayoutAvatar = frameLayoutAvatar;
        this.frameLayoutBanner = frameLayoutBanner;
        this.frameLayoutCard = frameLayoutCard;
        this.frameLayoutTag = frameLayoutTag;
        this.frameLayoutBadge = frameLayoutBadge;
        this.frameLayoutLevel = frameLayoutLevel;
        this.frameLayoutIcon = frameLayoutIcon;
        this.avatarView = avatarView;
        this.imageViewFirst = imageViewFirst;
        this.imageViewSecond = imageViewSecond;
        this.imageViewThird = imageViewThird;
        this.imageViewFourth = imageViewFourth;
        this.imageViewFifth = imageViewFifth;
        this.imageViewSixth = imageViewSixth;
        this.imageViewSeventh = imageViewSeventh;
        this.imageViewEighth = imageViewEighth;
        this.imageViewNinth = imageViewNinth;
        this.imageViewTenth = imageViewTenth;
        this.imageViewEleventh = imageViewEleventh;
        this.imageViewTwelfth = imageViewTwelfth;
        this.linearLayoutA = linearLayoutA;
        this.linearLayoutB = linearLayoutB;
        this.linearLayoutC = linearLayoutC;
        this.stateLinearLayout = stateLinearLayout;
        this.linearLayoutD = linearLayoutD;
        this.linearLayoutE = linearLayoutE;
        this.linearLayoutF = linearLayoutF;
        this.flowLayout = flowLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.recyclerView = recyclerView;
        this.relativeLayoutA = relativeLayoutA;
        this.relativeLayoutB = relativeLayoutB;
        this.toolbar = toolbar;
        this.linearLayoutG = linearLayoutG;
        this.textViewA = textViewA;
        this.textViewB = textViewB;
        this.textViewC = textViewC;
        this.textViewD = textViewD;
        this.textViewE = textViewE;
        this.gradientTextView = gradientTextView;
        this.stateTextView = stateTextView;
        this.textViewF = textViewF;
        this.textViewG = textViewG;
        this.textViewH = textViewH;
        this.textViewI = textViewI;
        this.textViewJ = textViewJ;
        this.textViewK = textViewK;
        this.textViewL = textViewL;
        this.textViewM = textViewM;
    }

    /**
     * Uses the process-wide default component from DataBindingUtil, which is null unless the app
     * has set one with setDefaultComponent.
     */
    @NonNull
    public static FragmentMemberInfoNoclickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Variant that takes an explicit binding component; it is marked deprecated, so callers
     * without a specific component should use the three-argument form.
     */
    @NonNull
    @Deprecated
    public static FragmentMemberInfoNoclickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, root only supplies layout parameters and
        // the new tree is not added to it; with attachToRoot true, the tree is added to root
        // before the binding is returned.
        return inflateInternal(inflater, LayoutIds.fragment_member_info_noclick, root, attachToRoot, component);
    }
}
