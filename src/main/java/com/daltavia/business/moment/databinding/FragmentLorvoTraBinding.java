/*
 * Binds the views of layout LayoutIds.fragment_game_hall to typed final fields: two frames, six
 * images, two nested constraint layouts and a label. inflate creates the tree and passes its root
 * to bind. bind finds each of the eleven children by id, in a fixed order, before building the
 * instance. A single missing child aborts the whole binding with an exception that names that
 * child's id.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLorvoTraBinding implements ViewBinding {
  /**
   * Root view; bind casts its argument to ConstraintLayout, so the inflated layout must have one
   * at the top.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView labelText;

  /**
   * Plain field assignment with no validation; the non-null guarantee comes from bind, which only
   * calls this after every lookup succeeded.
   */
  public FragmentLorvoTraBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
      @NonNull ImageView fifthImage, @NonNull ImageView sixthImage, @NonNull ConstraintLayout containerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
  }

  @NonNull
  public static FragmentLorvoTraBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup so that, after a failure, it still names the child that was
    // missing.
    int id;
    FrameLayout firstFrame;
    id = ResourceIds.first_frame;
    // Each later lookup sits inside the previous null check, so the order here is the order in
    // which missing views are reported.
    firstFrame = ViewBindings.findChildViewById(rootView, id);
    if (firstFrame != null) {
      id = ResourceIds.second_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame != null) {
        id = ResourceIds.first_image;
        ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
        if (firstImage != null) {
          id = ResourceIds.second_image;
          ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
          if (secondImage != null) {
            id = ResourceIds.third_image;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage != null) {
              id = ResourceIds.fourth_image;
              ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
              if (fourthImage != null) {
                id = ResourceIds.fifth_image;
                ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
                if (fifthImage != null) {
                  id = ResourceIds.sixth_image;
                  ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
                  if (sixthImage != null) {
                    id = ResourceIds.container_layout;
                    ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
                    if (containerLayout != null) {
                      id = ResourceIds.content_layout;
                      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                      if (contentLayout != null) {
                        id = ResourceIds.label_text;
                        TextView labelText = ViewBindings.findChildViewById(rootView, id);
                        if (labelText != null) {
                          // Only reached when all eleven children were found; the cast throws
                          // ClassCastException if the root is another view type.
                          return new FragmentLorvoTraBinding((ConstraintLayout) rootView, firstFrame, secondFrame, firstImage, secondImage, thirdImage, fourthImage, fifthImage, sixthImage, containerLayout, contentLayout, labelText);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if third_image is absent, the nested checks stop there, id equals
    // ResourceIds.third_image, and its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so no partially bound instance can escape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentLorvoTraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate from attaching, so it returns the layout's own root rather than
    // parent.
    View root = inflater.inflate(LayoutIds.fragment_game_hall, parent, false);
    // parent is nullable in the signature but must be non-null when attachToParent is true,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child throws after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction.
    return rootView;
  }
}
