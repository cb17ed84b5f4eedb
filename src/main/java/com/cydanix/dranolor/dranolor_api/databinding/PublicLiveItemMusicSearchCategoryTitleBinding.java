/*
 * Binds a header layout whose ConstraintLayout root doubles as its headerLayout field, and which
 * also holds one required title TextView. bind takes an already inflated view, looks up the
 * category_title child and throws a NullPointerException that names the id if it is absent.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;

public final class PublicLiveItemMusicSearchCategoryTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView title;

  public PublicLiveItemMusicSearchCategoryTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveItemMusicSearchCategoryTitleBinding bind(@NonNull View rootView) {
    // headerLayout is the root itself, so headerLayout and rootView point to the same object.
    // Because this cast runs before any lookup, a root of another type fails with
    // ClassCastException before the id check.
    ConstraintLayout headerLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // The title field is read from the category_title id.
      id = DranoLorApiConstants.category_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PublicLiveItemMusicSearchCategoryTitleBinding((ConstraintLayout) rootView,
          headerLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
