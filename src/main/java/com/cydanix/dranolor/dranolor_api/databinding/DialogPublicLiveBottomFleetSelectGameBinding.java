/*
 * Keeps typed references to the views of the fleet game-selection bottom dialog so callers skip
 * repeated id lookups. inflate builds the view tree from its layout resource and hands the root to
 * bind. bind finds each child by id and returns a fully filled binding, or throws when any child
 * is absent. The constructor only stores what bind found.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * DialogPublicLiveBottomFleetSelectGame binding.
 */
public final class DialogPublicLiveBottomFleetSelectGameBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to this type, so a root of another class
   * fails with ClassCastException after all child lookups pass.
   */
  @NonNull
  public final StateConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateTextView stateTextView;

  /**
   * Found by the id bottom_dialog_text, not by a fleet_select_game id.
   */
  @NonNull
  public final TextView textView;

  public DialogPublicLiveBottomFleetSelectGameBinding(@NonNull StateConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout,
      @NonNull RecyclerView recyclerView, @NonNull StateTextView stateTextView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.constraintLayout = constraintLayout;
    this.recyclerView = recyclerView;
    this.stateTextView = stateTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublicLiveBottomFleetSelectGameBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so a break jumps to the throw below with the first
    // missing view's id; e.g. image found but layout absent leaves id at fleet_select_game_layout,
    // which the message names.
    int id;
    missingId: {
      id = DranoLorApiConstants.fleet_select_game_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {break missingId;}

      id = DranoLorApiConstants.fleet_select_game_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {break missingId;}

      id = DranoLorApiConstants.fleet_select_game_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {break missingId;}

      id = DranoLorApiConstants.fleet_select_game_state_text;
      StateTextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {break missingId;}

      id = DranoLorApiConstants.bottom_dialog_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {break missingId;}

      // Reached only when all five lookups returned non-null, which keeps every @NonNull field
      // filled.
      return new DialogPublicLiveBottomFleetSelectGameBinding((StateConstraintLayout) rootView, imageView,
          constraintLayout, recyclerView, stateTextView, textView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static DialogPublicLiveBottomFleetSelectGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent supply layout parameters without attaching; with true, inflate would
    // return the parent instead of the new root that bind needs.
    View root = inflater.inflate(ResourceIds2.dialog_public_live_bottom_fleet_select_game, parent, false);
    // parent is dereferenced here, so a caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
