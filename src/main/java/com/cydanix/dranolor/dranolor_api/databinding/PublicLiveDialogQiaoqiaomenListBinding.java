/*
 * Binds a list dialog whose root is a StateRelativeLayout that contains a close image, a
 * RecyclerView and an empty-state text. inflate delegates to bind after optionally attaching to
 * parent. bind resolves the three children by id in order and throws on the first that is absent.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateRelativeLayout;

public final class PublicLiveDialogQiaoqiaomenListBinding implements ViewBinding {
  @NonNull
  public final StateRelativeLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final TextView emptyText;

  public PublicLiveDialogQiaoqiaomenListBinding(@NonNull StateRelativeLayout rootView,
      @NonNull ImageView closeImage, @NonNull RecyclerView listRecyclerView,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.listRecyclerView = listRecyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public StateRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveDialogQiaoqiaomenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent is used only for layout params; the attach happens below
    // when requested.
    View root = inflater.inflate(ResourceIds2.qiaoqiaomenListLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogQiaoqiaomenListBinding bind(@NonNull View rootView) {
    // Retains the id of the lookup in progress, which the exception reports after a break.
    int id;
    missingId: {
      // Uses imageViewId, the same constant the rank bindings use for their background image.
      id = DranoLorApiConstants.imageViewId;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.listRecyclerViewId;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      // Resolved with countTextId, the same constant the rank bindings use for their count text.
      id = DranoLorApiConstants.countTextId;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups; a root of any other type throws
      // ClassCastException.
      return new PublicLiveDialogQiaoqiaomenListBinding((StateRelativeLayout) rootView, closeImage,
          listRecyclerView, emptyText);
    }
    // Reports the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
