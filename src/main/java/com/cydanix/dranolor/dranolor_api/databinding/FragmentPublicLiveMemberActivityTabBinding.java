/*
 * Binds a layout of a UiKitTabLayout, a UiKitTitleBar and a ViewPager to typed, final fields, with
 * getRoot returning the ConstraintLayout root. inflate produces the view tree and bind resolves
 * the three children in the order tab layout, title bar, view pager, throwing on the first one
 * that is missing. The title bar here is found through tabTitleBarId, not the titleBarId used by
 * the room-list and background-setting bindings.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitTabLayout;
import com.daltavia.core.uikit.view.UiKitTitleBar;

public final class FragmentPublicLiveMemberActivityTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final UiKitTabLayout tabLayout;

  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Plain assignment with no null checks; bind is the path that guarantees all three views exist.
   */
  public FragmentPublicLiveMemberActivityTabBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull UiKitTabLayout tabLayout, @NonNull UiKitTitleBar titleBar,
      @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPublicLiveMemberActivityTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the returned view is its root, then added to
    // parent only on request; a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(ResourceIds2.fragmentPublicLiveMemberActivityTabLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicLiveMemberActivityTabBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and survives the labeled block, so after a break it identifies
    // the child that was not found.
    missingId: {
      id = DranoLorApiConstants.tabLayoutId;
      // A child with the right ID but the wrong class throws ClassCastException on this assignment
      // instead of reaching the null check.
      UiKitTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tabTitleBarId;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.viewPagerId;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentPublicLiveMemberActivityTabBinding((ConstraintLayout) rootView, tabLayout,
          titleBar, viewPager);
    }
    // The failing id becomes a resource name for the exception message, so the missing view is
    // identified by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
