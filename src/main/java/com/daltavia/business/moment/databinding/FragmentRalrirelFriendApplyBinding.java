/*
 * Binds a LinearLayout root to its tab layout, view pager and title bar. inflate creates the tree
 * from fragmentRalrirelFriendApply and passes the root to bind. bind looks up the tab layout, then
 * the pager, then the title bar. It either returns a binding with all three or throws
 * NullPointerException naming the first id it could not find.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.daltavia.core.uikit.view.UiKitTabLayout;
import com.daltavia.core.uikit.view.UiKitTitleBar;

/**
 * Binds the ralrirel friend apply screen: tabs, pager and title bar, all required.
 */
public final class FragmentRalrirelFriendApplyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final UiKitTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final UiKitTitleBar titleBar;

  public FragmentRalrirelFriendApplyBinding(@NonNull LinearLayout rootLayout,
      @NonNull UiKitTabLayout tabLayout, @NonNull ViewPager viewPager,
      @NonNull UiKitTitleBar titleBar) {
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentRalrirelFriendApplyBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A null result breaks out of this labeled block, skipping the return, with id left on the
    // failing lookup; a tree lacking only the title bar therefore reports ralrirelFriendTitleBar.
    missingId: {
      id = ResourceIds.ralrirelFriendTabLayout;
      UiKitTabLayout tabLayout = ViewBindings.findChildViewById(view, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ResourceIds.ralrirelFriendViewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(view, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ResourceIds.ralrirelFriendTitleBar;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(view, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root comes from a cast, so a view that is not a LinearLayout throws ClassCastException
      // after all three lookups have succeeded.
      return new FragmentRalrirelFriendApplyBinding((LinearLayout) view, tabLayout, viewPager,
          titleBar);
    }
    // getResourceName turns the numeric id into its resource name so the exception says which view
    // is missing.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentRalrirelFriendApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, but attaching is done separately so that bind gets
    // the inflated root rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragmentRalrirelFriendApply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
