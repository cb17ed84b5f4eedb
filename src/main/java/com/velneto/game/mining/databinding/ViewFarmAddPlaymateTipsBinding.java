/*
 * Binds the single icon of a playmate tips layout. inflate attaches the layout to the given parent
 * and binds against that parent. bind returns a binding only when the icon is found below the
 * root, and throws otherwise.
 */
package com.velneto.game.mining.databinding;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewFarmAddPlaymateTipsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView iconView;

  public ViewFarmAddPlaymateTipsBinding(@NonNull View rootView, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFarmAddPlaymateTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because this call attaches to parent, parent rather than a newly created view is the root
    // that the binding keeps.
    inflater.inflate(LayoutIds.view_farm_add_playmate_tips, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFarmAddPlaymateTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before the search lets the code after the labelled block report this ID if the
      // lookup returns null.
      id = ViewIds.iV_add_playmate_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new ViewFarmAddPlaymateTipsBinding(rootView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
