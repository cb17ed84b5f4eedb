/*
 * Binds the views of layout LayoutIds.fragment_game_room_entering to typed final fields. inflate
 * builds the view tree and hands its root to bind. bind looks up fifteen required children by
 * resource id and passes them, with the root, to the constructor, and getRoot returns that root.
 * The instance holds nothing but these references, so it belongs to one inflated tree. The first
 * child that cannot be found stops the lookups and raises an exception naming its id.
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

public final class FragmentGameRoomEnteringBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts whatever view it receives to ConstraintLayout, so the
   * layout's top element must be one.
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
   * Stores the references exactly as given and checks none of them; callers going through bind get
   * non-null values because bind refuses to construct otherwise.
   */
  public FragmentGameRoomEnteringBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentGameRoomEnteringBinding bind(@NonNull View rootView) {
    // Always holds the id of the latest lookup, so when control falls out of the nested checks it
    // identifies the view that was not found.
    int id;
    UiKitAvatarView firstAvatar;
    id = ResourceIds.first_avatar;
    // findChildViewById searches the root's descendants; because each check nests the next,
    // lookups run in field order and stop at the first miss.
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
                                  // Reached only when all fifteen lookups returned a view; a root
                                  // that is not a ConstraintLayout fails here with
                                  // ClassCastException instead.
                                  return new FragmentGameRoomEnteringBinding((ConstraintLayout) rootView, firstAvatar, secondAvatar, thirdAvatar, fourthAvatar, firstImage, secondImage, contentLayout, countDownText, firstText, secondText, thirdText, fourthText, fifthText, labelText, extraView);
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
    // Every failed lookup ends up here; for example, if first_image is absent, id still equals
    // ResourceIds.first_image and its resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentGameRoomEnteringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root and uses parent only for
    // layout parameters, which is what bind needs to receive.
    View root = inflater.inflate(LayoutIds.fragment_game_room_entering, parent, false);
    // Attachment is done by hand here, so parent must be non-null whenever attachToParent is true,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    // Same object the binding was built with; no lookup happens here.
    return rootView;
  }
}
