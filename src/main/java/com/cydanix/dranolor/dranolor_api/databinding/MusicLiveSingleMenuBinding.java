/*
 * Binds a menu layout rooted at a StateLinearLayout with three StateButton children to typed
 * fields. inflate builds the tree from ResourceIds2.music_live_single_menu and hands the root to
 * bind. bind looks up the buttons in order and returns a binding only if all three exist;
 * otherwise it throws NullPointerException naming the first missing id.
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

public final class MusicLiveSingleMenuBinding implements ViewBinding {
  @NonNull
  public final StateLinearLayout rootView;

  @NonNull
  public final StateButton button1;

  @NonNull
  public final StateButton button2;

  @NonNull
  public final StateButton button3;

  public MusicLiveSingleMenuBinding(@NonNull StateLinearLayout rootView,
      @NonNull StateButton button1, @NonNull StateButton button2, @NonNull StateButton button3) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
  }

  @Override
  @NonNull
  public StateLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches directly. The root is added to parent afterwards only when requested,
   * and parent must then be non-null.
   */
  @NonNull
  public static MusicLiveSingleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.music_live_single_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The StateLinearLayout cast runs after every button is found, so missing buttons are reported
   * before a wrong root type.
   */
  @NonNull
  public static MusicLiveSingleMenuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Breaking out of this block skips the return and lands on the exception with id set to the
    // failed lookup.
    missingId: {
      // The first button is resolved with music_item_one, not a menu_button constant like the
      // other two.
      id = DranoLorApiConstants.music_item_one;
      // A view found under this id that is not a StateButton throws ClassCastException at this
      // assignment, not the missing-view exception.
      StateButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.menu_button_two;
      StateButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.menu_button_three;
      StateButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      return new MusicLiveSingleMenuBinding((StateLinearLayout) rootView, button1, button2,
          button3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
