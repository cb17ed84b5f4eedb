/*
 * Holds a typed, final reference to each identified view of one layout and provides static
 * factories that inflate it. Callers normally use the three-argument inflate, which supplies the
 * process-wide default binding component and delegates to the four-argument form. That form has
 * ViewDataBinding.inflateInternal inflate layout resource ResIdsBatch1.resId4 and casts the
 * resulting binding to this type. The concrete subclass in this package locates each view in a
 * bindings array and passes all of them to the constructor in one fixed order. The fields, the
 * constructor parameters and that subclass's super call therefore have to stay aligned position by
 * position.
 */
package com.cydanix.member.api.databinding;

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
import com.cydanix.member.common.view.BaseFlowLayout;
import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.UiKitTabLayout;
import com.daltavia.core.uikit.view.UikitGradientTextView;
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.bigpicture.ResIdsBatch1;

/**
 * Data binding for the member "mine" fragment layout. It gives access to
 * all views of the layout that have an id.
 */
public abstract class FragmentMemberMineBinding extends ViewDataBinding {

    /**
     * views with ids of this layout
     */
    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * The subclass fills this from slot 59 of its bindings array even though it is declared
     * second, so field order says nothing about slot order; look up the slot in the subclass's
     * super call before moving a view.
     */
    @NonNull
    public final LinearLayout headerLinearLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * The layout root: the subclass takes it from slot 0, which no entry of its id table uses, and
     * clears this view's tag once construction finishes.
     */
    @NonNull
    public final CoordinatorLayout coordinatorRoot;
    @NonNull
    public final FrameLayout frameLayoutA;
    @NonNull
    public final FrameLayout frameLayoutB;
    @NonNull
    public final FrameLayout frameLayoutC;
    @NonNull
    public final FrameLayout frameLayoutD;
    @NonNull
    public final FrameLayout frameLayoutE;
    /**
     * Typed as GiftTransparentVideoViewV2 rather than a plain View; this class only stores the
     * reference and calls nothing on it.
     */
    @NonNull
    public final GiftTransparentVideoViewV2 giftVideoView;
    @NonNull
    public final ImageView avatarBackgroundImage;
    /**
     * Unlike the plain ImageView fields around it, this is a UiKitAvatarView; the subclass casts
     * slot 7 to this type, so changing the view's class in the layout without changing it here
     * fails with a ClassCastException when the binding is built.
     */
    @NonNull
    public final UiKitAvatarView avatarView;
    @NonNull
    public final ImageView imageViewA;
    @NonNull
    public final ImageView imageViewB;
    @NonNull
    public final ImageView imageViewC;
    @NonNull
    public final ImageView imageViewD;
    @NonNull
    public final ImageView imageViewE;
    @NonNull
    public final ImageView imageViewF;
    @NonNull
    public final ImageView imageViewG;
    @NonNull
    public final ImageView imageViewH;
    @NonNull
    public final ImageView imageViewI;
    @NonNull
    public final ImageView imageViewJ;
    @NonNull
    public final ImageView imageViewK;
    @NonNull
    public final ImageView imageViewL;
    @NonNull
    public final ImageView imageViewM;
    @NonNull
    public final ImageView imageViewN;
    @NonNull
    public final ImageView imageViewO;
    @NonNull
    public final ImageView imageViewP;
    @NonNull
    public final ImageView imageViewQ;
    @NonNull
    public final ConstraintLayout constraintLayoutA;
    @NonNull
    public final LinearLayout linearLayoutA;
    @NonNull
    public final LinearLayout linearLayoutB;
    @NonNull
    public final LinearLayout linearLayoutC;
    @NonNull
    public final ConstraintLayout constraintLayoutB;
    @NonNull
    public final LinearLayout linearLayoutD;
    @NonNull
    public final LinearLayout linearLayoutE;
    @NonNull
    public final ConstraintLayout constraintLayoutC;
    @NonNull
    public final LinearLayout linearLayoutF;
    @NonNull
    public final LinearLayout linearLayoutG;
    @NonNull
    public final LinearLayout linearLayoutH;
    /**
     * Cast from slot 43; the same rule holds for every field here: the declared type must be the
     * view's class in the layout or a supertype of it, or the subclass's cast fails.
     */
    @NonNull
    public final BaseFlowLayout flowLayout;
    /**
     * The tab layout (slot 68) and the pager below it (slot 69) are exposed as separate
     * references; nothing in this class connects them to each other.
     */
    @NonNull
    public final UiKitTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Typed as a plain View (slot 58), so only View methods are available without a cast;
     * dividerViewB below follows the same pattern from slot 62.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final UiKitSVGAImageView svgImageView;
    @NonNull
    public final RelativeLayout relativeLayout;
    /**
     * This is the AppCompat Toolbar (slot 57), not the platform android.widget.Toolbar, which
     * matters when passing it to APIs that expect one type or the other.
     */
    @NonNull
    public final Toolbar toolbar;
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
    /**
     * Two custom text types sit among the plain TextViews: this one from slot 9 and stateTextView
     * from slot 23; code that needs their extra methods can use these fields directly instead of
     * casting a TextView.
     */
    @NonNull
    public final UikitGradientTextView gradientTextView;
    @NonNull
    public final TextView textViewM;
    @NonNull
    public final StateTextView stateTextView;
    @NonNull
    public final TextView textViewN;
    @NonNull
    public final TextView textViewO;
    @NonNull
    public final TextView textViewP;
    @NonNull
    public final TextView textViewQ;
    @NonNull
    public final TextView textViewR;
    @NonNull
    public final TextView textViewS;
    @NonNull
    public final TextView textViewT;
    @NonNull
    public final View dividerViewB;
    /**
     * Wraps the ViewStub found in slot 71; views inside the stub are not fields of this class, and
     * the stub's nested binding stays null until the stub is inflated, which the subclass checks
     * before executing bindings on it.
     */
    @NonNull
    public final ViewStubProxy viewStubProxy;

