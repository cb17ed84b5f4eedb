/*
 * Binds the icon of a steal-playmate tips layout. inflate adds the layout's views to a required
 * parent and binds that parent as the root. bind either wraps the found icon or throws an
 * exception with the resource name of the missing ID.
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

public final class ViewFarmStealPlaymateTipsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView iconView;

  public ViewFarmStealPlaymateTipsBinding(@NonNull View rootView, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFarmStealPlaymateTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs before inflating, so a null parent fails with the message parent rather than
    // inside LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.view_farm_steal_playmate_tips, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFarmStealPlaymateTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iV_steal_playmate_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new ViewFarmStealPlaymateTipsBinding(rootView, iconView);
    }
    // getResourceName converts the numeric ID into its full resource name, so the message names
    // the iV_steal_playmate_icon entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
