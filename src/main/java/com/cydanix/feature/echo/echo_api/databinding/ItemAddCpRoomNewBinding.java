/*
 * Binds one CP room row (item_add_cp_room_new) to eleven typed views under a FrameLayout root:
 * either through inflate, or through bind on a view already inflated from this layout. The field
 * names are general and do not follow the ids, so the id at each lookup decides which view a field
 * holds; the comments below map them. bind throws if any id is missing or if the root is not a
 * FrameLayout.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennevik.R;

/** Binds a CP room row of the ZDZ room list (item_add_cp_room_new): its state, the two seats with their ages, the title and the host. */
public final class ItemAddCpRoomNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final UiKitSVGAImageView svgaLiveState;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final UiKitSVGAImageView ivSvgaFirst;

  @NonNull
  public final ImageView ornamentImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final TextView timeText;

  private ItemAddCpRoomNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatarImage, @NonNull UiKitSVGAImageView svgaLiveState, @NonNull TextView actionText, @NonNull ImageView primaryImage, @NonNull TextView titleText, @NonNull UiKitSVGAImageView ivSvgaFirst, @NonNull ImageView ornamentImage, @NonNull TextView subtitleText, @NonNull TextView countText, @NonNull ImageView secondaryImage, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.svgaLiveState = svgaLiveState;
    this.actionText = actionText;
    this.primaryImage = primaryImage;
    this.titleText = titleText;
    this.ivSvgaFirst = ivSvgaFirst;
    this.ornamentImage = ornamentImage;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.secondaryImage = secondaryImage;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCpRoomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the row itself, which bind casts. The parent only supplies
    // layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_add_cp_room_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCpRoomNewBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a break leaves the id of the first view not found, in
    // the order below.
    int id;
    missingId: {
      id = R.id.image_cp_room_bg;
      // avatarImage holds the room background image (image_cp_room_bg), and actionText below holds
      // the room state text.
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      // svgaLiveState and, further down, ivSvgaFirst (svga_cp_first) are typed UiKitSVGAImageView.
      // Those ids must name views of that type, or the assignment throws ClassCastException.
      id = R.id.svga_live_state;
      UiKitSVGAImageView svgaLiveState = rootView.findViewById(id);
      if (svgaLiveState == null) {
        break missingId;
      }

      id = R.id.text_cp_room_state;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      // primaryImage and titleText hold the primary seat and its age; ornamentImage and
      // subtitleText hold the ornament seat and its age.
      id = R.id.image_cp_primary;
      ImageView primaryImage = rootView.findViewById(id);
      if (primaryImage == null) {
        break missingId;
      }

      id = R.id.text_cp_primary_age;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.svga_cp_first;
      UiKitSVGAImageView ivSvgaFirst = rootView.findViewById(id);
      if (ivSvgaFirst == null) {
        break missingId;
      }

      id = R.id.image_cp_ornament;
      ImageView ornamentImage = rootView.findViewById(id);
      if (ornamentImage == null) {
        break missingId;
      }

      id = R.id.text_cp_ornament_age;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // countText holds the room title; secondaryImage and timeText hold the host image and the
      // host text.
      id = R.id.text_cp_room_title;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.image_cp_host;
      ImageView secondaryImage = rootView.findViewById(id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = R.id.text_cp_host;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the FrameLayout cast then decides whether
      // the binding is built.
      return new ItemAddCpRoomNewBinding((FrameLayout) rootView, avatarImage, svgaLiveState, actionText, primaryImage, titleText, ivSvgaFirst, ornamentImage, subtitleText, countText, secondaryImage, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
