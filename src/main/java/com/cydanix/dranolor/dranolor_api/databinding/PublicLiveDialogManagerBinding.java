/*
 * Binds the views of the ResourceIds2.public_live_dialog_manager layout, a RelativeLayout root
 * with a close image, a body layout, a RecyclerView and two texts, into final fields. inflate
 * inflates without attaching, adds to the parent on request, then calls bind. bind looks children
 * up in order and throws a NullPointerException naming the first id it cannot find. The header
 * field is not looked up: it is the root itself.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

/**
 * Both rootView and layoutHeader refer to the one root object once bound by bind.
 */
public final class PublicLiveDialogManagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutBody;

  @NonNull
  public final RecyclerView recyclerMembers;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final TextView textTitle;

  public PublicLiveDialogManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageClose, @NonNull RelativeLayout layoutHeader,
      @NonNull RelativeLayout layoutBody, @NonNull RecyclerView recyclerMembers,
      @NonNull TextView textEmpty, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.layoutHeader = layoutHeader;
    this.layoutBody = layoutBody;
    this.recyclerMembers = recyclerMembers;
    this.textEmpty = textEmpty;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveDialogManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.public_live_dialog_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast of the root to RelativeLayout follows this check, so a root of another type fails
      // with ClassCastException only after image_close is found.
      id = DranoLorApiConstants.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      // The header is the root view itself
      RelativeLayout layoutHeader = (RelativeLayout) rootView;

      // Each later lookup searches the root's descendants, not the root itself.
      id = DranoLorApiConstants.layout_body;
      RelativeLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = DranoLorApiConstants.recycler_members;
      RecyclerView recyclerMembers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMembers == null) {
        break missingId;
      }

      id = DranoLorApiConstants.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = DranoLorApiConstants.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // layoutHeader is passed twice, filling both rootView and layoutHeader with the same object.
      return new PublicLiveDialogManagerBinding(layoutHeader, imageClose, layoutHeader,
          layoutBody, recyclerMembers, textEmpty, textTitle);
    }
    // id still holds the id that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
