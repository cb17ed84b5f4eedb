/*
 * Binds a LinearLayout root to a tab layout, a ViewPager and a title bar found inside it. inflate
 * builds the tree from the layout resource and bind resolves the three ids in order. Each field is
 * final and non-null once the binding is constructed.
 */
package com.daltavia.feature.moment.friend.databinding;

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

import resources2.LayoutRes2;
import resources2.WidgetRes;

public final class MomentFragmentNewFriendApplyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final UiKitTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final UiKitTitleBar titleBar;

  public MomentFragmentNewFriendApplyBinding(@NonNull LinearLayout rootView,
      @NonNull UiKitTabLayout tabLayout, @NonNull ViewPager viewPager,
      @NonNull UiKitTitleBar titleBar) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.titleBar = titleBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentFragmentNewFriendApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params suited to the parent without adding
    // it, so the returned view is the layout's own root.
    View root = inflater.inflate(LayoutRes2.moment_fragment_new_friend_apply, parent, false);
    // Adding here needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentFragmentNewFriendApplyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id, so the exception names the missing view.
    int id;
    // The order is tab_layout, view_pager, then title_bar. A missing view_pager breaks out with id
    // already holding WidgetRes.view_pager, so title_bar is not looked up.
    missingId: {
      id = WidgetRes.tab_layout;
      UiKitTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = WidgetRes.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = WidgetRes.title_bar;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new MomentFragmentNewFriendApplyBinding((LinearLayout) rootView, tabLayout, viewPager,
          titleBar);
    }
    // Reached only after a break; the resource name of the last id tried becomes part of the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
