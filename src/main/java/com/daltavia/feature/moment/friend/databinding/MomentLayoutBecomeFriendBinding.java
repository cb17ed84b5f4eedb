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
    // Lookups run in declaration order; the first absent view ends the block and is the one
    // reported.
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

      // The root is reused as layout, so a non-RelativeLayout root throws ClassCastException
      // before icon_image is looked up.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = WidgetRes.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new MomentLayoutBecomeFriendBinding((RelativeLayout) rootView, titleText, imageView,
          layout, iconImage);
    }
    // id still holds the last looked-up id, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
