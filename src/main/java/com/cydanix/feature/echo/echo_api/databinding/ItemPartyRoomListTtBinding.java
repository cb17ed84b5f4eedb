/*
 * Gives typed access to the nine child views of one party-room row, all found by id when the row
 * is bound. Every inflate overload creates the row and hands it to bind. bind checks each id in a
 * fixed order and throws on the first one absent, so a binding object exists only with every field
 * set.
 */
package com.cydanix.feature.echo.echo_api.databinding;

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

import com.fennevik.R;

/**
 * Binds one row of the party/family room list (R.layout.item_party_room_list_tt): the leader
 * avatar, the title, the icon and divider shown together, three online-member avatars and the two
 * counters, as TtPartyRoomListAdapter reads them.
 */
public final class ItemPartyRoomListTtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Typed as a plain View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Private, so instances come only from bind, after all nine lookups have succeeded.
   */
  private ItemPartyRoomListTtBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage, @NonNull TextView timeText, @NonNull ImageView iconImage, @NonNull View dividerView, @NonNull ImageView coverImage, @NonNull ImageView badgeImage, @NonNull ImageView frameImage, @NonNull TextView nameText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.timeText = timeText;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
    this.coverImage = coverImage;
    this.badgeImage = badgeImage;
    this.frameImage = frameImage;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyRoomListTtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyRoomListTtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent's layout params still apply while the attachToParent flag
    // alone decides the adding.
    View root = inflater.inflate(R.layout.item_party_room_list_tt, parent, false);
    if (attachToParent) {
      // With attachToParent true the caller must pass a non-null parent, since addView is called
      // on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyRoomListTtBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      // The lookups run in this order, and with several views absent only the first is reported.
      // For example, a row lacking both timeText and nameText reports timeText.
      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.frameImage;
      ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's root must be one.
      return new ItemPartyRoomListTtBinding((ConstraintLayout) rootView, avatarImage, timeText, iconImage, dividerView, coverImage, badgeImage, frameImage, nameText, subtitleText);
    }
    // Runs only after a break; the full resource name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
