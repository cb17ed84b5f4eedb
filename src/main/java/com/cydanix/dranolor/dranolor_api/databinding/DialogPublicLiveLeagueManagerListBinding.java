/*
 * Binds the manager list dialog layout, ResourceIds2.dialog_public_live_league_manager_list, to
 * typed fields: a close icon, a RecyclerView, an action button and two text views. inflate
 * inflates the layout and attaches it if asked, then bind looks up each child by its
 * DranoLorApiConstants id. bind returns an instance only when all children are present; otherwise
 * it throws with the name of the first missing id. The root is stored as both rootView and
 * container.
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
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class DialogPublicLiveLeagueManagerListBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ConstraintLayout container;
   @NonNull
   public final ImageView closeIcon;
   @NonNull
   public final RecyclerView listView;
   @NonNull
   public final StateTextView actionButton;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView countText;

   public DialogPublicLiveLeagueManagerListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView closeIcon, @NonNull RecyclerView listView, @NonNull StateTextView actionButton, @NonNull TextView titleText, @NonNull TextView countText) {
      this.rootView = rootView;
      this.container = container;
      this.closeIcon = closeIcon;
      this.listView = listView;
      this.actionButton = actionButton;
      this.titleText = titleText;
      this.countText = countText;
   }

   /**
    * Each lookup runs only after the previous one succeeded. id is updated before each lookup, so
    * a failed lookup leaves the missing id for the message below. The titleText field is read from
    * the list_title_text id.
    */
   @NonNull
   public static DialogPublicLiveLeagueManagerListBinding bind(@NonNull View rootView) {
      int id = DranoLorApiConstants.close_icon;
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException first.
      ConstraintLayout container = (ConstraintLayout)rootView;
      ImageView closeIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (closeIcon != null) {
         id = DranoLorApiConstants.list_view;
         RecyclerView listView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
         if (listView != null) {
            id = DranoLorApiConstants.action_button;
            StateTextView actionButton = (StateTextView)ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
               id = DranoLorApiConstants.list_title_text;
               TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
               if (titleText != null) {
                  id = DranoLorApiConstants.count_text;
                  TextView countText = (TextView)ViewBindings.findChildViewById(rootView, id);
                  if (countText != null) {
                     // container is passed twice, making rootView and container the same object.
                     return new DialogPublicLiveLeagueManagerListBinding(container, container, closeIcon, listView, actionButton, titleText, countText);
                  }
               }
            }
         }
      }

      // Reached only when one lookup returned null. For example, a missing list_view leaves id at
      // DranoLorApiConstants.list_view, and that view's resource name goes into the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Inflates without attaching, so parent only supplies layout parameters. addView runs only when
    * attachToParent is true, which requires a non-null parent.
    */
   @NonNull
   public static DialogPublicLiveLeagueManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(ResourceIds2.dialog_public_live_league_manager_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
