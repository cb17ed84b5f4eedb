/*
 * Binds a search result item whose ConstraintLayout root also serves as its contentLayout field.
 * bind takes an already inflated view, finds four required children by id and returns them in
 * public final fields. Two fields are filled from ids with different names. The first missing
 * child ends binding with a NullPointerException that names its id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class PublicLiveItemMusicSearchList2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final StateTextView label;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  public PublicLiveItemMusicSearchList2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull ConstraintLayout contentLayout,
      @NonNull StateTextView label, @NonNull TextView titleText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.label = label;
    this.titleText = titleText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveItemMusicSearchList2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits at the first null lookup, and id then names that view in the
    // exception below.
    missingId: {
      id = DranoLorApiConstants.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a separate child. Because this cast runs after the
      // container lookup, a missing container is reported before a wrongly typed root could fail
      // the cast.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = DranoLorApiConstants.label;
      StateTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // titleText is read from the title_text id.
      id = DranoLorApiConstants.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // countText is filled from the subtitle id, so the count is shown in the view that has that
      // id.
      id = DranoLorApiConstants.subtitle;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // rootView and contentLayout reach the constructor as the same ConstraintLayout object.
      return new PublicLiveItemMusicSearchList2Binding((ConstraintLayout) rootView, container,
          contentLayout, label, titleText, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
