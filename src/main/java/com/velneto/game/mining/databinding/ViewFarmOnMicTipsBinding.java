/*
 * Binds the tip text of an on-mic tips layout. inflate attaches the layout into a required parent
 * and binds against that parent, so getRoot returns the parent. bind throws an exception naming
 * tV_tips if the text view is not found below the root.
 */
package com.velneto.game.mining.databinding;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewFarmOnMicTipsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tipText;

  public ViewFarmOnMicTipsBinding(@NonNull View rootView, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFarmOnMicTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is dropped because, with a non-null parent, the two-argument inflate
    // attaches the views and returns parent itself, which is passed to bind next.
    inflater.inflate(LayoutIds.view_farm_on_mic_tips, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFarmOnMicTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tV_tips;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new ViewFarmOnMicTipsBinding(rootView, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
