/*
 * Binds a LinearLayout root holding a tab layout and a view pager, both required. It looks up the
 * same two ids as FootmarkFragmentBinding, in the same order. inflate creates the tree from
 * footmarkLeagueFragment and passes its root to bind. bind returns a binding only when both
 * children exist, and otherwise throws NullPointerException naming the first missing id.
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

public final class FootmarkLeagueFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final UiKitTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public FootmarkLeagueFragmentBinding(@NonNull LinearLayout rootLayout,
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
  public static FootmarkLeagueFragmentBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Breaking out of this block on a null lookup skips the return and keeps the failing id for
    // the message.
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

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new FootmarkLeagueFragmentBinding((LinearLayout) view, tabLayout, viewPager);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FootmarkLeagueFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching gives bind the layout's own root; with attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(LayoutIds.footmarkLeagueFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
