/*
 * View binding for a layout whose root ConstraintLayout holds a ViewPager. inflate creates the
 * view without attaching it, optionally adds it to the parent, and then calls bind. bind looks up
 * the pager by id and throws if it is absent. The root view fills both the root and the container
 * fields.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

public final class MomentFragmentPreviewWrapperBinding
  implements ViewBinding
{
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final ViewPager viewPager;
  
  /**
   * bind passes the same ConstraintLayout as both the first and second argument.
   */
  public MomentFragmentPreviewWrapperBinding(@NonNull ConstraintLayout paramConstraintLayout1, @NonNull ConstraintLayout paramConstraintLayout2, @NonNull ViewPager paramViewPager)
  {
    this.root = paramConstraintLayout1;
    this.container = paramConstraintLayout2;
    this.viewPager = paramViewPager;
  }
  
  @NonNull
  public static MomentFragmentPreviewWrapperBinding bind(@NonNull View paramView)
  {
    // The passed view must itself be the ConstraintLayout root; any other class throws
    // ClassCastException before the lookup.
    ConstraintLayout localConstraintLayout = (ConstraintLayout)paramView;
    ViewPager localViewPager = (ViewPager)ViewBindings.findChildViewById(paramView, ResourceIds.resId2131303435);
    if (localViewPager != null) {
      return new MomentFragmentPreviewWrapperBinding(localConstraintLayout, localConstraintLayout, localViewPager);
    }
    // getResourceName turns the id into its resource name, so the message names the view that is
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(paramView.getResources().getResourceName(ResourceIds.resId2131303435)));
  }
  
  @NonNull
  public static MomentFragmentPreviewWrapperBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // attachToRoot is false, so the inflated view itself is returned, while the parent still
    // supplies its layout params.
    View localView = paramLayoutInflater.inflate(LayoutIds.momentFragmentPreviewWrapper, paramViewGroup, false);
    if (paramBoolean) {
      // When paramBoolean is true, paramViewGroup must be non-null or addView throws.
      paramViewGroup.addView(localView);
    }
    return bind(localView);
  }
  
  @NonNull
  public ConstraintLayout getRoot()
  {
    return this.root;
  }
}
