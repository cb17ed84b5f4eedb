/*
 * Inflates or binds a layout with a LinearLayout root that holds one required text view. inflate
 * builds the view tree, attaches it only when asked, and hands the root to bind, which finds the
 * text by id and wraps it together with the root, also exposed as layout.
 */
package com.velneto.game.mining.databinding;

import app.resources4.ViewIds;
import app.resources4.LayoutIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PririLixGardenWithdrawBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout layout;

  public PririLixGardenWithdrawBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView text, @NonNull final LinearLayout layout) {
    this.rootView = rootView;
    this.text = text;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PririLixGardenWithdrawBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without attaching; addView then attaches only when asked and needs a non-null parent in that
    // case.
    final View root = inflater.inflate(LayoutIds.weak_guide_garden_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PririLixGardenWithdrawBinding bind(@NonNull final View rootView) {
    // Breaks out to the error below when the child view is missing.
    int id;
    missingId: {
      id = ViewIds.withdrawText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      LinearLayout layout = (LinearLayout) rootView;

      return new PririLixGardenWithdrawBinding((LinearLayout) rootView, text, layout);
    }
    // Reached only when the text lookup fails; the resource name makes the absent id readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
