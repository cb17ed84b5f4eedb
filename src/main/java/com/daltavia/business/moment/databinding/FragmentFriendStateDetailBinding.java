/*
 * Gives typed access to the friend-state detail layout: an image, a dot indicator and a ViewPager2
 * under a ConstraintLayout root. inflate builds the tree from the layout resource and delegates to
 * bind, which finds the three children by id in a fixed order and throws on the first one missing.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.daltavia.business.moment.view.CircleDotIndicatorView;

public final class FragmentFriendStateDetailBinding implements ViewBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CircleDotIndicatorView indicatorView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ConstraintLayout rootLayout;

    public FragmentFriendStateDetailBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull CircleDotIndicatorView circleDotIndicatorView, @NonNull ViewPager2 viewPager2) {
        this.rootLayout = constraintLayout;
        this.imageView = imageView;
        this.indicatorView = circleDotIndicatorView;
        this.pager = viewPager2;
    }

    @NonNull
    public static FragmentFriendStateDetailBinding bind(@NonNull View view) {
        // Lookups run imageView, indicatorView, pager; i tracks the id currently sought so the
        // exception below reports the first absent one and skips the rest.
        int i = ResourceIds.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ResourceIds.indicatorView;
            CircleDotIndicatorView circleDotIndicatorView = (CircleDotIndicatorView) ViewBindings.findChildViewById(view, i);
            if (circleDotIndicatorView != null) {
                i = ResourceIds.pager;
                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
                if (viewPager2 != null) {
                    // The root is cast only after all three children are found, so a missing child
                    // is reported as NullPointerException before a wrong root type could raise
                    // ClassCastException.
                    return new FragmentFriendStateDetailBinding((ConstraintLayout) view, imageView, circleDotIndicatorView, viewPager2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentFriendStateDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false so bind receives the new root; viewGroup only supplies
        // layout params here, and must be non-null when z is true because addView is then called
        // on it.
        View inflate = layoutInflater.inflate(LayoutIds.fragmentFriendStateDetail, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
