/*
 * Inflates and binds the member list layout. inflate builds the tree detached, optionally attaches
 * it, and passes the root to bind. bind takes the root itself as both rootLayout and headerLayout.
 * It then requires the left panel, the right panel and the member RecyclerView in that order,
 * throwing with the resource name of the first one not found.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class PublicLiveMemberListViewBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;
   /**
    * Not a separate child: bind fills it with the same root view as rootLayout.
    */
   @NonNull
   public final ConstraintLayout headerLayout;
   @NonNull
   public final LinearLayout leftPanel;
   @NonNull
   public final LinearLayout rightPanel;
   @NonNull
   public final RecyclerView memberRecyclerView;

   public PublicLiveMemberListViewBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout headerLayout, @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel, @NonNull RecyclerView memberRecyclerView) {
      this.rootLayout = rootLayout;
      this.headerLayout = headerLayout;
      this.leftPanel = leftPanel;
      this.rightPanel = rightPanel;
      this.memberRecyclerView = memberRecyclerView;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static PublicLiveMemberListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot false returns the inflated root, which bind casts to ConstraintLayout;
      // passing the parent only supplies layout params.
      View root = inflater.inflate(ResourceIds2.memberListLayout, parent, false);
      if (attachToParent) {
         // Needs a non-null parent when attachToParent is true.
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static PublicLiveMemberListViewBinding bind(@NonNull View rootView) {
      // This cast happens before the lookups, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      ConstraintLayout headerLayout = (ConstraintLayout)rootView;
      // If the right panel is missing, id holds rightPanelId when control drops to the error path
      // below.
      int id = DranoLorApiConstants.leftPanelId;
      LinearLayout leftPanel = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
      if (leftPanel != null) {
         id = DranoLorApiConstants.rightPanelId;
         LinearLayout rightPanel = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
         if (rightPanel != null) {
            id = DranoLorApiConstants.memberRecyclerViewId;
            RecyclerView memberRecyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (memberRecyclerView != null) {
               return new PublicLiveMemberListViewBinding((ConstraintLayout)rootView, headerLayout, leftPanel, rightPanel, memberRecyclerView);
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
