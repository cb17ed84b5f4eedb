/*
 * Binds a dialog layout whose top view is a ConstraintLayout to typed view references. inflate
 * builds the view tree from ResourceIds2.dialogFemaleAgreeFamilyInviteLayout and hands its root to
 * bind. bind looks up ten child views by ids from DranoLorApiConstants and passes them, with the
 * root, to the constructor. Callers then read the final fields directly instead of searching the
 * tree again. If any required child is absent, bind throws instead of returning a partly filled
 * binding.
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

public final class DialogFemaleAgreeFamilyInviteBinding implements ViewBinding {
  /**
   * Top view returned by getRoot; bind fills both this field and contentLayout from the same
   * rootView, so the two refer to one object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  /**
   * Stores the views exactly as given; only bind checks them for null first, so a direct caller
   * skips those checks.
   */
  public DialogFemaleAgreeFamilyInviteBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView closeImage,
      @NonNull ImageView bgImage, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView confirmText,
      @NonNull TextView cancelText, @NonNull TextView nameText, @NonNull TextView timeText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.closeImage = closeImage;
    this.bgImage = bgImage;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.titleText = titleText;
    this.messageText = messageText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFemaleAgreeFamilyInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own top view rather
    // than parent, which bind needs; parent is still passed so the root's layout params are
    // generated from it.
    View root = inflater.inflate(ResourceIds2.dialogFemaleAgreeFamilyInviteLayout, parent, false);
    // Attaching is done here with addView, and only when asked, so bind receives the same root
    // view either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFemaleAgreeFamilyInviteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching and breaks out of this labelled block on a
    // null result, so the code after the block sees the id of the first missing view. Example: if
    // closeImage and timeText are both absent, the break at closeImage fires first and the message
    // names closeImageId.
    missingId: {
      // contentLayout is the root itself cast, not a child lookup, so it has no missing-id check;
      // a root of another type fails here with ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = DranoLorApiConstants.closeImageId;
      // findChildViewById searches below rootView, so a match on the root's own id does not count.
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.imageOneId;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.leftImageId;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rightImageId;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.messageTextId;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.contentTextId;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.cancelTextId;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.nameTextId;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.timeTextId;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new DialogFemaleAgreeFamilyInviteBinding((ConstraintLayout) rootView, contentLayout,
          closeImage, bgImage, leftImage, rightImage, titleText, messageText, confirmText,
          cancelText, nameText, timeText);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
