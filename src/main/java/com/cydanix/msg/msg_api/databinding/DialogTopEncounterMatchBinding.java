/*
 * Binds the dialog_top_encounter_match layout, whose only required child is a
 * TopNotifyEncounterView inside a ConstraintLayout root. inflate creates the tree, may attach it,
 * and hands it to bind. bind returns the binding if encounter_notify_view is found and throws with
 * that id's resource name if it is not.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

import com.cydanix.msg.msg_api.view.TopNotifyEncounterView;

public final class DialogTopEncounterMatchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TopNotifyEncounterView encounterNotifyView;

  public DialogTopEncounterMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopNotifyEncounterView encounterNotifyView) {
    this.rootView = rootView;
    this.encounterNotifyView = encounterNotifyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopEncounterMatchBinding bind(@NonNull View rootView) {
    // There is only one lookup, so a missing view is reported directly instead of through a
    // labelled break.
    int id = ResourceIds.encounter_notify_view;
    // Searches below the root, and the generic result is cast here. A different view class under
    // this id raises ClassCastException.
    TopNotifyEncounterView encounterNotifyView = ViewBindings.findChildViewById(rootView, id);
    if (encounterNotifyView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new DialogTopEncounterMatchBinding((ConstraintLayout) rootView, encounterNotifyView);
  }

  @NonNull
  public static DialogTopEncounterMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attachment happens below when requested, and then
    // parent must not be null.
    View root = inflater.inflate(LayoutIds.dialog_top_encounter_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
