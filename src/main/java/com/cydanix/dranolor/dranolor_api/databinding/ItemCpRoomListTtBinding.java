/*
 * Keeps direct references to the views of one inflated list row, so callers can reach them without
 * repeated id lookups. inflate loads the row layout without attaching it, adds it to the parent if
 * asked, and then hands the root to bind. bind resolves each child by id and throws a
 * NullPointerException naming the first id it cannot find. The constructor stores every view and
 * then points four extra fields at views it has already stored, so writes through either name
 * reach the same widget. The root is kept twice, as rootView and as avatarIv.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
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

import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class ItemCpRoomListTtBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is not a child lookup: bind passes the root view itself here, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout avatarIv;

  @NonNull
  public final ShapeableImageView roundedImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final StateTextView statusText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView count;

  @NonNull
  public final View viewLine2;

  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final ShapeableImageView avatarImage;
  public final TextView countText;
  public final TextView nameText;
  public final TextView priceText;

  public ItemCpRoomListTtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout avatarIv, @NonNull ShapeableImageView roundedImage,
      @NonNull ImageView iconImage, @NonNull LinearLayout infoLayout, @NonNull LinearLayout extraLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull StateTextView statusText, @NonNull TextView title,
      @NonNull TextView titleTv, @NonNull TextView count, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.roundedImage = roundedImage;
    this.iconImage = iconImage;
    this.infoLayout = infoLayout;
    this.extraLayout = extraLayout;
    this.contentLayout = contentLayout;
    this.statusText = statusText;
    this.title = title;
    this.titleTv = titleTv;
    this.count = count;
    this.viewLine2 = viewLine2;
    // Each alias is assigned after its source field, so it copies the bound view: avatarImage is
    // roundedImage, countText is the view under the title id, nameText the one under title_tv, and
    // priceText the one under count.
    this.avatarImage = this.roundedImage;
    this.countText = this.title;
    this.nameText = this.titleTv;
    this.priceText = this.count;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCpRoomListTtBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id it just tried,
    // so the code after the block runs only on failure. For example, if both icon_image and count
    // are absent, only icon_image is named.
    missingId: {
      // The root is cast before any child lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-id error.
      ConstraintLayout avatarIv = (ConstraintLayout) rootView;

      id = DranoLorApiConstants.rounded_image;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself. Its generic result is checked against the declared variable type, so a view of the
      // wrong class throws ClassCastException.
      ShapeableImageView roundedImage = ViewBindings.findChildViewById(rootView, id);
      if (roundedImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.extra_layout;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.status_text;
      StateTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = DranoLorApiConstants.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = DranoLorApiConstants.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = DranoLorApiConstants.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The root goes in twice: once freshly cast as rootView and once as the already-cast
      // avatarIv.
      return new ItemCpRoomListTtBinding((ConstraintLayout) rootView, avatarIv, roundedImage, iconImage,
          infoLayout, extraLayout, contentLayout, statusText, title, titleTv, count, viewLine2);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so the message
    // names the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemCpRoomListTtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets the inflater build the parent's
    // layout params. The returned view is then the row root itself, which is what bind expects.
    View root = inflater.inflate(ResourceIds2.item_cp_room_list_tt, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }
}
