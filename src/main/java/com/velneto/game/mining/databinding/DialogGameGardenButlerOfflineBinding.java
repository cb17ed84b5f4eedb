/*
 * Holds typed references to the views of the butler-offline dialog layout, so callers can reach
 * them without repeated id lookups. inflate builds the tree from
 * LayoutIds.dialog_game_garden_butler_offline and hands it to bind. bind also accepts a tree the
 * caller inflated itself, finds eight child views by id and passes them with the root to the
 * constructor. Every field is final and set once, and getRoot returns the ConstraintLayout root.
 */
package com.velneto.game.mining.databinding;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGameGardenButlerOfflineBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final ImageView dialogImage;
   @NonNull
   public final ConstraintLayout panelLayout;
   @NonNull
   public final LinearLayout firstRow;
   @NonNull
   public final TextView messageText;
   @NonNull
   public final LinearLayout secondRow;
   @NonNull
   public final TextView buttonText;

   /**
    * Arguments are positional and must follow the order bind passes them. Several neighbouring
    * parameters share a type (TextView, ConstraintLayout, LinearLayout), so a swapped pair would
    * compile and bind the wrong view.
    */
   public DialogGameGardenButlerOfflineBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView titleText,
      @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView dialogImage,
      @NonNull ConstraintLayout panelLayout,
      @NonNull LinearLayout firstRow,
      @NonNull TextView messageText,
      @NonNull LinearLayout secondRow,
      @NonNull TextView buttonText
   ) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.contentLayout = contentLayout;
      this.dialogImage = dialogImage;
      this.panelLayout = panelLayout;
      this.firstRow = firstRow;
      this.messageText = messageText;
      this.secondRow = secondRow;
      this.buttonText = buttonText;
   }

   @NonNull
   public static DialogGameGardenButlerOfflineBinding bind(@NonNull View view) {
      // id is reassigned before every lookup, so when a lookup returns null and control falls out
      // of the nested ifs, id still holds the id that failed. For example, if the title is found
      // but the content layout is not, id equals butler_offline_content_layout, the later views
      // are never searched, and the exception names that resource.
      int id = ViewIds.butler_offline_title_text;
      // findChildViewById searches the children of view, not view itself, so the root's own id
      // cannot match; a view of another type at this id throws ClassCastException.
      TextView titleText = (TextView)ViewBindings.findChildViewById(view, id);
      if (titleText != null) {
         id = ViewIds.butler_offline_content_layout;
         ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
         if (contentLayout != null) {
            id = ViewIds.dialog_image;
            ImageView dialogImage = (ImageView)ViewBindings.findChildViewById(view, id);
            if (dialogImage != null) {
               id = ViewIds.butler_offline_panel_layout;
               ConstraintLayout panelLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
               if (panelLayout != null) {
                  id = ViewIds.butler_offline_first_row;
                  LinearLayout firstRow = (LinearLayout)ViewBindings.findChildViewById(view, id);
                  if (firstRow != null) {
                     id = ViewIds.butler_offline_message_text;
                     TextView messageText = (TextView)ViewBindings.findChildViewById(view, id);
                     if (messageText != null) {
                        id = ViewIds.butler_offline_second_row;
                        LinearLayout secondRow = (LinearLayout)ViewBindings.findChildViewById(view, id);
                        if (secondRow != null) {
                           id = ViewIds.butler_offline_button_text;
                           TextView buttonText = (TextView)ViewBindings.findChildViewById(view, id);
                           if (buttonText != null) {
                              // The root is cast last, so a root that is not a ConstraintLayout
                              // raises ClassCastException only after all eight lookups succeed.
                              return new DialogGameGardenButlerOfflineBinding((ConstraintLayout)view, titleText, contentLayout, dialogImage, panelLayout, firstRow, messageText, secondRow, buttonText);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when one of the eight lookups returned null; getResourceName turns the
      // failing id into a readable package, type and entry name for the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static DialogGameGardenButlerOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // With attachToParent false the inflater uses parent only to build layout params, and adding
      // is done by hand next, before bind runs, so a failing bind leaves the view already in
      // parent.
      View view = inflater.inflate(LayoutIds.dialog_game_garden_butler_offline, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
