/*
 * Wraps the toast_magic layout, a ConstraintLayout root with an icon ImageView and a text
 * TextView, and gives callers typed access to both. Either inflate overload passes the inflated
 * root into bind. bind resolves the icon and then the text by id, and throws before constructing
 * anything if either one is missing.
 */
package com.faceunity.faceunitylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.faceunity.faceunitylibrary.R;

public final class ToastMagicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivToastIcon;

  @NonNull
  public final TextView tvToastText;

  private ToastMagicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivToastIcon,
      @NonNull TextView tvToastText) {
    this.rootView = rootView;
    this.ivToastIcon = ivToastIcon;
    this.tvToastText = tvToastText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastMagicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the caller decides where the root is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastMagicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_magic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastMagicBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that could not be found.
    int id;
    missingId: {
      id = R.id.iv_toast_icon;
      ImageView ivToastIcon = (ImageView) rootView.findViewById(id);
      if (ivToastIcon == null) {
        break missingId;
      }

      // This point is reached only once the icon was found, so a failure from here on always
      // reports tv_toast_text.
      id = R.id.tv_toast_text;
      TextView tvToastText = (TextView) rootView.findViewById(id);
      if (tvToastText == null) {
        break missingId;
      }

      return new ToastMagicBinding((ConstraintLayout) rootView, ivToastIcon, tvToastText);
    }
    // getResourceName gives the full package:type/entry form, so an absent icon yields a message
    // ending in id/iv_toast_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
