/*
 * Binds the deal_record_fragment layout, whose required children are a container frame, a back
 * image, a UiKitTabLayout, a content ConstraintLayout and a ViewPager. inflate creates the tree
 * and calls bind. bind resolves the five views in constructor order inside a labeled block and
 * throws NullPointerException naming the first absent ID. The binding only holds references and
 * does no wiring between the tab layout and the pager.
 */
package com.cydanix.pay.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.daltavia.core.uikit.view.UiKitTabLayout;

import resources.LayoutIds;
import resources.ViewIds;

public final class DealRecordFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final UiKitTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order differs from field order, and bind's argument list must follow this one; the
   * two ConstraintLayout parameters would be swapped silently if only one side were reordered.
   */
  public DealRecordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull ImageView backImage,
      @NonNull UiKitTabLayout tabLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.backImage = backImage;
    this.tabLayout = tabLayout;
    this.contentLayout = contentLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealRecordFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when several views are absent the error names containerLayout ahead of
      // the others.
      id = ViewIds.containerLayout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      UiKitTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast here, after all lookups, so the top element must be a ConstraintLayout or
      // ClassCastException follows.
      return new DealRecordFragmentBinding((ConstraintLayout) rootView, containerLayout, backImage,
          tabLayout, contentLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DealRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the other inflate factories: inflated unattached so bind receives the
    // layout's own root, then added by hand when asked, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.deal_record_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