    public FragmentMemberMineBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appBarLayout
        , LinearLayout headerLinearLayout
        , CollapsingToolbarLayout collapsingToolbar
        , CoordinatorLayout coordinatorRoot
        , FrameLayout frameLayoutA
        , FrameLayout frameLayoutB
        , FrameLayout frameLayoutC
        , FrameLayout frameLayoutD
        , FrameLayout frameLayoutE
        , GiftTransparentVideoViewV2 giftVideoView
        , ImageView avatarBackgroundImage
        , UiKitAvatarView avatarView
        , ImageView imageViewA
        , ImageView imageViewB
        , ImageView imageViewC
        , ImageView imageViewD
        , ImageView imageViewE
        , ImageView imageViewF
        , ImageView imageViewG
        , ImageView imageViewH
        , ImageView imageViewI
        , ImageView imageViewJ
        , ImageView imageViewK
        , ImageView imageViewL
        , ImageView imageViewM
        , ImageView imageViewN
        , ImageView imageViewO
        , ImageView imageViewP
        , ImageView imageViewQ
        , ConstraintLayout constraintLayoutA
        , LinearLayout linearLayoutA
        , LinearLayout linearLayoutB
        , LinearLayout linearLayoutC
        , ConstraintLayout constraintLayoutB
        , LinearLayout linearLayoutD
        , LinearLayout linearLayoutE
        , ConstraintLayout constraintLayoutC
        , LinearLayout linearLayoutF
        , LinearLayout linearLayoutG
        , LinearLayout linearLayoutH
        , BaseFlowLayout flowLayout
        , UiKitTabLayout tabLayout
        , ViewPager viewPager
        , RecyclerView recyclerView
        , View dividerView
        , UiKitSVGAImageView svgImageView
        , RelativeLayout relativeLayout
        , Toolbar toolbar
        , TextView textViewA
        , TextView textViewB
        , TextView textViewC
        , TextView textViewD
        , TextView textViewE
        , TextView textViewF
        , TextView textViewG
        , TextView textViewH
        , TextView textViewI
        , TextView textViewJ
        , TextView textViewK
        , TextView textViewL
        , UikitGradientTextView gradientTextView
        , TextView textViewM
        , StateTextView stateTextView
        , TextView textViewN
        , TextView textViewO
        , TextView textViewP
        , TextView textViewQ
        , TextView textViewR
        , TextView textViewS
        , TextView textViewT
        , View dividerViewB
        , ViewStubProxy viewStubProxy
        ) {
            // Java requires the super call first; it hands the binding component, the root view
            // and the observable-field count to ViewDataBinding, and the subclass passes 0 for
            // that count.
            super(bindingComponent, root, localFieldCount);
            this.appBarLayout = appBarLayout;
            this.headerLinearLayout = headerLinearLayout;
            this.collapsingToolbar = collapsingToolbar;
            this.coordinatorRoot = coordinatorRoot;
            this.frameLayoutA = frameLayoutA;
            this.frameLayoutB = frameLayoutB;
            this.frameLayoutC = frameLayoutC;
            this.frameLayoutD = frameLayoutD;
            this.frameLayoutE = frameLayoutE;
            this.giftVideoView = giftVideoView;
            this.avatarBackgroundImage = avatarBackgroundImage;
            this.avatarView = avatarView;
            this.imageViewA = imageViewA;
            this.imageViewB = imageViewB;
            this.imageViewC = imageViewC;
            this.imageViewD = imageViewD;
            this.imageViewE = imageViewE;
            this.imageViewF = imageViewF;
            this.imageViewG = imageViewG;
            this.imageViewH = imageViewH;
            this.imageViewI = imageViewI;
            this.imageViewJ = imageViewJ;
            this.imageViewK = imageViewK;
            this.imageViewL = imageViewL;
            this.imageViewM = imageViewM;
            this.imageViewN = imageViewN;
            this.imageViewO = imageViewO;
            this.imageViewP = imageViewP;
            this.imageViewQ = imageViewQ;
            this.constraintLayoutA = constraintLayoutA;
            this.linearLayoutA = linearLayoutA;
            this.linearLayoutB = linearLayoutB;
            this.linearLayoutC = linearLayoutC;
            this.constraintLayoutB = constraintLayoutB;
            this.linearLayoutD = linearLayoutD;
            this.linearLayoutE = linearLayoutE;
            this.constraintLayoutC = constraintLayoutC;
            this.linearLayoutF = linearLayoutF;
            this.linearLayoutG = linearLayoutG;
            this.linearLayoutH = linearLayoutH;
            this.flowLayout = flowLayout;
            this.tabLayout = tabLayout;
            this.viewPager = viewPager;
            this.recyclerView = recyclerView;
            this.dividerView = dividerView;
            this.svgImageView = svgImageView;
            this.relativeLayout = relativeLayout;
            this.toolbar = toolbar;
            this.textViewA = textViewA;
            this.textViewB = textViewB;
            this.textViewC = textViewC;
            this.textViewD = textViewD;
            this.textViewE = textViewE;
            this.textViewF = textViewF;
            this.textViewG = textViewG;
            this.textViewH = textViewH;
            this.textViewI = textViewI;
            this.textViewJ = textViewJ;
            this.textViewK = textViewK;
            this.textViewL = textViewL;
            this.gradientTextView = gradientTextView;
            this.textViewM = textViewM;
            this.stateTextView = stateTextView;
            this.textViewN = textViewN;
            this.textViewO = textViewO;
            this.textViewP = textViewP;
            this.textViewQ = textViewQ;
            this.textViewR = textViewR;
            this.textViewS = textViewS;
            this.textViewT = textViewT;
            this.dividerViewB = dividerViewB;
            this.viewStubProxy = viewStubProxy;
    }

    /**
     * Inflates the layout using the default binding component; when attachToRoot is true the
     * inflated view is added to root, otherwise root only supplies layout parameters, following
     * LayoutInflater rules.
     */
    @NonNull
    public static FragmentMemberMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns null unless one was set with
        // setDefaultComponent, and the four-argument overload accepts null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with the given binding component, passed as Object.
     */
    @Deprecated
    @NonNull
    public static FragmentMemberMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the resource through DataBindingUtil and returns the binding
        // registered for that layout; the cast assumes that binding is this class or a subclass,
        // otherwise a ClassCastException is thrown here.
        return (FragmentMemberMineBinding)inflateInternal(inflater, ResIdsBatch1.resId4, root, attachToRoot, bindingComponent);
    }

}
