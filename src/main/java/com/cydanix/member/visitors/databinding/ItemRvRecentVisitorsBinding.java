/*
 * Holds typed references to the views of one recent-visitors list row: a top and bottom divider,
 * an avatar frame and image, an info container, and five text views. The static bind method looks
 * up each child of a given row by resource id, checks its type, and builds the instance. It stops
 * at the first missing view, turns that id into its resource name, and throws a
 * NullPointerException instead of returning a partly filled binding. After bind succeeds, every
 * field is non-null and getRoot returns the same view that was passed in.
 */
package com.cydanix.member.visitors.databinding;

import resources.FileUtils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRvRecentVisitorsBinding implements ViewBinding {
  /**
   * bind casts the row to this type, so its root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TextView jobText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View topDivider;

  /**
   * The parameter order differs from the field order, with topDivider coming second. bind passes
   * its arguments in this parameter order.
   */
  public ItemRvRecentVisitorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View topDivider, @NonNull FrameLayout avatarFrame, @NonNull ImageView avatarImage,
      @NonNull View bottomDivider, @NonNull LinearLayout infoContainer,
      @NonNull TextView nameText, @NonNull TextView ageText, @NonNull TextView heightText,
      @NonNull TextView jobText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.avatarFrame = avatarFrame;
    this.avatarImage = avatarImage;
    this.bottomDivider = bottomDivider;
    this.infoContainer = infoContainer;
    this.nameText = nameText;
    this.ageText = ageText;
    this.heightText = heightText;
    this.jobText = jobText;
    this.timeText = timeText;
  }

  @NonNull
  public static ItemRvRecentVisitorsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block can name the view that
    // was missing.
    int id;
    // Every failed lookup breaks out of this labelled block and skips the return, so any path that
    // reaches the code after the block has found a missing view.
    missingId: {
      // The lookup order decides which id is reported. If topDivider and nameText are both
      // missing, only topDivider is named.
      id = FileUtils.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = FileUtils.avatarFrame;
      // A view that has the right id but the wrong class fails this cast with a
      // ClassCastException, not the missing-view error.
      FrameLayout avatarFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = FileUtils.avatarImage;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = FileUtils.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = FileUtils.infoContainer;
      LinearLayout infoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = FileUtils.nameText;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = FileUtils.ageText;
      TextView ageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = FileUtils.heightText;
      TextView heightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heightText == null) {
        break missingId;
      }

      id = FileUtils.jobText;
      TextView jobText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (jobText == null) {
        break missingId;
      }

      id = FileUtils.timeText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the row root is not a ConstraintLayout, even
      // when all ten children were found.
      return new ItemRvRecentVisitorsBinding((ConstraintLayout) rootView, topDivider, avatarFrame,
          avatarImage, bottomDivider, infoContainer, nameText, ageText, heightText, jobText,
          timeText);
    }
    // getResourceName gives the id as a package:type/entry name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the row view that bind received.
        return rootView;
    }
}
