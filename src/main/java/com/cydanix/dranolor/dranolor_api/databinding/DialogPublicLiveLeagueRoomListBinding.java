/*
 * Binds the room list dialog layout to its tab layout and ViewPager, with a StateConstraintLayout
 * as the root. inflate creates the layout and attaches it if asked; bind then finds the two
 * children by id, throwing with the missing id's resource name if either is absent.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitTabLayout;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

public final class DialogPublicLiveLeagueRoomListBinding implements ViewBinding {
   @NonNull
   public final StateConstraintLayout rootView;
   @NonNull
   public final UiKitTabLayout tabLayout;
   @NonNull
   public final ViewPager viewPager;

   public DialogPublicLiveLeagueRoomListBinding(@NonNull StateConstraintLayout rootView, @NonNull UiKitTabLayout tabLayout, @NonNull ViewPager viewPager) {
      this.rootView = rootView;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   /**
    * The root is cast only after both lookups succeed, so a missing child is reported before any
    * type mismatch of the root. The cast then requires the root to be a StateConstraintLayout.
    */
   @NonNull
   public static DialogPublicLiveLeagueRoomListBinding bind(@NonNull View rootView) {
      int id = DranoLorApiConstants.tab_layout;
      UiKitTabLayout tabLayout = (UiKitTabLayout)ViewBindings.findChildViewById(rootView, id);
      if (tabLayout != null) {
         id = DranoLorApiConstants.view_pager;
         ViewPager viewPager = (ViewPager)ViewBindings.findChildViewById(rootView, id);
         if (viewPager != null) {
            return new DialogPublicLiveLeagueRoomListBinding((StateConstraintLayout)rootView, tabLayout, viewPager);
         }
      }

      // id still holds the last id tried: tab_layout if the first lookup failed, view_pager if the
      // second did.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static DialogPublicLiveLeagueRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent only supplies layout parameters here; attachment happens below, and only when
      // attachToParent is true.
      View root = inflater.inflate(ResourceIds2.dialog_public_live_league_room_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public StateConstraintLayout getRoot() {
      return this.rootView;
   }
}
