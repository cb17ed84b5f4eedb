/*
 * Binds the ResourceIds2.public_live_dialog_owner_menu layout: a StateLinearLayout root with five
 * StateButtons, a divider view and a hint text. inflate inflates with attach false, adds the root
 * to the parent when asked, then calls bind. bind finds each child by id in order and throws a
 * NullPointerException naming the first id that is absent, so a returned binding has all seven
 * children set.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateButton;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

/**
 * Fields are final and filled once; callers reach the buttons through these fields.
 */
public final class PublicLiveDialogOwnerMenuBinding implements ViewBinding {
  @NonNull
  public final StateLinearLayout rootView;

  @NonNull
  public final StateButton buttonKick;

  @NonNull
  public final StateButton buttonMute;

  @NonNull
  public final StateButton buttonBan;

  @NonNull
  public final StateButton buttonTransfer;

  @NonNull
  public final StateButton buttonSetting;

  /**
   * Typed as plain View, so any view class in the layout under divider_view satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView textHint;

  public PublicLiveDialogOwnerMenuBinding(@NonNull StateLinearLayout rootView,
      @NonNull StateButton buttonKick, @NonNull StateButton buttonMute,
      @NonNull StateButton buttonBan, @NonNull StateButton buttonTransfer,
      @NonNull StateButton buttonSetting, @NonNull View dividerView, @NonNull TextView textHint) {
    this.rootView = rootView;
    this.buttonKick = buttonKick;
    this.buttonMute = buttonMute;
    this.buttonBan = buttonBan;
    this.buttonTransfer = buttonTransfer;
    this.buttonSetting = buttonSetting;
    this.dividerView = dividerView;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public StateLinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null since addView is called on it; the
   * inflater gets parent only for layout params.
   */
  @NonNull
  public static PublicLiveDialogOwnerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.public_live_dialog_owner_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogOwnerMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The five buttons are looked up first, in the same order as the constructor parameters.
      id = DranoLorApiConstants.button_kick;
      StateButton buttonKick = ViewBindings.findChildViewById(rootView, id);
      if (buttonKick == null) {
        break missingId;
      }

      id = DranoLorApiConstants.button_mute;
      StateButton buttonMute = ViewBindings.findChildViewById(rootView, id);
      if (buttonMute == null) {
        break missingId;
      }

      id = DranoLorApiConstants.button_ban;
      StateButton buttonBan = ViewBindings.findChildViewById(rootView, id);
      if (buttonBan == null) {
        break missingId;
      }

      id = DranoLorApiConstants.button_transfer;
      StateButton buttonTransfer = ViewBindings.findChildViewById(rootView, id);
      if (buttonTransfer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.button_setting;
      StateButton buttonSetting = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetting == null) {
        break missingId;
      }

      id = DranoLorApiConstants.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // textHint is looked up under text_menu_hint, not text_hint.
      id = DranoLorApiConstants.text_menu_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      // The root is cast to StateLinearLayout only here, after every child was found; a root of
      // another class throws ClassCastException.
      return new PublicLiveDialogOwnerMenuBinding((StateLinearLayout) rootView, buttonKick,
          buttonMute, buttonBan, buttonTransfer, buttonSetting, dividerView, textHint);
    }
    // id still holds the id of the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
