/*
 * Wraps a dialog layout rooted in a LinearLayout and gives typed access to its Button, two
 * StateButtons, an inner LinearLayout and two TextViews. inflate builds the tree from
 * friend_live_dialog_room_common and hands it to bind. bind looks up each child by id in a fixed
 * order, then either returns a fully populated binding or throws on the first child it cannot
 * find. The root is stored twice, as rootLayout and rootContainer, so both fields name the same
 * object.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateButton;

public final class DranoLorDialogRoomCommonBinding implements ViewBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final StateButton clientView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final StateButton stateButton;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Stores the references as given with no checks; the lookups and null checks happen in bind.
   */
  public DranoLorDialogRoomCommonBinding(@NonNull LinearLayout rootLayout, @NonNull Button button,
      @NonNull StateButton clientView, @NonNull LinearLayout layout,
      @NonNull LinearLayout rootContainer, @NonNull StateButton stateButton,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.clientView = clientView;
    this.layout = layout;
    this.rootContainer = rootContainer;
    this.stateButton = stateButton;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DranoLorDialogRoomCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false still lets parent supply the root's layout params,
    // while the optional attach is done by addView below.
    View root = inflater.inflate(ResourceIds2.friend_live_dialog_room_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoLorDialogRoomCommonBinding bind(@NonNull View rootView) {
    // The labelled block is left with the id of the first missing view.
    int id;
    // Lookups stop at the first null, so when several ids are absent the earliest in this order is
    // reported. For example, a layout missing both roomCommonLayout and roomCommonText2 reports
    // roomCommonLayout.
    missingId: {
      id = DranoLorApiConstants.callShowOperationDialog;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = DranoLorApiConstants.roomCommonClientButton;
      StateButton clientView = ViewBindings.findChildViewById(rootView, id);
      if (clientView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.roomCommonLayout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // No lookup is done here: the root view itself becomes rootContainer, so this cast, like the
      // one in the constructor call, throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = DranoLorApiConstants.roomCommonStateButton;
      StateButton stateButton = ViewBindings.findChildViewById(rootView, id);
      if (stateButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.roomCommonText1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.roomCommonText2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new DranoLorDialogRoomCommonBinding((LinearLayout) rootView, button, clientView,
          layout, rootContainer, stateButton, textView1, textView2);
    }
    // Reached only through a break, with id still set to the failed constant; getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
