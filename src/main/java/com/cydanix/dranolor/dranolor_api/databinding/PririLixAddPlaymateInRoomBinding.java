/*
 * Binds a room layout whose LinearLayout root holds a title and a subtitle TextView, found through
 * the textTitle and textSubtitle ids. The root doubles as contentLayout, so rootView and
 * contentLayout hold the same object. A missing child ends bind() with a NullPointerException
 * built from the resource name of the id that failed.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.ViewIds;

//房间添加
public final class PririLixAddPlaymateInRoomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * The argument order is title, subtitle, content; bind() supplies the root for both rootView and
   * contentLayout.
   */
  public PririLixAddPlaymateInRoomBinding(@NonNull LinearLayout rootView,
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
  public static PririLixAddPlaymateInRoomBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = ViewIds.textTitle;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.textSubtitle;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // Reusing the root as the content layout means a root of any other type fails here with
      // ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;
      return new PririLixAddPlaymateInRoomBinding(contentLayout, titleTextView,
          subtitleTextView, contentLayout);
    }
    // id still holds the last id tried, which is the one whose lookup returned null, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
