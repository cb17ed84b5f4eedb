/*
 * Holds direct references to the children of a friend-list screen whose root is a
 * ConstraintLayout: back and more icons, a refresh layout, a RecyclerView and four text views.
 * inflate creates the tree from its layout resource, adds it to a parent if asked, and passes it
 * to bind. bind resolves each child by identifier and gives them to the constructor. A missing
 * child ends binding at that point with a NullPointerException naming the identifier, so bind
 * never returns a partly filled binding.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.LayoutIds;
import app.resid.ResourceIdsC;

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

import com.daltavia.core.uikit.view.UiKitRefreshLayout;

public final class EchoFragmentTtFriendListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView friendCount;

  /**
   * Public, so code that already holds these views can build a binding directly without bind's
   * lookups or checks.
   */
  public EchoFragmentTtFriendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull ImageView moreIcon,
      @NonNull UiKitRefreshLayout refreshLayout, @NonNull RecyclerView rvList,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView emptyText,
      @NonNull TextView friendCount) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.moreIcon = moreIcon;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emptyText = emptyText;
    this.friendCount = friendCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the same order as the constructor parameters. Because the first null ends the
   * block, only the earliest missing identifier is reported, even when several are absent.
   */
  @NonNull
  public static EchoFragmentTtFriendListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Writing id before the lookup is what lets the code after the block know which identifier
      // failed.
      id = ResourceIdsC.friend_back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIdsC.friend_more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = ResourceIdsC.friend_refresh_layout;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.friend_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = ResourceIdsC.friend_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIdsC.friend_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIdsC.friend_empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ResourceIdsC.friend_count;
      TextView friendCount = ViewBindings.findChildViewById(rootView, id);
      if (friendCount == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; if it is not, a
      // ClassCastException is raised here instead of the NullPointerException below.
      return new EchoFragmentTtFriendListBinding((ConstraintLayout) rootView, backIcon, moreIcon,
          refreshLayout, rvList, titleText, subtitleText, emptyText, friendCount);
    }
    // This point is reachable only through a break, so id is the last identifier assigned, the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EchoFragmentTtFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself; parent only supplies layout params, and the
    // flag below decides about attaching, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.echo_fragment_tt_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
