/*
 * Binds a RelativeLayout with a title, two images and four more views used by the become-friend
 * screen. bind looks up title_text, image_view and icon_image in turn, casting the root to serve
 * as layout between the second and third lookups. It then constructs the instance and resolves the
 * four extra fields through requireView. Any absent view throws NullPointerException carrying its
 * resource name, so a returned binding has every field set.
 */
package com.daltavia.feature.moment.friend.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources2.WidgetRes;

public final class MomentLayoutBecomeFriendBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView iconImage;

  // Views the adapter/screen reads that the bound layout lacked; bound after the constructor.
  @NonNull
  public android.widget.TextView tvCongratulation;
  /**
   * Like the other three extra fields, this one is not final and the constructor leaves it null;
   * only bind assigns it.
   */
  @NonNull
  public android.widget.ImageView ivAvatar;
  @NonNull
  public android.view.View animateArea1;
  @NonNull
  public android.widget.ImageView ivIcon;

  /**
   * Sets only the five final fields.
   */
  public MomentLayoutBecomeFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleText, @NonNull ImageView imageView, @NonNull RelativeLayout layout,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.imageView = imageView;
    this.layout = layout;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentLayoutBecomeFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = WidgetRes.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = WidgetRes.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Comes after two lookups, so a root of another type throws ClassCastException only once
      // both of those children are found.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = WidgetRes.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      MomentLayoutBecomeFriendBinding binding = new MomentLayoutBecomeFriendBinding((RelativeLayout) rootView, titleText, imageView,
          layout, iconImage);
      // Each requireView call throws on its own missing id; the four run in order, so the first
      // absent one is reported.
      binding.tvCongratulation = requireView(rootView, com.fennevik.R.id.become_friend_tv_congratulation);
      binding.ivAvatar = requireView(rootView, com.fennevik.R.id.become_friend_iv_avatar);
      binding.animateArea1 = requireView(rootView, com.fennevik.R.id.become_friend_animate_area_1);
      binding.ivIcon = requireView(rootView, com.fennevik.R.id.become_friend_iv_icon);
      return binding;
    }
    // Reached only through a break; id is the last one tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  /** The view under rootView with this id; a missing one throws as bind does. */
  @NonNull
  private static <T extends android.view.View> T requireView(@NonNull android.view.View rootView, int id) {
    T view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
