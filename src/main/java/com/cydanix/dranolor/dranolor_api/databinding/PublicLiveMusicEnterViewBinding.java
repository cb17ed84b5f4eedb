/*
 * Gives typed access to a layout rooted in a StateLinearLayout that holds an ImageView, an SVGA
 * image view and a title TextView. inflate builds the tree and hands its root to bind. bind finds
 * the three children by id in that order. The first one that is absent ends the search with a
 * NullPointerException carrying its resource name.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public final class PublicLiveMusicEnterViewBinding implements ViewBinding {
  @NonNull
  public final StateLinearLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final UiKitSVGAImageView svgaImage;

  @NonNull
  public final TextView titleText;

  public PublicLiveMusicEnterViewBinding(@NonNull StateLinearLayout rootView,
      @NonNull ImageView firstImage, @NonNull UiKitSVGAImageView svgaImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.svgaImage = svgaImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public StateLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveMusicEnterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching gives the root the parent's layout params. The
    // root is added only when attachToParent is true, and bind always receives the inflated root.
    View root = inflater.inflate(ResourceIds2.public_live_music_enter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveMusicEnterViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup. Breaking out leaves id naming the view that was
    // not found, which the exception below reports.
    missingId: {
      id = DranoLorApiConstants.music_enter_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.music_enter_svga_image;
      UiKitSVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.music_enter_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // StateLinearLayout fails here with ClassCastException, not with the missing-view error.
      return new PublicLiveMusicEnterViewBinding((StateLinearLayout) rootView, firstImage, svgaImage,
          titleText);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
