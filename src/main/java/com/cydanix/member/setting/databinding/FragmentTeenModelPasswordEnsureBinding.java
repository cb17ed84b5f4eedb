/*
 * Binds the views of a second password layout with the same children as the other password
 * binding: a LinearLayout root, an icon, a PasswordInputEditText and three text views, looked up
 * by the same ids. Only the inflated layout differs. inflate builds the tree and delegates to
 * bind. bind either returns a fully populated object or throws, naming the first child it could
 * not find.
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

public final class FragmentTeenModelPasswordEnsureBinding implements ViewBinding {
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

  public FragmentTeenModelPasswordEnsureBinding(@NonNull LinearLayout rootView,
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
  public static FragmentTeenModelPasswordEnsureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards so that bind gets the layout's own
    // root rather than the parent; a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(LayoutIds.fragmentTeenModelPasswordEnsure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeenModelPasswordEnsureBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      // The five ids are checked in this order, which decides which one is reported when several
      // are missing: the icon is checked first and the confirm text last.
      id = ViewIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.passwordInput;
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

      // rootView is cast to LinearLayout, so binding a tree with a different root type throws
      // ClassCastException.
      return new FragmentTeenModelPasswordEnsureBinding((LinearLayout) rootView, iconImage,
          passwordInput, titleText, hintText, confirmText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
