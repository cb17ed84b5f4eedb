/*
 * Binds a screen-share container layout under a ConstraintLayout root: a background image, a
 * control row, a members container view, a TextureView and a hint text. inflate creates the tree
 * and hands it to bind. bind looks up the five children by id in order. It builds the binding only
 * when every one is found, and otherwise throws with the first missing id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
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
import com.cydanix.dranolor.dranolor_api.view.PublicLiveShareScreenMembersContainer;

public final class PublicLiveShareScreenContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final PublicLiveShareScreenMembersContainer membersContainer;

  @NonNull
  public final TextureView screenTexture;

  @NonNull
  public final TextView hintText;

  /**
   * Stores the views as given; bind is the route that guarantees they are non-null children of
   * rootView.
   */
  public PublicLiveShareScreenContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull LinearLayout controlLayout,
      @NonNull PublicLiveShareScreenMembersContainer membersContainer,
      @NonNull TextureView screenTexture, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.controlLayout = controlLayout;
    this.membersContainer = membersContainer;
    this.screenTexture = screenTexture;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveShareScreenContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives it control of layout parameters without attaching; the
    // addView below attaches only when attachToParent is true.
    View root = inflater.inflate(DranoLorApiConstants.public_live_share_screen_container, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveShareScreenContainerBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // Each lookup sets id before it runs, so the first null breaks to the throw carrying that
    // view's id.
    missingId: {
      id = ResourceIds2.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ResourceIds2.control_layout;
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = ResourceIds2.members_container;
      // The generic result is cast to PublicLiveShareScreenMembersContainer on assignment, so a
      // view of another class under this id throws ClassCastException rather than breaking out.
      PublicLiveShareScreenMembersContainer membersContainer = ViewBindings.findChildViewById(rootView, id);
      if (membersContainer == null) {
        break missingId;
      }

      id = ResourceIds2.screen_texture;
      TextureView screenTexture = ViewBindings.findChildViewById(rootView, id);
      if (screenTexture == null) {
        break missingId;
      }

      id = ResourceIds2.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast expects the layout root to be a
      // ConstraintLayout.
      return new PublicLiveShareScreenContainerBinding((ConstraintLayout) rootView, backgroundImage,
          controlLayout, membersContainer, screenTexture, hintText);
    }
    // getResourceName expands id into package:type/name, so the NullPointerException names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
