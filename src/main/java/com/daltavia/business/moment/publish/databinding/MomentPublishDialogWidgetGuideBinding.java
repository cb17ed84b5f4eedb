/*
 * Binds a layout with a ConstraintLayout root to six typed fields: the root plus five children
 * found by id. inflate creates the tree from the layout resource and calls bind. bind checks the
 * five children in order and throws a NullPointerException naming the first missing one; otherwise
 * it returns a binding whose fields are all non-null.
 */
package com.daltavia.business.moment.publish.databinding;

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

import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.generated.LibraryResourceIds;
import app.generated.ResourceIdTable;

public final class MomentPublishDialogWidgetGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final StateTextView confirmButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final UiKitSVGAImageView svgImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Keeps the given views as they are; unlike bind, it checks nothing.
   */
  public MomentPublishDialogWidgetGuideBinding(@NonNull ConstraintLayout root,
      @NonNull StateTextView confirmButton, @NonNull ImageView iconImage,
      @NonNull UiKitSVGAImageView svgImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.iconImage = iconImage;
    this.svgImage = svgImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, parent must be non-null; the layout is inflated against parent
   * without attaching and then added explicitly, so bind gets the layout root.
   */
  @NonNull
  public static MomentPublishDialogWidgetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LibraryResourceIds.momentPublishDialogWidgetGuideLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout or the final cast fails; children are searched with
   * ViewBindings.findChildViewById, which does not match rootView itself.
   */
  @NonNull
  public static MomentPublishDialogWidgetGuideBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
    int id;
    missingId: {
      // id tracks the current lookup so the thrown message can name it; if the SVGA image is
      // missing, the button and icon have already been found and id is ResourceIdTable.svgImageId.
      id = ResourceIdTable.confirmButtonId;
      StateTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ResourceIdTable.iconImageId;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIdTable.svgImageId;
      UiKitSVGAImageView svgImage = ViewBindings.findChildViewById(rootView, id);
      if (svgImage == null) {
        break missingId;
      }

      id = ResourceIdTable.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIdTable.countTextId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new MomentPublishDialogWidgetGuideBinding((ConstraintLayout) rootView, confirmButton,
          iconImage, svgImage, titleText, subtitleText);
    }
    // getResourceName converts the failed id into its readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
