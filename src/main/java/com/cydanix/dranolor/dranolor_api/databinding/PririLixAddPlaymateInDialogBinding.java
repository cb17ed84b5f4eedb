/*
 * Holds typed references to a dialog layout whose root is a LinearLayout containing a title and a
 * subtitle TextView. bind() finds both children by id under the given root. It then passes the
 * root itself as both rootView and contentLayout, so those two fields refer to the same view. If
 * either child is absent, binding stops with a NullPointerException naming the missing resource.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.ViewIds;

//弹窗中添加
public final class PririLixAddPlaymateInDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Parameters come in the order title, subtitle, content, which differs from the field order;
   * bind() passes the same LinearLayout as both the first and the last argument.
   */
  public PririLixAddPlaymateInDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleTextView, @NonNull TextView subtitleTextView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PririLixAddPlaymateInDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = ViewIds.dialogTitle;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.dialogSubtitle;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout; no separate
      // content child is looked up.
      LinearLayout contentLayout = (LinearLayout) rootView;
      return new PririLixAddPlaymateInDialogBinding(contentLayout, titleTextView,
          subtitleTextView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
