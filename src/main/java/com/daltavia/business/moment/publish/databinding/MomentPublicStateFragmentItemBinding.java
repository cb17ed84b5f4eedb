/*
 * Wraps one inflated layout so callers reach its fifteen views through typed final fields instead
 * of repeated id lookups. A caller either calls inflate, which builds the view tree from the
 * layout resource and hands its root to bind, or calls bind directly on a tree it already has.
 * bind looks up fourteen child views one after another by id from ResourceIdTable, and the first
 * one that is absent aborts the whole bind with a NullPointerException naming that id. An instance
 * is built only when every lookup succeeds, so a binding returned by bind has no null field.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.moment.publish.ui.publish.view.ScrollEditText;
import com.daltavia.business.moment.publish.ui.view.CircleView;
import com.daltavia.core.uikit.view.UiKitLoadingView;

import app.generated.LibraryResourceIds;
import app.generated.ResourceIdTable;

public final class MomentPublicStateFragmentItemBinding implements ViewBinding {
  /**
   * The root view itself, the same object that was passed to bind and that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CircleView circleView;

  @NonNull
  public final View divider;

  @NonNull
  public final ScrollEditText scrollEditText;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView attachImage;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Only stores the given references and performs no lookup or null check, so any caller other
   * than bind must supply every view itself.
   */
  public MomentPublicStateFragmentItemBinding(@NonNull ConstraintLayout root,
      @NonNull CircleView circleView, @NonNull View divider, @NonNull ScrollEditText scrollEditText,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull ImageView closeImage,
      @NonNull ImageView attachImage, @NonNull UiKitLoadingView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout emptyLayout,
      @NonNull TextView titleText, @NonNull TextView countText, @NonNull View topDivider,
      @NonNull View bottomDivider) {
    this.root = root;
    this.circleView = circleView;
    this.divider = divider;
    this.scrollEditText = scrollEditText;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.closeImage = closeImage;
    this.attachImage = attachImage;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.titleText = titleText;
    this.countText = countText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates the layout and binds it; when attachToParent is true, parent must be non-null because
   * it is then used to add the new root.
   */
  @NonNull
  public static MomentPublicStateFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params suited to
    // that parent without adding the view yet, and the returned view is the layout's own root,
    // which is what bind expects.
    View root = inflater.inflate(LibraryResourceIds.momentPublicStateFragmentItemLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout or the final cast throws ClassCastException; lookups use
   * ViewBindings.findChildViewById, which searches only below rootView, so a match on rootView's
   * own id does not count.
   */
  @NonNull
  public static MomentPublicStateFragmentItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it holds the failed id; for
      // example, if the ScrollEditText is absent, the CircleView and divider lookups have already
      // succeeded and the break leaves id equal to ResourceIdTable.scrollEditTextId.
      id = ResourceIdTable.cardBinding;
      CircleView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = ResourceIdTable.dividerId;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIdTable.scrollEditTextId;
      ScrollEditText scrollEditText = ViewBindings.findChildViewById(rootView, id);
      if (scrollEditText == null) {
        break missingId;
      }

      id = ResourceIdTable.leftImageId;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = ResourceIdTable.rightImageId;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = ResourceIdTable.closeImageId;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = ResourceIdTable.attachImageId;
      ImageView attachImage = ViewBindings.findChildViewById(rootView, id);
      if (attachImage == null) {
        break missingId;
      }

      id = ResourceIdTable.loadingViewId;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIdTable.recyclerViewId;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIdTable.emptyLayoutId;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.itemTitleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIdTable.countTextId;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ResourceIdTable.topDividerId;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ResourceIdTable.bottomDividerId;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      return new MomentPublicStateFragmentItemBinding((ConstraintLayout) rootView, circleView,
          divider, scrollEditText, leftImage, rightImage, closeImage, attachImage, loadingView,
          recyclerView, emptyLayout, titleText, countText, topDivider, bottomDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
