/*
 * Gives typed access to a FrameLayout-rooted layout with one ImageView and one SVGA image view.
 * inflate builds the tree and passes the root to bind. bind finds the image first, then the SVGA
 * view, and throws a NullPointerException naming the first id it cannot resolve.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public final class PublicLiveMusicPlayViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final UiKitSVGAImageView svgaImage;

  public PublicLiveMusicPlayViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull UiKitSVGAImageView svgaImage) {
    this.rootView = rootView;
    this.image = image;
    this.svgaImage = svgaImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveMusicPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. The root is added manually only
    // when attachToParent is true.
    View root = inflater.inflate(ResourceIds2.public_live_music_play_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveMusicPlayViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = DranoLorApiConstants.music_play_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = DranoLorApiConstants.music_play_svga_image;
      UiKitSVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once both children are found.
      return new PublicLiveMusicPlayViewBinding((FrameLayout) rootView, image, svgaImage);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
