/*
 * Binds the intimacy-connect layout: inflate builds ResourceIds2.publicLiveViewIntimacyConnect
 * unattached, adds it to the parent only on request, and calls bind. bind takes the root itself as
 * contentLayout, then requires four children found by the intimacy-prefixed ids in
 * DranoLorApiConstants, throwing a NullPointerException that names the first absent id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UikitSpineView;

public final class PublicLiveViewIntimacyConnectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When built by bind this is the same object as rootView, since bind casts the root instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final UikitSpineView spineView;

  @NonNull
  public final TextView intimacyText;

  public PublicLiveViewIntimacyConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView avatarImage,
      @NonNull ImageView badgeImage, @NonNull UikitSpineView spineView,
      @NonNull TextView intimacyText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.spineView = spineView;
    this.intimacyText = intimacyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveViewIntimacyConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(ResourceIds2.publicLiveViewIntimacyConnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveViewIntimacyConnectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is first assigned; if the root is not a ConstraintLayout the
      // failure is a ClassCastException, never the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = DranoLorApiConstants.intimacyAvatarImageId;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.intimacyBadgeImageId;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.intimacySpineViewId;
      UikitSpineView spineView = ViewBindings.findChildViewById(rootView, id);
      if (spineView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.intimacyTextId;
      TextView intimacyText = ViewBindings.findChildViewById(rootView, id);
      if (intimacyText == null) {
        break missingId;
      }

      return new PublicLiveViewIntimacyConnectBinding((ConstraintLayout) rootView, contentLayout,
          avatarImage, badgeImage, spineView, intimacyText);
    }
    // Only a break reaches here, and id then holds the lookup that failed, e.g. intimacyTextId
    // when the avatar, badge and spine views exist but the text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
