/*
 * Holds typed references to the views of the conversation list screen, so callers reach them
 * through fields instead of repeated lookups. Callers either use inflate, which inflates the
 * layout and passes the new root to bind, or call bind directly on a view already inflated from
 * that layout. bind resolves nine required children by ID in a fixed order and builds the binding
 * only when every one is found. Otherwise it throws, naming the first missing ID. The fields are
 * final and do not change after construction.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.ads.view.ConversationListBannerView;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;

import app.liveroom.ids.ResourceIds;
import app.liveroom.ids.LayoutIds;

public final class MsgFragmentConversationListBinding implements ViewBinding {
   /**
    * The same view bind received, cast to RelativeLayout; getRoot returns this instance.
    */
   @NonNull
   public final RelativeLayout rootLayout;
   @NonNull
   public final ConversationListBannerView bannerView;
   @NonNull
   public final ImageView backgroundImage;
   @NonNull
   public final EditText searchInput;
   @NonNull
   public final LinearLayout headerLayout;
   @NonNull
   public final UiKitLoadingView loadingView;
   @NonNull
   public final UiKitRefreshLayout refreshLayout;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final LinearLayout footerLayout;
   @NonNull
   public final TextView titleText;

   public MsgFragmentConversationListBinding(@NonNull RelativeLayout rootLayout, @NonNull ConversationListBannerView bannerView, @NonNull ImageView backgroundImage, @NonNull EditText searchInput, @NonNull LinearLayout headerLayout, @NonNull UiKitLoadingView loadingView, @NonNull UiKitRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout footerLayout, @NonNull TextView titleText) {
      this.rootLayout = rootLayout;
      this.bannerView = bannerView;
      this.backgroundImage = backgroundImage;
      this.searchInput = searchInput;
      this.headerLayout = headerLayout;
      this.loadingView = loadingView;
      this.refreshLayout = refreshLayout;
      this.recyclerView = recyclerView;
      this.footerLayout = footerLayout;
      this.titleText = titleText;
   }

   /**
    * Satisfies ViewBinding by returning the stored root, typed as RelativeLayout rather than View.
    */
   @NonNull
   public RelativeLayout getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static MsgFragmentConversationListBinding bind(@NonNull View rootView) {
      // id is overwritten before each search, so when a search fails it still holds the ID that
      // was not found and the throw below reports it. For example, if the banner and background
      // exist but the search input does not, control leaves the nested ifs with id set to
      // conversationListSearchInput.
      int id = ResourceIds.conversationListBanner;
      ConversationListBannerView bannerView = (ConversationListBannerView)ViewBindings.findChildViewById(rootView, id);
      if (bannerView != null) {
         id = ResourceIds.conversationListBackground;
         ImageView backgroundImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (backgroundImage != null) {
            id = ResourceIds.conversationListSearchInput;
            EditText searchInput = (EditText)ViewBindings.findChildViewById(rootView, id);
            if (searchInput != null) {
               id = ResourceIds.conversationListHeader;
               LinearLayout headerLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
               if (headerLayout != null) {
                  id = ResourceIds.conversationListLoading;
                  UiKitLoadingView loadingView = (UiKitLoadingView)ViewBindings.findChildViewById(rootView, id);
                  if (loadingView != null) {
                     id = ResourceIds.conversationListRefresh;
                     UiKitRefreshLayout refreshLayout = (UiKitRefreshLayout)ViewBindings.findChildViewById(rootView, id);
                     if (refreshLayout != null) {
                        id = ResourceIds.conversationListRecycler;
                        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                           id = ResourceIds.conversationListFooter;
                           LinearLayout footerLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                           if (footerLayout != null) {
                              id = ResourceIds.conversationListTitle;
                              TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                              if (titleText != null) {
                                 // Throws ClassCastException if the given root is not a
                                 // RelativeLayout, even when all children were found.
                                 return new MsgFragmentConversationListBinding((RelativeLayout)rootView, bannerView, backgroundImage, searchInput, headerLayout, loadingView, refreshLayout, recyclerView, footerLayout, titleText);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
      // package:type/entry name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static MsgFragmentConversationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with attachToRoot false so that a parent, when given, still supplies layout
      // params, then attaches by hand below.
      View root = inflater.inflate(LayoutIds.msgFragmentConversationList, parent, false);
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
