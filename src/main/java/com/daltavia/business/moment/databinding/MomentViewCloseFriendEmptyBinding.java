/*
 * Binds the close-friend empty-state view: a StateTextView, an icon, and a title and a subtitle
 * TextView under a root ConstraintLayout. inflate builds it from
 * LayoutIds.momentViewCloseFriendEmptyLayout and hands the root to bind, which checks four
 * descendants and throws, naming the first one it could not find.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Holds the close-friend empty state; contentLayout is the root ConstraintLayout.
 */
public final class MomentViewCloseFriendEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by ResourceIds.stateText, the only id in this binding without the closeFriend
   * prefix.
   */
  @NonNull
  public final StateTextView stateText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public MomentViewCloseFriendEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateTextView stateText, @NonNull ImageView icon,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.stateText = stateText;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static MomentViewCloseFriendEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters; when attachToParent
    // is true, addView below needs a non-null parent.
    View root = inflater.inflate(LayoutIds.momentViewCloseFriendEmptyLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentViewCloseFriendEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order is stateText, icon, then title and subtitle, and id is set before each lookup so
      // that after a break it names the first one absent.
      id = ResourceIds.stateText;
      StateTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = ResourceIds.closeFriendIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This cast runs only after stateText and icon are found, so for a root that is not a
      // ConstraintLayout, a missing stateText or icon is still reported as such; otherwise the
      // ClassCastException is thrown here, before the title lookups.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = ResourceIds.closeFriendTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.closeFriendSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new MomentViewCloseFriendEmptyBinding((ConstraintLayout) rootView, stateText, icon,
          contentLayout, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
