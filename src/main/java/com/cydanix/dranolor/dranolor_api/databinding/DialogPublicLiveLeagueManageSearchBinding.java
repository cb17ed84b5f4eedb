/*
 * Binds the views of the league-manage search dialog layout to typed fields, so callers reach them
 * without repeated lookups. inflate creates the layout from
 * ResourceIds2.dialog_public_live_league_manage_search, attaches it if asked, and hands the root
 * to bind. bind casts the root, then fetches each child by its DranoLorApiConstants id. It either
 * returns a fully populated instance or throws, naming the first id it could not find. The root
 * ConstraintLayout is stored twice, as rootView and as container, so both fields refer to the same
 * object.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Holds non-null references to the dialog's views. Every field is final and set only through the
 * constructor, which bind calls after all its lookups have succeeded.
 */
public final class DialogPublicLiveLeagueManageSearchBinding implements ViewBinding {
   /**
    * Root view returned by getRoot; bind passes this same object as container too.
    */
   @NonNull
   public final ConstraintLayout rootView;
   /**
    * Same object as rootView when the instance is created through bind.
    */
   @NonNull
   public final ConstraintLayout container;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final ConstraintLayout innerLayout;
   @NonNull
   public final EditText searchInput;
   @NonNull
   public final ImageView searchIcon;
   @NonNull
   public final ImageView closeIcon;
   @NonNull
   public final ConstraintLayout filterLayout;
   @NonNull
   public final ImageView filterIcon;
   @NonNull
   public final StateLinearLayout resultLayout;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView emptyText;
   @NonNull
   public final StateTextView confirmButton;
   @NonNull
   public final StateTextView cancelButton;
   @NonNull
   public final TextView countText;
   @NonNull
   public final TextView hintText;

   public DialogPublicLiveLeagueManageSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout innerLayout, @NonNull EditText searchInput, @NonNull ImageView searchIcon, @NonNull ImageView closeIcon, @NonNull ConstraintLayout filterLayout, @NonNull ImageView filterIcon, @NonNull StateLinearLayout resultLayout, @NonNull TextView titleText, @NonNull TextView emptyText, @NonNull StateTextView confirmButton, @NonNull StateTextView cancelButton, @NonNull TextView countText, @NonNull TextView hintText) {
      this.rootView = rootView;
      this.container = container;
      this.contentLayout = contentLayout;
      this.innerLayout = innerLayout;
      this.searchInput = searchInput;
      this.searchIcon = searchIcon;
      this.closeIcon = closeIcon;
      this.filterLayout = filterLayout;
      this.filterIcon = filterIcon;
      this.resultLayout = resultLayout;
      this.titleText = titleText;
      this.emptyText = emptyText;
      this.confirmButton = confirmButton;
      this.cancelButton = cancelButton;
      this.countText = countText;
      this.hintText = hintText;
   }

   /**
    * Resolves views one at a time in a nested chain: each branch runs only if the previous lookup
    * found a view. id is overwritten before each lookup, so when a lookup returns null, control
    * falls out of the chain with id holding the missing view's id. For example, if search_input is
    * absent, id equals DranoLorApiConstants.search_input when the throw below runs, and the later
    * ids are never tried.
    */
   @NonNull
   public static DialogPublicLiveLeagueManageSearchBinding bind(@NonNull View rootView) {
      // The cast on the next line runs before any lookup, so a root of another type fails with
      // ClassCastException rather than with the missing-view error.
      int id = DranoLorApiConstants.content_layout;
      ConstraintLayout container = (ConstraintLayout)rootView;
      // findChildViewById searches beneath rootView, so the root's own id is not matched here. The
      // cast assumes the layout declares this id on a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
      if (contentLayout != null) {
         id = DranoLorApiConstants.inner_layout;
         ConstraintLayout innerLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
         if (innerLayout != null) {
            id = DranoLorApiConstants.search_input;
            EditText searchInput = (EditText)ViewBindings.findChildViewById(rootView, id);
            if (searchInput != null) {
               id = DranoLorApiConstants.search_icon;
               ImageView searchIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
               if (searchIcon != null) {
                  id = DranoLorApiConstants.close_icon;
                  ImageView closeIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
                  if (closeIcon != null) {
                     id = DranoLorApiConstants.filter_layout;
                     ConstraintLayout filterLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                     if (filterLayout != null) {
                        id = DranoLorApiConstants.filter_icon;
                        ImageView filterIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
                        if (filterIcon != null) {
                           id = DranoLorApiConstants.result_layout;
                           StateLinearLayout resultLayout = (StateLinearLayout)ViewBindings.findChildViewById(rootView, id);
                           if (resultLayout != null) {
                              id = DranoLorApiConstants.title_text;
                              TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                              if (titleText != null) {
                                 id = DranoLorApiConstants.empty_text;
                                 TextView emptyText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                 if (emptyText != null) {
                                    id = DranoLorApiConstants.confirm_button;
                                    StateTextView confirmButton = (StateTextView)ViewBindings.findChildViewById(rootView, id);
                                    if (confirmButton != null) {
                                       id = DranoLorApiConstants.cancel_button;
                                       StateTextView cancelButton = (StateTextView)ViewBindings.findChildViewById(rootView, id);
                                       if (cancelButton != null) {
                                          id = DranoLorApiConstants.count_text;
                                          TextView countText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                          if (countText != null) {
                                             id = DranoLorApiConstants.hint_text;
                                             TextView hintText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                             if (hintText != null) {
                                                // container is passed for both the rootView and
                                                // container parameters, which makes the two fields
                                                // the same object.
                                                return new DialogPublicLiveLeagueManageSearchBinding(container, container, contentLayout, innerLayout, searchInput, searchIcon, closeIcon, filterLayout, filterIcon, resultLayout, titleText, emptyText, confirmButton, cancelButton, countText, hintText);
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. getResourceName turns the numeric id into its
      // readable resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      // Throwing here means bind never returns a partly filled binding when the inflated layout
      // lacks a required view.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Inflates with attachToRoot false, so parent only supplies layout parameters. The root is then
    * added to parent here only when attachToParent is true, which needs a non-null parent because
    * addView is called on it directly.
    */
   @NonNull
   public static DialogPublicLiveLeagueManageSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(ResourceIds2.dialog_public_live_league_manage_search, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Returns the same object that bind also stored in container.
    */
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
