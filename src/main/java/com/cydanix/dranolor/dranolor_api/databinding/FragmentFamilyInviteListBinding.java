/*
 * Binds the views of the layout ResourceIds2.fragmentFamilyInviteList to four typed fields plus
 * its root. inflate inflates that layout and passes the root to bind. bind finds the refresh
 * layout, recycler view, title bar and text view by their DranoLorApiConstants IDs in that order,
 * and stops at the first missing one with a NullPointerException naming its ID.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;
import com.daltavia.core.uikit.view.UiKitTitleBar;

public final class FragmentFamilyInviteListBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final UiKitRefreshLayout refreshLayout;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final UiKitTitleBar titleBar;

   @NonNull
   public final TextView textView;

   public FragmentFamilyInviteListBinding(
      @NonNull LinearLayout rootView,
      @NonNull UiKitRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull UiKitTitleBar titleBar,
      @NonNull TextView textView
   ) {
      this.rootView = rootView;
      this.refreshLayout = refreshLayout;
      this.recyclerView = recyclerView;
      this.titleBar = titleBar;
      this.textView = textView;
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * Uses the same nested lookup as the family-info binding, but the root must be a LinearLayout
    * and only four IDs are checked. id is reassigned before each lookup, so the error path names
    * the one that failed.
    */
   @NonNull
   public static FragmentFamilyInviteListBinding bind(@NonNull View view) {
      int id = DranoLorApiConstants.refreshLayoutId;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
      if (refreshLayout != null) {
         id = DranoLorApiConstants.recyclerViewId;
         RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
         if (recyclerView != null) {
            id = DranoLorApiConstants.titleBarId;
            UiKitTitleBar titleBar = ViewBindings.findChildViewById(view, id);
            if (titleBar != null) {
               id = DranoLorApiConstants.textViewId;
               TextView textView = ViewBindings.findChildViewById(view, id);
               if (textView != null) {
                  // All four views were found; casting view to LinearLayout throws
                  // ClassCastException if the root is another type.
                  return new FragmentFamilyInviteListBinding((LinearLayout)view, refreshLayout, recyclerView, titleBar, textView);
               }
            }
         }
      }

      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static FragmentFamilyInviteListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      // Inflates without attaching, then adds the root to parent only when asked. parent must be
      // non-null when attachToParent is true, and bind runs after the root is attached.
      View root = inflater.inflate(ResourceIds2.fragmentFamilyInviteList, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
