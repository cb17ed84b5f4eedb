/*
 * Binds the category name edit dialog layout to typed view fields. inflate builds the view tree
 * and hands its root to bind. bind looks up five child views by id and stops at the first one that
 * is absent, throwing a NullPointerException that names it. The constructor stores the root and
 * children, and also exposes the confirm text a second time as tvSave. getRoot returns the root
 * for the caller to show.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogCpSpaceInnerCatNameEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView confirmText;

  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final TextView tvSave;

  /**
   * Takes views that have already been looked up. bind is the usual caller and passes only
   * non-null views, so any direct caller must keep that same rule.
   */
  public DialogCpSpaceInnerCatNameEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText nameEdit, @NonNull ImageView clearIcon, @NonNull ImageView closeIcon,
      @NonNull TextView titleText, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.nameEdit = nameEdit;
    this.clearIcon = clearIcon;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.confirmText = confirmText;
    // Assigned after confirmText, so the alias copies the reference already stored. Both fields
    // then name one TextView, and tvSave is non-null whenever confirmText is.
    this.tvSave = this.confirmText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpSpaceInnerCatNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs. Passing
    // parent still lets the inflater build layout params for the root. When attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(ResourceIds2.dialog_cp_space_inner_cat_name_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpSpaceInnerCatNameEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup. If cat_name_edit resolves but cat_name_clear_icon
      // does not, id still holds cat_name_clear_icon at the break, and the message names that
      // view.
      id = DranoLorApiConstants.cat_name_edit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = DranoLorApiConstants.cat_name_clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.cat_name_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.cat_name_confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // This cast needs the layout's top element to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown here.
      return new DialogCpSpaceInnerCatNameEditBinding((ConstraintLayout) rootView, nameEdit,
          clearIcon, closeIcon, titleText, confirmText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
