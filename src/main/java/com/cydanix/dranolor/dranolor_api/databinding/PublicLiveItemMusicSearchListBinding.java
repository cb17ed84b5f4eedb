/*
 * Binds a search list item whose ConstraintLayout root also serves as its layout field. bind takes
 * an already inflated view, finds four required children by id and returns them in public final
 * fields. If a child is missing, bind throws a NullPointerException that names the first id it
 * failed to find.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;

public final class PublicLiveItemMusicSearchListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public PublicLiveItemMusicSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull LinearLayout container, @NonNull ConstraintLayout layout,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.layout = layout;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveItemMusicSearchListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cover, container, title_text, subtitle, and each failure breaks out
    // with id still set to the one that failed.
    missingId: {
      // The icon field is filled from the cover id.
      id = DranoLorApiConstants.cover;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // layout is the root itself, cast here after the cover and container lookups. A root that is
      // not a ConstraintLayout therefore fails with ClassCastException only when both of those
      // children exist.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // The title field is read from the title_text id.
      id = DranoLorApiConstants.title_text;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = DranoLorApiConstants.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // rootView and layout reach the constructor as the same object.
      return new PublicLiveItemMusicSearchListBinding((ConstraintLayout) rootView, icon, container,
          layout, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
