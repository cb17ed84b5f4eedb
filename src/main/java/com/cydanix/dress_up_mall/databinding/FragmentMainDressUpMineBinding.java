/*
 * Binds the "mine" screen layout. inflate creates it, and bind finds its list, title bar and pager
 * in that order. bind returns a binding only if all three are present and otherwise throws with
 * the missing view's resource name.
 */
package com.cydanix.dress_up_mall.databinding;

import resources.LayoutIds;
import resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.daltavia.core.uikit.view.UiKitTitleBar;

public final class FragmentMainDressUpMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view whose id is ViewIds.mineRecyclerView; the field name and the id differ.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitTitleBar titleBar;

  /**
   * Filled from the view with id ViewIds.viewPager, the same id constant that the mall screen
   * binding uses for its pager.
   */
  @NonNull
  public final ViewPager vpNewHand;

  public FragmentMainDressUpMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull UiKitTitleBar titleBar,
      @NonNull ViewPager vpNewHand) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.vpNewHand = vpNewHand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added with addView after an
   * unattached inflate.
   */
  @NonNull
  public static FragmentMainDressUpMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_main_dress_up_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDressUpMineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves id at the lookup that failed. For example, a layout with a list but no title
    // bar exits with id equal to ViewIds.titleBar.
    missingId: {
      id = ViewIds.mineRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager vpNewHand = ViewBindings.findChildViewById(rootView, id);
      if (vpNewHand == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new FragmentMainDressUpMineBinding((ConstraintLayout) rootView, recyclerView, titleBar,
          vpNewHand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
