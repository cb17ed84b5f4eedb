/*
 * Binds a search history row with a ConstraintLayout root, two images and one text view. bind
 * takes an already inflated view, looks up the three children by id in a fixed order and returns
 * them in public final fields. If one is missing, bind throws a NullPointerException naming the
 * first id it failed to find.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;

public final class PublicLiveItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView text;

  public PublicLiveItemSearchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView deleteIcon, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.deleteIcon = deleteIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveItemSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icon, delete_icon, history_text. A break at any step carries that
    // step's id to the exception.
    missingId: {
      id = DranoLorApiConstants.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      // The text field is read from the history_text id.
      id = DranoLorApiConstants.history_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three lookups have succeeded.
      return new PublicLiveItemSearchHistoryBinding((ConstraintLayout) rootView, icon, deleteIcon,
          text);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
