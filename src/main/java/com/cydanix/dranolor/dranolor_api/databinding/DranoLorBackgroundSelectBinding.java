/*
 * Holds typed references to the views of the background selection layout, so callers reach them
 * without looking them up again. inflate builds the view tree from the layout resource and passes
 * it to bind. bind finds each required child by its ID and only then calls the constructor;
 * getRoot returns the top ConstraintLayout. A missing child makes bind throw a
 * NullPointerException that names the resource, so this class and the layout must change together.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitTitleBar;

public final class DranoLorBackgroundSelectBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills this field by casting the root view itself, not by finding
   * a child.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final RecyclerView backgroundList;

  @NonNull public final RecyclerView previewList;

  @NonNull public final NestedScrollView scrollContainer;

  @NonNull public final UiKitTitleBar titleBar;

  /**
   * Only stores the references; bind is the one that checks they exist before calling this.
   */
  public DranoLorBackgroundSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView backgroundList,
      @NonNull RecyclerView previewList, @NonNull NestedScrollView scrollContainer,
      @NonNull UiKitTitleBar titleBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backgroundList = backgroundList;
    this.previewList = previewList;
    this.scrollContainer = scrollContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated with attachToParent false and then added by hand, so parent still
   * supplies layout parameters during inflation. When attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static DranoLorBackgroundSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.dranoLorBackgroundSelect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoLorBackgroundSelectBinding bind(
      @NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup returns null and the labeled block is
    // left early, it still holds the ID that was missing. Lookups run in field order, so the first
    // absent view is the one reported.
    int id;
    missingId: {
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = DranoLorApiConstants.backgroundList;
      RecyclerView backgroundList = ViewBindings.findChildViewById(rootView, id);
      if (backgroundList == null) {
        break missingId;
      }

      id = DranoLorApiConstants.previewList;
      RecyclerView previewList = ViewBindings.findChildViewById(rootView, id);
      if (previewList == null) {
        break missingId;
      }

      id = DranoLorApiConstants.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleBar;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reaching this line means all four lookups succeeded. A root that is not a ConstraintLayout
      // would already have failed with a ClassCastException at the first cast in the block.
      return new DranoLorBackgroundSelectBinding((ConstraintLayout) rootView, contentLayout,
          backgroundList, previewList, scrollContainer, titleBar);
    }
    // getResourceName turns the numeric ID into its resource name for the message, for example
    // naming the scroll container when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
