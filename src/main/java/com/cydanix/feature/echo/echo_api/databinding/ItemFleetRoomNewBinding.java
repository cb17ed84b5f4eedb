/*
 * Binds one fleet room row (item_fleet_room_new) to fourteen typed views under a FrameLayout root.
 * bind looks up each id in turn and breaks out at the first one not found, so the exception can
 * name it; otherwise it builds the binding from the views it found. The field names are numbered
 * and general, so the id at each lookup, not the name, tells what a field shows: slotImage1 is the
 * owner, slotImage2 the leader, and slotImage3 to slotImage7 the five seats.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennevik.R;

/** Binds a fleet room row of the ZDZ room list (item_fleet_room_new): its game tag, area and province, title, leader, five seats and owner. */
public final class ItemFleetRoomNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView stateText1;

  @NonNull
  public final TextView stateText2;

  @NonNull
  public final TextView stateText3;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView slotImage1;

  @NonNull
  public final ImageView slotImage2;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView slotImage3;

  @NonNull
  public final ImageView slotImage4;

  @NonNull
  public final ImageView slotImage5;

  @NonNull
  public final ImageView slotImage6;

  @NonNull
  public final ImageView slotImage7;

  @NonNull
  public final TextView seatText;

  private ItemFleetRoomNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatarImage, @NonNull TextView stateText1, @NonNull TextView stateText2, @NonNull TextView stateText3, @NonNull TextView statusText, @NonNull ImageView slotImage1, @NonNull ImageView slotImage2, @NonNull TextView nameText, @NonNull ImageView slotImage3, @NonNull ImageView slotImage4, @NonNull ImageView slotImage5, @NonNull ImageView slotImage6, @NonNull ImageView slotImage7, @NonNull TextView seatText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.stateText1 = stateText1;
    this.stateText2 = stateText2;
    this.stateText3 = stateText3;
    this.statusText = statusText;
    this.slotImage1 = slotImage1;
    this.slotImage2 = slotImage2;
    this.nameText = nameText;
    this.slotImage3 = slotImage3;
    this.slotImage4 = slotImage4;
    this.slotImage5 = slotImage5;
    this.slotImage6 = slotImage6;
    this.slotImage7 = slotImage7;
    this.seatText = seatText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFleetRoomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned root as the row's own FrameLayout for bind. Attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fleet_room_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFleetRoomNewBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the throw after the block reports the first missing id in
    // lookup order.
    int id;
    missingId: {
      id = R.id.image_fleet_room_bg;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      // The three stateText fields hold area, province and tag, in that order. Code filling them
      // must follow the ids, not the numbering; for example, stateText3 shows the tag.
      id = R.id.text_fleet_area;
      TextView stateText1 = rootView.findViewById(id);
      if (stateText1 == null) {
        break missingId;
      }

      id = R.id.text_fleet_province;
      TextView stateText2 = rootView.findViewById(id);
      if (stateText2 == null) {
        break missingId;
      }

      id = R.id.text_fleet_tag;
      TextView stateText3 = rootView.findViewById(id);
      if (stateText3 == null) {
        break missingId;
      }

      // statusText holds the room title.
      id = R.id.text_fleet_room_title;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.image_fleet_owner;
      ImageView slotImage1 = rootView.findViewById(id);
      if (slotImage1 == null) {
        break missingId;
      }

      id = R.id.image_fleet_leader;
      ImageView slotImage2 = rootView.findViewById(id);
      if (slotImage2 == null) {
        break missingId;
      }

      // nameText holds the leader's age text (text_fleet_leader_age).
      id = R.id.text_fleet_leader_age;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Seats 1 to 5 go to slotImage3 to slotImage7, so seat n is slotImage(n + 2); for example,
      // the third seat is slotImage5.
      id = R.id.image_fleet_seat1;
      ImageView slotImage3 = rootView.findViewById(id);
      if (slotImage3 == null) {
        break missingId;
      }

      id = R.id.image_fleet_seat2;
      ImageView slotImage4 = rootView.findViewById(id);
      if (slotImage4 == null) {
        break missingId;
      }

      id = R.id.image_fleet_seat3;
      ImageView slotImage5 = rootView.findViewById(id);
      if (slotImage5 == null) {
        break missingId;
      }

      id = R.id.image_fleet_seat4;
      ImageView slotImage6 = rootView.findViewById(id);
      if (slotImage6 == null) {
        break missingId;
      }

      id = R.id.image_fleet_seat5;
      ImageView slotImage7 = rootView.findViewById(id);
      if (slotImage7 == null) {
        break missingId;
      }

      // seatText holds the owner text (text_fleet_owner).
      id = R.id.text_fleet_owner;
      TextView seatText = rootView.findViewById(id);
      if (seatText == null) {
        break missingId;
      }

      // Built only after all fourteen lookups succeed; the root must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new ItemFleetRoomNewBinding((FrameLayout) rootView, avatarImage, stateText1, stateText2, stateText3, statusText, slotImage1, slotImage2, nameText, slotImage3, slotImage4, slotImage5, slotImage6, slotImage7, seatText);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
