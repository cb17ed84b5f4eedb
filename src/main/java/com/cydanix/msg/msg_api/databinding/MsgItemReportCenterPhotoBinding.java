/*
 * Holds typed references to a report photo item rooted at a LinearLayout: a card, two image views,
 * an inner RelativeLayout container and an overlay image. inflate creates the view from its layout
 * resource and passes it to bind. bind resolves all five children by id in order, and the first
 * missing one ends the search with a NullPointerException that names it. Only when every lookup
 * succeeds is the root cast and the binding built.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class MsgItemReportCenterPhotoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView overlayImage;

  public MsgItemReportCenterPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView imageView, @NonNull ImageView photoView,
      @NonNull RelativeLayout container, @NonNull ImageView overlayImage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.photoView = photoView;
    this.container = container;
    this.overlayImage = overlayImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemReportCenterPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added to parent only when asked, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.reportCenterPhotoLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemReportCenterPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run card, image, photo, container, overlay. If both the photo and the overlay are
    // absent, the message names only reportPhotoView, because the search stops at the first gap.
    missingId: {
      id = ResourceIds.reportPhotoCard;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ResourceIds.reportPhotoImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.reportPhotoView;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Unlike the root-aliased containers in the other item bindings, this container is a
      // separate child found by its own id somewhere under the LinearLayout root.
      id = ResourceIds.reportPhotoContainer;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.reportPhotoOverlay;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed. A root of the wrong type therefore
      // throws ClassCastException only when every child exists; otherwise the missing-id error
      // comes first.
      return new MsgItemReportCenterPhotoBinding((LinearLayout) rootView, cardView, imageView,
          photoView, container, overlayImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
