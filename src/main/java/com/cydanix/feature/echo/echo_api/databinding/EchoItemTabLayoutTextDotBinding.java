/*
 * Binds a tab item layout with a RelativeLayout root that holds five text views, and exposes the
 * root under two fields. inflate builds the tree and calls bind. bind casts the root once, looks
 * up the text views in order, and constructs the binding only when all of them were found.
 * rootView and contentLayout end up holding one object, so changes made through either field
 * affect the same view.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.LayoutIds;
import app.resid.ResourceIdsC;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EchoItemTabLayoutTextDotBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dotText;

  @NonNull
  public final TextView redDotText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Public, so a direct caller may pass different views for rootView and contentLayout; bind
   * always passes the root for both.
   */
  public EchoItemTabLayoutTextDotBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView contentText,
      @NonNull TextView dotText, @NonNull TextView redDotText, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.dotText = dotText;
    this.redDotText = redDotText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EchoItemTabLayoutTextDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root only takes layout params from parent; if attachToParent is
    // true, parent must be non-null for addView below.
    View root = inflater.inflate(LayoutIds.echo_item_tab_layout_text_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast happens before any lookup, so a root of another type fails with
   * ClassCastException even when all five text views exist.
   */
  @NonNull
  public static EchoItemTabLayoutTextDotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root layout is also exposed as the content layout.
      RelativeLayout root = (RelativeLayout) rootView;

      // Each id is stored before its lookup. If tab_dot_text is missing, the block ends there, the
      // message names tab_dot_text, and the last three identifiers are never checked.
      id = ResourceIdsC.tab_content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = ResourceIdsC.tab_dot_text;
      TextView dotText = ViewBindings.findChildViewById(rootView, id);
      if (dotText == null) {
        break missingId;
      }

      id = ResourceIdsC.tab_red_dot_text;
      TextView redDotText = ViewBindings.findChildViewById(rootView, id);
      if (redDotText == null) {
        break missingId;
      }

      id = ResourceIdsC.tab_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIdsC.tab_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new EchoItemTabLayoutTextDotBinding(root, root, contentText, dotText, redDotText,
          titleText, subtitleText);
    }
    // Reached only through a break, so id names the first text view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
