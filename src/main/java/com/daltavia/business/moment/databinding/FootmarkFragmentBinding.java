/*
 * Binds a LinearLayout root that holds a tab layout and a view pager, both required. inflate
 * creates the tree and passes its root to bind. bind looks up the tab layout first and the pager
 * second, and throws NullPointerException naming whichever id failed first, so a tree missing both
 * reports the tab layout.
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

public final class FootmarkFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final UiKitTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public FootmarkFragmentBinding(@NonNull LinearLayout rootLayout,
      @NonNull UiKitTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FootmarkFragmentBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A null lookup breaks out of this block, skipping the return, with id left set to the id that
    // failed.
    missingId: {
      id = ResourceIds.footmarkTabLayout;
      UiKitTabLayout tabLayout = ViewBindings.findChildViewById(view, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ResourceIds.footmarkViewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(view, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a view that is not a LinearLayout throws
      // ClassCastException.
      return new FootmarkFragmentBinding((LinearLayout) view, tabLayout, viewPager);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FootmarkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate means root is the layout's own top view; a true attachToParent
    // needs a non-null parent for the manual addView.
    View root = inflater.inflate(LayoutIds.footmarkFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
