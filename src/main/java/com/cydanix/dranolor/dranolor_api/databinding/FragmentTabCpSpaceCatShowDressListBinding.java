/*
 * Binds the dress list tab layout, exposing its ConstraintLayout root, a RecyclerView and a title
 * TextView. inflate builds the tree and hands it to bind. bind finds the list under
 * dressRecyclerViewId and then the title, returns a binding only if both exist, and otherwise
 * throws a NullPointerException named after the first missing id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class FragmentTabCpSpaceCatShowDressListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  public FragmentTabCpSpaceCatShowDressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabCpSpaceCatShowDressListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView below attaches it only on request and then requires a
    // non-null parent.
    View root = inflater.inflate(ResourceIds2.layoutTabCpSpaceCatShowDressList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabCpSpaceCatShowDressListBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id set and breaks out if the view is missing.
    int id;
    missingId: {
      // Checked first, so when both views are absent the message names dressRecyclerViewId and
      // titleText is never searched.
      id = DranoLorApiConstants.dressRecyclerViewId;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a ConstraintLayout for the cast.
      return new FragmentTabCpSpaceCatShowDressListBinding((ConstraintLayout) rootView, recyclerView,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
