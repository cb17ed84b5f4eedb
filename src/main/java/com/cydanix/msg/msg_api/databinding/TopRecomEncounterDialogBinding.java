/*
 * Binds the views of a layout whose root is a FrameLayout. The layout holds an avatar with frame,
 * status icons, two side panels, three text fields and three StateTextView buttons. bind fetches
 * each required descendant by id in a set order and checks it for null. On the first miss it
 * leaves a labelled block, turns the remembered id into its resource name and throws. On success
 * it casts the root and hands it to the constructor twice, as rootLayout and as containerFrame.
 * getRoot exposes that root, and all fields stay fixed after construction.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.liveroom.ids.ResourceIds;

/**
 * Non-null is promised only by annotation; instances built directly through the constructor get no
 * runtime checks.
 */
public final class TopRecomEncounterDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView avatarFrameImage;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final ImageView onlineIcon;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  /**
   * Filled by bind with the root FrameLayout itself, so it is always the same object as rootLayout
   * in bound instances.
   */
  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final StateTextView enterButton;

  @NonNull
  public final StateTextView inviteButton;

  @NonNull
  public final StateTextView confirmButton;

  /**
   * Values are assigned strictly by position, so with six ImageViews and three TextViews in a row,
   * a reordered call compiles but binds views to the wrong fields.
   */
  public TopRecomEncounterDialogBinding(@NonNull FrameLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView cameraIcon,
      @NonNull ImageView avatarImage, @NonNull ImageView avatarFrameImage,
      @NonNull ImageView genderIcon, @NonNull ImageView levelIcon, @NonNull ImageView onlineIcon,
      @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
      @NonNull FrameLayout containerFrame, @NonNull TextView nameText,
      @NonNull TextView tagText, @NonNull TextView ageText, @NonNull StateTextView enterButton,
      @NonNull StateTextView inviteButton, @NonNull StateTextView confirmButton) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.cameraIcon = cameraIcon;
    this.avatarImage = avatarImage;
    this.avatarFrameImage = avatarFrameImage;
    this.genderIcon = genderIcon;
    this.levelIcon = levelIcon;
    this.onlineIcon = onlineIcon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.containerFrame = containerFrame;
    this.nameText = nameText;
    this.tagText = tagText;
    this.ageText = ageText;
    this.enterButton = enterButton;
    this.inviteButton = inviteButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind also stores as containerFrame.
    return rootLayout;
  }

  @NonNull
  public static TopRecomEncounterDialogBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a check breaks out it still names the view that was not
    // found.
    int id;
    // Any break lands on the throw after this block; only a full pass through every check reaches
    // the return.
    missingId: {
      id = ResourceIds.contentLayout;
      // The target type comes from this assignment, so a view with this id but of another class
      // causes a ClassCastException, not the missing-view error.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.cameraIcon;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = ResourceIds.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.avatarFrameImage;
      ImageView avatarFrameImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameImage == null) {
        break missingId;
      }

      id = ResourceIds.genderIcon;
      ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = ResourceIds.levelIcon;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = ResourceIds.onlineIcon;
      ImageView onlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (onlineIcon == null) {
        break missingId;
      }

      id = ResourceIds.leftPanel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = ResourceIds.rightPanel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      // The root is taken by cast and not found by id; id keeps the previous value, and a
      // non-FrameLayout root fails with a ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = ResourceIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = ResourceIds.ageText;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      // The button lookups run last, so their absence is reported only when every earlier view is
      // present.
      id = ResourceIds.enterButton;
      StateTextView enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = ResourceIds.inviteButton;
      StateTextView inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = ResourceIds.confirmButton;
      StateTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root view fills both the root field and its own id field.
      return new TopRecomEncounterDialogBinding(rootLayout, contentLayout, cameraIcon, avatarImage, avatarFrameImage, genderIcon, levelIcon, onlineIcon, leftPanel, rightPanel, rootLayout, nameText, tagText, ageText, enterButton, inviteButton, confirmButton);
    }
    // Example: with only ageText missing, id holds ResourceIds.ageText, and the message carries
    // its full resource name as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is raised as a NullPointerException, so a missing view shows up at bind time
    // rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
