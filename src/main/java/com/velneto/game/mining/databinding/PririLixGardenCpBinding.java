/*
 * Wraps an already inflated layout whose root is a LinearLayout and gives typed access to its two
 * text children. bind looks each child up by id, then passes the root, both texts and the root
 * again as layout to the constructor, which only stores the references.
 */
package com.velneto.game.mining.databinding;

import app.resources4.ViewIds;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PririLixGardenCpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout layout;

  public PririLixGardenCpBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView firstText, @NonNull final TextView secondText,
      @NonNull final LinearLayout layout) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PririLixGardenCpBinding bind(@NonNull final View rootView) {
    // Each lookup breaks out to the error below when its child view is missing.
    int id;
    // The labelled block lets one failure path serve both lookups: id always holds the id searched
    // last, so the message names the first child not found.
    missingId: {
      id = ViewIds.cpFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.cpSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root doubles as layout; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      return new PririLixGardenCpBinding((LinearLayout) rootView, firstText, secondText, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
