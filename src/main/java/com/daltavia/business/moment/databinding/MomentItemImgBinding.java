/*
 * Binds the image item layout. inflate creates the view tree detached, attaches it on request and
 * passes the root to bind. bind resolves the card, the image and two text views by ID. A returned
 * binding holds all four children; otherwise bind throws, naming the first ID it could not find.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MomentItemImgBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public MomentItemImgBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView image, @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static MomentItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from parent
    // before any addView call.
    View root = inflater.inflate(LayoutIds.moment_item_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentItemImgBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order and i tracks the current ID. If the card is present but the
    // image is not, the message names img_image.
    int i = ResourceIds.img_card_view;
    CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, i);
    if (cardView != null) {
      i = ResourceIds.img_image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, i);
      if (image != null) {
        i = ResourceIds.img_first_text;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (firstText != null) {
          i = ResourceIds.img_second_text;
          TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, i);
          if (secondText != null) {
            // The root itself must be a RelativeLayout; any other root type throws
            // ClassCastException.
            return new MomentItemImgBinding((RelativeLayout) rootView, cardView, image, firstText, secondText);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }
}
