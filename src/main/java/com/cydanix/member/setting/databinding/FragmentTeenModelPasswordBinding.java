/*
 * Binds the views of a password entry layout: a LinearLayout root holding an icon, a
 * PasswordInputEditText and three text views. inflate creates the layout detached, optionally adds
 * it to the parent, then hands it to bind. bind resolves each child by id in a fixed order and
 * builds the object only when all five are found. The fields are final and assigned once, so a
 * binding always refers to the views of the tree it was bound to.
 */
package com.cydanix.member.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.common.view.PasswordInputEditText;

import support.LayoutIds;
import support.ViewIds;

public final class FragmentTeenModelPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final PasswordInputEditText passwordInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView confirmText;

  public FragmentTeenModelPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImage, @NonNull PasswordInputEditText passwordInput,
      @NonNull TextView titleText, @NonNull TextView hintText, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.passwordInput = passwordInput;
    this.titleText = titleText;
    this.hintText = hintText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeenModelPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; passing true here would make the inflater return the
    // parent instead of this layout's root. If attachToParent is true, a null parent makes addView
    // throw.
    View root = inflater.inflate(LayoutIds.fragmentTeenModelPassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeenModelPasswordBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = ViewIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.passwordInput;
      // The lookup is typed by the target variable, so a view with this id that is not a
      // PasswordInputEditText fails with a ClassCastException on assignment.
      PasswordInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.confirmText;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      return new FragmentTeenModelPasswordBinding((LinearLayout) rootView, iconImage, passwordInput,
          titleText, hintText, confirmText);
    }
    // id holds the last id tried, which is the first one not found; e.g. a missing hint view
    // reports the resource name of hintText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
