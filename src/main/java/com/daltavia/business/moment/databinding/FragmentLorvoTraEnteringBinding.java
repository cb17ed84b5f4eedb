/*
 * Binds the views of layout LayoutIds.fragment_game_hall_entering to typed final fields, with the
 * same fifteen field names and types as the other entering binding. inflate creates the tree and
 * hands its root to bind. bind fetches each child by id, in order, and builds the instance only
 * when all are present; getRoot then exposes the root. A missing child causes an exception naming
 * its resource id, and no binding is returned.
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

import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.UikitCountDownTextView;

public final class FragmentLorvoTraEnteringBinding implements ViewBinding {
  /**
   * Root view; bind requires the view it is given to be a ConstraintLayout, as it casts it without
   * checking.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView firstAvatar;

  @NonNull
  public final UiKitAvatarView secondAvatar;

  @NonNull
  public final UiKitAvatarView thirdAvatar;

  @NonNull
  public final UiKitAvatarView fourthAvatar;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final UikitCountDownTextView countDownText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View extraView;

  /**
   * Copies each argument into its field with no checks; bind is the path that ensures none is
   * null.
   */
  public FragmentLorvoTraEnteringBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView firstAvatar, @NonNull UiKitAvatarView secondAvatar,
      @NonNull UiKitAvatarView thirdAvatar, @NonNull UiKitAvatarView fourthAvatar, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ConstraintLayout contentLayout,
      @NonNull UikitCountDownTextView countDownText, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull TextView labelText, @NonNull View extraView) {
    this.rootView = rootView;
    this.firstAvatar = firstAvatar;
    this.secondAvatar = secondAvatar;
    this.thirdAvatar = thirdAvatar;
    this.fourthAvatar = fourthAvatar;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.contentLayout = contentLayout;
    this.countDownText = countDownText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.labelText = labelText;
    this.extraView = extraView;
  }

  @NonNull
  public static FragmentLorvoTraEnteringBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a failed lookup it is the id reported in the exception.
    int id;
    UiKitAvatarView firstAvatar;
    id = ResourceIds.first_avatar;
    // Searches descendants of the root; every later lookup is nested inside the previous success,
    // so they run in field order.
    firstAvatar = ViewBindings.findChildViewById(rootView, id);
    if (firstAvatar != null) {
      id = ResourceIds.second_avatar;
      UiKitAvatarView secondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatar != null) {
        id = ResourceIds.third_avatar;
        UiKitAvatarView thirdAvatar = ViewBindings.findChildViewById(rootView, id);
        if (thirdAvatar != null) {
          id = ResourceIds.fourth_avatar;
          UiKitAvatarView fourthAvatar = ViewBindings.findChildViewById(rootView, id);
          if (fourthAvatar != null) {
            id = ResourceIds.first_image;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage != null) {
              id = ResourceIds.second_image;
              ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
              if (secondImage != null) {
                id = ResourceIds.content_layout;
                ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                  id = ResourceIds.count_down_text;
                  UikitCountDownTextView countDownText = ViewBindings.findChildViewById(rootView, id);
                  if (countDownText != null) {
                    id = ResourceIds.first_text;
                    TextView firstText = ViewBindings.findChildViewById(rootView, id);
                    if (firstText != null) {
                      id = ResourceIds.second_text;
                      TextView secondText = ViewBindings.findChildViewById(rootView, id);
                      if (secondText != null) {
                        id = ResourceIds.third_text;
                        TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                        if (thirdText != null) {
                          id = ResourceIds.fourth_text;
                          TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                          if (fourthText != null) {
                            id = ResourceIds.fifth_text;
                            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
                            if (fifthText != null) {
                              id = ResourceIds.label_text;
                              TextView labelText = ViewBindings.findChildViewById(rootView, id);
                              if (labelText != null) {
                                id = ResourceIds.extra_view;
                                View extraView = ViewBindings.findChildViewById(rootView, id);
                                if (extraView != null) {
                                  // Only executed once all fifteen children were found; the root
                                  // cast fails with ClassCastException if the root is not a
                                  // ConstraintLayout.
                                  return new FragmentLorvoTraEnteringBinding((ConstraintLayout) rootView, firstAvatar, secondAvatar, thirdAvatar, fourthAvatar, firstImage, secondImage, contentLayout, countDownText, firstText, secondText, thirdText, fourthText, fifthText, labelText, extraView);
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
          }
        }
      }
    }
    // Each failed check falls through to here; for example, a missing count_down_text leaves id
    // equal to ResourceIds.count_down_text, whose resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly means callers never hold a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentLorvoTraEnteringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new layout root; parent only supplies layout
    // parameters.
    View root = inflater.inflate(LayoutIds.fragment_game_hall_entering, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child throws after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    // Returns the root passed in at construction.
    return rootView;
  }
}
