/*
 * Binds the packet-rain start notice layout into a holder of final fields: an icon, an info
 * LinearLayout, a content ConstraintLayout and title and description texts. inflate creates the
 * tree and passes it to bind. bind resolves five children by id in order, takes the root
 * FrameLayout itself as contentFrame, and throws naming the first id it cannot find.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class PublicLivePacketRainStartNotifyViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * When built by bind, this is the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  public PublicLivePacketRainStartNotifyViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconImage, @NonNull LinearLayout infoLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout contentFrame,
      @NonNull TextView titleText, @NonNull TextView descText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.infoLayout = infoLayout;
    this.contentLayout = contentLayout;
    this.contentFrame = contentFrame;
    this.titleText = titleText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLivePacketRainStartNotifyViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only contributes layout params here; addView below does any attaching.
    View root = inflater.inflate(ResourceIds2.packetRainStartNotifyViewLayout, parent, false);
    if (attachToParent) {
      // Passing true requires a parent, even though the parameter is annotated nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLivePacketRainStartNotifyViewBinding bind(@NonNull View rootView) {
    int id;
    // The icon is searched under notifyIconId. Each miss exits with id naming that view; a missing
    // infoLayout, for example, stops the search before contentLayout.
    missingId: {
      id = DranoLorApiConstants.notifyIconId;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.infoLayoutId;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.contentLayoutId;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so it has no missing-id check, and a
      // non-FrameLayout root throws ClassCastException only after the first three lookups succeed.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = DranoLorApiConstants.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.descTextId;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // contentFrame fills both the rootView and contentFrame arguments.
      return new PublicLivePacketRainStartNotifyViewBinding(contentFrame, iconImage,
          infoLayout, contentLayout, contentFrame, titleText, descText);
    }
    // The failing id's resource name is appended to the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
