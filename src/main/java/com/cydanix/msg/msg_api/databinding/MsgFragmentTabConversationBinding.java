/*
 * Binds the tab conversation layout: three tab icons, a UiKitTabLayout and a ViewPager under a
 * ConstraintLayout root. inflate creates the view tree and calls bind. bind resolves the five
 * children by ID in order and builds the binding only when all are present; otherwise it throws
 * with the first missing ID's name. The tab layout and pager are exposed side by side, and any
 * linking between them is left to callers.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.daltavia.core.uikit.view.UiKitTabLayout;

import app.liveroom.ids.ResourceIds;
import app.liveroom.ids.LayoutIds;

public final class MsgFragmentTabConversationBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final ImageView chatTabIcon;
   @NonNull
   public final ImageView friendTabIcon;
   @NonNull
   public final ImageView moreTabIcon;
   @NonNull
   public final UiKitTabLayout tabLayout;
   @NonNull
   public final ViewPager tabPager;

   /**
    * Stores the references as passed, with no null checks; bind is the path that guarantees all
    * five are present.
    */
   public MsgFragmentTabConversationBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView chatTabIcon, @NonNull ImageView friendTabIcon, @NonNull ImageView moreTabIcon, @NonNull UiKitTabLayout tabLayout, @NonNull ViewPager tabPager) {
      this.rootLayout = rootLayout;
      this.chatTabIcon = chatTabIcon;
      this.friendTabIcon = friendTabIcon;
      this.moreTabIcon = moreTabIcon;
      this.tabLayout = tabLayout;
      this.tabPager = tabPager;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static MsgFragmentTabConversationBinding bind(@NonNull View rootView) {
      // Icons are checked before the tab layout and pager, so a layout missing both the more icon
      // and the pager reports tabConversationMoreIcon.
      int id = ResourceIds.tabConversationChatIcon;
      ImageView chatTabIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (chatTabIcon != null) {
         id = ResourceIds.tabConversationFriendIcon;
         ImageView friendTabIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (friendTabIcon != null) {
            id = ResourceIds.tabConversationMoreIcon;
            ImageView moreTabIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (moreTabIcon != null) {
               id = ResourceIds.tabConversationTabs;
               UiKitTabLayout tabLayout = (UiKitTabLayout)ViewBindings.findChildViewById(rootView, id);
               if (tabLayout != null) {
                  id = ResourceIds.tabConversationPager;
                  ViewPager tabPager = (ViewPager)ViewBindings.findChildViewById(rootView, id);
                  if (tabPager != null) {
                     // Casts the root to ConstraintLayout; any other root type throws
                     // ClassCastException after all lookups pass.
                     return new MsgFragmentTabConversationBinding((ConstraintLayout)rootView, chatTabIcon, friendTabIcon, moreTabIcon, tabLayout, tabPager);
                  }
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static MsgFragmentTabConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated detached, then added only on request; parent must be non-null when attachToParent
      // is true.
      View root = inflater.inflate(LayoutIds.msgFragmentTabConversation, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
