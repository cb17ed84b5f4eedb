/*
 * Binds a song-menu layout whose root is a StateLinearLayout holding four StateButtons and a
 * divider. inflate creates the tree from ResourceIds2.handleSongMenuLayout and passes it to bind.
 * bind finds the five children in order by ids from DranoLorApiConstants and builds the binding
 * only when all of them are present. The first missing child ends binding with a
 * NullPointerException that names its resource.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateButton;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public final class PublicLiveDialogHandleSongMenuBinding implements ViewBinding {
  @NonNull
  public final StateLinearLayout rootView;

  @NonNull
  public final StateButton firstButton;

  @NonNull
  public final StateButton secondButton;

  @NonNull
  public final StateButton thirdButton;

  @NonNull
  public final StateButton fourthButton;

  /**
   * Typed as a plain View, so a view of any class carrying dividerId satisfies the lookup.
   */
  @NonNull
  public final View divider;

  public PublicLiveDialogHandleSongMenuBinding(@NonNull StateLinearLayout rootView,
      @NonNull StateButton firstButton, @NonNull StateButton secondButton,
      @NonNull StateButton thirdButton, @NonNull StateButton fourthButton, @NonNull View divider) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.divider = divider;
  }

  @Override
  @NonNull
  public StateLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveDialogHandleSongMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the menu root itself, which bind later casts to
    // StateLinearLayout.
    View root = inflater.inflate(ResourceIds2.handleSongMenuLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a StateLinearLayout; a root of another type passes all five lookups and then
   * fails the cast with ClassCastException.
   */
  @NonNull
  public static PublicLiveDialogHandleSongMenuBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing leaves the block with that view's id.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so if only the fourth button is missing, id
      // stays at fourthButtonId for the message below.
      id = DranoLorApiConstants.firstButtonId;
      StateButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.secondButtonId;
      StateButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.thirdButtonId;
      StateButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.fourthButtonId;
      StateButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dividerId;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new PublicLiveDialogHandleSongMenuBinding((StateLinearLayout) rootView, firstButton,
          secondButton, thirdButton, fourthButton, divider);
    }
    // Runs only after a break; the resource name makes the error identify the missing view rather
    // than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
