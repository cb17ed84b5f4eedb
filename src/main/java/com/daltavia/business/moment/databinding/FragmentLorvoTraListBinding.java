/*
 * Binds the views of layout LayoutIds.fragment_game_hall_list to typed final fields: two images, a
 * loading view, a refresh layout, a RecyclerView and a text view. inflate creates the tree and
 * passes its root to bind. bind resolves these six children by id, in order, and constructs the
 * instance only when every one was found. Otherwise it throws with the missing id's resource name.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;

public final class FragmentLorvoTraListBinding implements ViewBinding {
  /**
   * Root view; bind casts its argument to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView listFirstImage;

  @NonNull
  public final ImageView listSecondImage;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView listText;

  /**
   * Assigns the references unchecked; bind guarantees they are non-null.
   */
  public FragmentLorvoTraListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView listFirstImage, @NonNull ImageView listSecondImage,
      @NonNull UiKitLoadingView loadingView, @NonNull UiKitRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView listText) {
    this.rootView = rootView;
    this.listFirstImage = listFirstImage;
    this.listSecondImage = listSecondImage;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.listText = listText;
  }

  @NonNull
  public static FragmentLorvoTraListBinding bind(@NonNull View rootView) {
    // Holds the most recent lookup id so that the exception can name the missing child.
    int id;
    ImageView listFirstImage;
    id = ResourceIds.list_first_image;
    // Nested checks make the lookups run in order and stop at the first absent view.
    listFirstImage = ViewBindings.findChildViewById(rootView, id);
    if (listFirstImage != null) {
      id = ResourceIds.list_second_image;
      ImageView listSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (listSecondImage != null) {
        id = ResourceIds.loading_view;
        UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView != null) {
          id = ResourceIds.refresh_layout;
          UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
          if (refreshLayout != null) {
            id = ResourceIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
              id = ResourceIds.list_text;
              TextView listText = ViewBindings.findChildViewById(rootView, id);
              if (listText != null) {
                // Only reached when all six children exist; the cast throws ClassCastException for
                // a non-ConstraintLayout root.
                return new FragmentLorvoTraListBinding((ConstraintLayout) rootView, listFirstImage, listSecondImage, loadingView, refreshLayout, recyclerView, listText);
              }
            }
          }
        }
      }
    }
    // For example, without a recycler_view child, the checks stop at that lookup, and
    // ResourceIds.recycler_view's name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentLorvoTraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root itself.
    View root = inflater.inflate(LayoutIds.fragment_game_hall_list, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    // Returns the root the binding was built with.
    return rootView;
  }
}
