/*
 * Binds the family tips layout, which is inflated straight into a caller's container, to its icon
 * and text. inflate attaches the layout to parent and then binds parent, so the container itself
 * is the root. bind can also be called on any view that already has these two children beneath it.
 */
package com.velneto.game.mining.databinding;

import app.resources4.ViewIds;
import app.resources4.LayoutIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewMiningFamilyTipsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  public ViewMiningFamilyTipsBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMiningFamilyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null container up front with the message "parent", since the container serves as
    // both the inflate target and the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.view_mining_family_tips, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMiningFamilyTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = ViewIds.family_tips_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.family_tips_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewMiningFamilyTipsBinding(rootView, icon, text);
    }
    // Reached only through a break. id then holds family_tips_icon if the icon was absent, or
    // family_tips_text otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
