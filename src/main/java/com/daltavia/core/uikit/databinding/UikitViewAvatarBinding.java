/*
 * Binds an avatar layout rooted in a ConstraintLayout to eight children: a frame container, two
 * images, two UiKitSVGAImageView instances, a name text, an overlay and a UiKitWaveView. inflate
 * builds the tree without attaching, adds it to the parent on request and passes the root to bind.
 * bind looks up the children one by one and returns a binding only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first missing id. Fields are final and set
 * once in the constructor, so the binding keeps pointing at the same views for its lifetime.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.UiKitWaveView;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

public final class UikitViewAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final UiKitSVGAImageView avatarSvga;

  @NonNull
  public final UiKitSVGAImageView frameSvga;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View overlayView;

  @NonNull
  public final UiKitWaveView waveView;

  public UikitViewAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull UiKitSVGAImageView avatarSvga,
      @NonNull UiKitSVGAImageView frameSvga, @NonNull TextView nameText, @NonNull View overlayView,
      @NonNull UiKitWaveView waveView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.avatarSvga = avatarSvga;
    this.frameSvga = frameSvga;
    this.nameText = nameText;
    this.overlayView = overlayView;
    this.waveView = waveView;
  }

  @NonNull
  public static UikitViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the avatar root itself, which bind then casts and
    // searches.
    View root = inflater.inflate(LayoutIds.viewAvatar, parent, false);
    if (attachToParent) {
      // parent must be non-null here even though the parameter is declared nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitViewAvatarBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the throw can name it after a break.
    int id;
    // A break from any check jumps past the return to the error path; e.g. if avatarSvga and
    // waveView were both absent, avatarSvga is the one reported.
    missingId: {
      id = ViewIds.avatarFrameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.avatarFirstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ViewIds.avatarSecondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.avatarSvga;
      UiKitSVGAImageView avatarSvga = ViewBindings.findChildViewById(rootView, id);
      if (avatarSvga == null) {
        break missingId;
      }

      id = ViewIds.frameSvga;
      UiKitSVGAImageView frameSvga = ViewBindings.findChildViewById(rootView, id);
      if (frameSvga == null) {
        break missingId;
      }

      id = ViewIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.overlayView;
      // overlayView is typed as a plain View, so any view class carrying this id satisfies the
      // lookup.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = ViewIds.waveView;
      UiKitWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new UikitViewAvatarBinding((ConstraintLayout) rootView, frameLayout, firstImage,
          secondImage, avatarSvga, frameSvga, nameText, overlayView, waveView);
    }
    // Resolves the failed id to its resource name so the message identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
