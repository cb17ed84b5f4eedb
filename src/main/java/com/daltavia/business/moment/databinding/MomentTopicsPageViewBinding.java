/*
 * Binds the topics page layout: a root RelativeLayout holding a loading container and loading
 * view, an empty-state image and text, and the topics CustomRecyclerView. inflate builds the tree
 * from LayoutIds.momentTopicsPageViewLayout and passes the root to bind, which checks five
 * descendants in order and throws, naming the first one missing.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.feature.moment.common.view.CustomRecyclerView;

public final class MomentTopicsPageViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and passes it for both parameters.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final CustomRecyclerView topicsRecyclerView;

  @NonNull
  public final TextView emptyText;

  public MomentTopicsPageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull FrameLayout loadingContainer,
      @NonNull ImageView emptyImage, @NonNull UiKitLoadingView loadingView,
      @NonNull CustomRecyclerView topicsRecyclerView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.loadingContainer = loadingContainer;
    this.emptyImage = emptyImage;
    this.loadingView = loadingView;
    this.topicsRecyclerView = topicsRecyclerView;
    this.emptyText = emptyText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentTopicsPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout parameters; addView below attaches when
    // asked and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.momentTopicsPageViewLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentTopicsPageViewBinding bind(@NonNull View rootView) {
    // The cast comes before the lookups, so a root that is not a RelativeLayout fails with
    // ClassCastException rather than the missing-view message.
    RelativeLayout contentLayout = (RelativeLayout) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run loadingContainer, emptyImage, loadingView, topicsRecyclerView, emptyText,
    // and id is assigned before each so that after a break it names the first one absent.
    missingId: {
      id = ResourceIds.loadingContainer;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      // The empty-state views use topics-prefixed ids (topicsEmptyImage, topicsEmptyText),
      // separate from the tabEmptyImage id used by the tab fragment binding.
      id = ResourceIds.topicsEmptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = ResourceIds.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.topicsRecyclerView;
      CustomRecyclerView topicsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicsRecyclerView == null) {
        break missingId;
      }

      id = ResourceIds.topicsEmptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new MomentTopicsPageViewBinding((RelativeLayout) rootView, contentLayout,
          loadingContainer, emptyImage, loadingView, topicsRecyclerView, emptyText);
    }
    // getResourceName expands the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
