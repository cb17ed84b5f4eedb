/*
 * Holds typed references to the root LinearLayout and four child views of the
 * fragment_followed_friends_and_room layout. inflate builds the view tree and hands it to bind.
 * bind looks up each child by id and either returns a binding with every field set or throws,
 * naming the first id it could not find.
 */
package com.daltavia.feature.moment.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import resources2.LayoutRes2;
import resources2.WidgetRes;

public final class FragmentFollowedFriendsAndRoomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView followedTitle;

  @NonNull
  public final TextView roomTitle;

  /**
   * Stores the views as given; only bind checks that each one exists.
   */
  public FragmentFollowedFriendsAndRoomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tabLayout, @NonNull ViewPager viewPager, @NonNull TextView followedTitle,
      @NonNull TextView roomTitle) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.followedTitle = followedTitle;
    this.roomTitle = roomTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowedFriendsAndRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterwards still lets the parent supply layout
    // params. If attachToParent is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(LayoutRes2.fragment_followed_friends_and_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowedFriendsAndRoomBinding bind(@NonNull View rootView) {
    // id keeps the lookup that failed when the block is left early
    int id;
    // Views are checked in the order tabLayout, viewPager, followedTitle, roomTitle. So if both
    // viewPager and roomTitle are missing, the message names viewPager.
    missingId: {
      id = WidgetRes.tabLayout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = WidgetRes.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = WidgetRes.followedTitle;
      TextView followedTitle = ViewBindings.findChildViewById(rootView, id);
      if (followedTitle == null) {
        break missingId;
      }

      id = WidgetRes.roomTitle;
      TextView roomTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentFollowedFriendsAndRoomBinding((LinearLayout) rootView, tabLayout,
          viewPager, followedTitle, roomTitle);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
