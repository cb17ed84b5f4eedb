/*
 * Declares the abstract binding type for the fragmentMemberInfoTtNoclick layout, holding typed
 * references to its views and offering static inflate methods. The constructor takes the binding
 * component, the root view and the observed-field count, then every view in a fixed order, storing
 * each in a final field. Inflation goes through ViewDataBinding.inflateInternal with the layout
 * id. The library builds whichever concrete subclass is registered for that id, so callers only
 * deal with this type.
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
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

import member.route.LayoutIds;

/**
 * Abstract, so every instance is a subclass that resolves the views and calls the constructor; the
 * inflate methods return that subclass cast to this type.
 */
public abstract class FragmentMemberInfoTtNoclickBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * The numbered names only count views within their type group. Which view a field holds is
     * decided solely by the constructor argument position the subclass fills; for example,
     * avatarView sits between imageView1 and imageView2 in that order.
     */
    @NonNull
    public final FrameLayout frameLayout1;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Declared as a plain View, so only View methods are reachable on it without a cast.
     */
    @NonNull
    public final View plainView;
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final MemberEmptyView emptyView;
    @NonNull
    public final FrameLayout frameLayout2;
    @NonNull
    public final FrameLayout frameLayout3;
    @NonNull
    public final FrameLayout frameLayout4;
    @NonNull
    public final FrameLayout frameLayout5;
    @NonNull
    public final FrameLayout frameLayout6;
    @NonNull
    public final FrameLayout frameLayout7;
    @NonNull
    public final FrameLayout frameLayout8;
    @NonNull
    public final FrameLayout frameLayout9;
    @NonNull
    public final FrameLayout frameLayout10;
    @NonNull
    public final FrameLayout frameLayout11;
    @NonNull
    public final GiftTransparentVideoViewV2 giftVideoView;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final UiKitAvatarView avatarView;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final ImageView imageView7;
    @NonNull
    public final ImageView imageView8;
    @NonNull
    public final ImageView imageView9;
    @NonNull
    public final ImageView imageView10;
    @NonNull
    public final ImageView imageView11;
    @NonNull
    public final ImageView imageView12;
    @NonNull
    public final ImageView imageView13;
    @NonNull
    public final ImageView imageView14;
    @NonNull
    public final ImageView imageView15;
    @NonNull
    public final ImageView imageView16;
    @NonNull
    public final ImageView imageView17;
    @NonNull
    public final ImageView imageView18;
    @NonNull
    public final ImageView imageView19;
    @NonNull
    public final ImageView imageView20;
    @NonNull
    public final ImageView imageView21;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    public final LinearLayout linearLayout4;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final LinearLayout linearLayout5;
    @NonNull
    public final LinearLayout linearLayout6;
    @NonNull
    public final LinearLayout linearLayout7;
    @NonNull
    public final LinearLayout linearLayout8;
    /**
     * Declared as StateLinearLayout rather than LinearLayout, so callers reach its own methods
     * without casting. Changing this type also changes the constructor signature a subclass must
     * match.
     */
    @NonNull
    public final StateLinearLayout stateLayout;
    @NonNull
    public final LinearLayout linearLayout9;
    @NonNull
    public final LinearLayout linearLayout10;
    @NonNull
    public final LinearLayout linearLayout11;
    /**
     * This is the androidx ViewPager, so it needs a PagerAdapter; nothing here sets one.
     */
    @NonNull
    public final ViewPager pager;
    /**
     * Nothing here gives either list an adapter; a RecyclerView shows no items until one is set.
     */
    @NonNull
    public final RecyclerView recyclerView1;
    @NonNull
    public final RecyclerView recyclerView2;
    @NonNull
    public final RelativeLayout relativeLayout1;
    @NonNull
    public final RelativeLayout relativeLayout2;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final UikitGradientTextView gradientTextView;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView13;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final TextView textView17;
    @NonNull
    public final TextView textView18;
    @NonNull
    public final TextView textView19;
    /**
     * Stands in for the stub, which is in the hierarchy only until it is inflated. After
     * inflation, use the proxy's root or binding rather than the stub view.
     */
    @NonNull
    public final ViewStubProxy viewStubProxy;

    /**
     * Positional: a subclass must pass views in exactly this order. Many neighbouring arguments
     * share a type, such as the eleven FrameLayouts, twenty-one ImageViews and nineteen TextViews,
     * so swapping two still compiles but puts the wrong view in a field. obj is the binding
     * component and i the observed-field count, and both go to ViewDataBinding unchanged.
     */
    public FragmentMemberInfoTtNoclickBinding(Object obj, View view, int i, AppBarLayout appBarLayout, FrameLayout frameLayout, CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinatorLayout, View view2, LinearLayout linearLayout, MemberEmptyView memberEmptyView, FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, FrameLayout frameLayout5, FrameLayout frameLayout6, FrameLayout frameLayout7, FrameLayout frameLayout8, FrameLayout frameLayout9, FrameLayout frameLayout10, FrameLayout frameLayout11, GiftTransparentVideoViewV2 giftTransparentVideoViewV2, ImageView imageView, UiKitAvatarView uiKitAvatarView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10, ImageView imageView11, ImageView imageView12, ImageView imageView13, ImageView imageView14, ImageView imageView15, ImageView imageView16, ImageView imageView17, ImageView imageView18, ImageView imageView19, ImageView imageView20, ImageView imageView21, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, ConstraintLayout constraintLayout, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, StateLinearLayout stateLinearLayout, LinearLayout linearLayout9, LinearLayout linearLayout10, LinearLayout linearLayout11, ViewPager viewPager, RecyclerView recyclerView, RecyclerView recyclerView2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, Toolbar toolbar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, UikitGradientTextView uikitGradientTextView, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, ViewStubProxy viewStubProxy) {
        // Java requires the superclass call to come first; it records the component, root view and
        // field count before any view field here is set.
        super(obj, view, i);
        this.appBarLayout = appBarLayout;
        this.frameLayout1 = frameLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.plainView = view2;
        this.linearLayout1 = linearLayout;
        this.emptyView = memberEmptyView;
        this.frameLayout2 = frameLayout2;
        this.frameLayout3 = frameLayout3;
        this.frameLayout4 = frameLayout4;
        this.frameLayout5 = frameLayout5;
        this.frameLayout6 = frameLayout6;
        this.frameLayout7 = frameLayout7;
        this.frameLayout8 = frameLayout8;
        this.frameLayout9 = frameLayout9;
        this.frameLayout10 = frameLayout10;
        this.frameLayout11 = frameLayout11;
        this.giftVideoView = giftTransparentVideoViewV2;
        this.imageView1 = imageView;
        this.avatarView = uiKitAvatarView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.imageView15 = imageView15;
        this.imageView16 = imageView16;
        this.imageView17 = imageView17;
        this.imageView18 = imageView18;
        this.imageView19 = imageView19;
        this.imageView20 = imageView20;
        this.imageView21 = imageView21;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.constraintLayout = constraintLayout;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.stateLayout = stateLinearLayout;
        this.linearLayout9 = linearLayout9;
        this.linearLayout10 = linearLayout10;
        this.linearLayout11 = linearLayout11;
        this.pager = viewPager;
        this.recyclerView1 = recyclerView;
        this.recyclerView2 = recyclerView2;
        this.relativeLayout1 = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.toolbar = toolbar;
        this.textView1 = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.gradientTextView = uikitGradientTextView;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.viewStubProxy = viewStubProxy;
    }

    /**
     * Uses the default component set through DataBindingUtil, which may be null. z is the
     * attach-to-parent flag: when true, the inflated root is added to viewGroup; when false,
     * viewGroup only supplies layout parameters.
     */
    @NonNull
    public static FragmentMemberInfoTtNoclickBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets a caller supply its own binding component as obj instead of the default; otherwise it
     * behaves the same as the three-argument form.
     */
    @Deprecated
    @NonNull
    public static FragmentMemberInfoTtNoclickBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // inflateInternal creates whatever binding class is registered for this layout id, and
        // this cast throws ClassCastException if that class is not a subtype of this one.
        return (FragmentMemberInfoTtNoclickBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.fragmentMemberInfoTtNoclick, viewGroup, z, obj);
    }
}
