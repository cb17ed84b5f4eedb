/*
 * Collects the children of a RelativeLayout root: two ImageViews, a UiKitLoadingView, a
 * UiKitTabLayout and a ViewPager. inflate builds the tree and calls bind. bind looks up each child
 * in declaration order and returns a binding only when all five are present. The first missing one
 * aborts with an exception naming its resource ID.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitTabLayout;

import app.generated.LibraryResourceIds;
import app.generated.ResourceIdTable;

public final class MomentPublicEmojiItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final UiKitTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public MomentPublicEmojiItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull UiKitLoadingView loadingView, @NonNull UiKitTabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.loadingView = loadingView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPublicEmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater for layout params only. Attaching happens below and
    // requires a non-null parent.
    View root = inflater.inflate(LibraryResourceIds.moment_public_emoji_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPublicEmojiItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIdTable.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      // The field secondImage is filled from the fifth_image ID, not second_image, so the layout
      // must give this view that ID.
      id = ResourceIdTable.fifth_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ResourceIdTable.loading_view;
      // The generic lookup result is cast on assignment. A view with this ID but of another class
      // therefore fails with ClassCastException rather than returning null.
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIdTable.tab_layout;
      UiKitTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MomentPublicEmojiItemBinding((RelativeLayout) rootView, firstImage, secondImage,
          loadingView, tabLayout, viewPager);
    }
    // For example, a layout missing the tab layout passes the image and loading checks, then stops
    // at tab_layout. It reports that ID without ever checking view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
