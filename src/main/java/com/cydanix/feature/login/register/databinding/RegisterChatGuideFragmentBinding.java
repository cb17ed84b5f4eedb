/*
 * Binds an inflated chat-guide layout to typed view references. inflate inflates a layout resource
 * and passes its root to bind, which looks up fourteen children by id in a fixed order. The first
 * missing child stops the bind with a NullPointerException that names its resource. The root is
 * cast to ConstraintLayout when the binding is built.
 */
package com.cydanix.feature.login.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;

import app.resourceids.ResIdsBlock4;
import app.resourceids.ResIdsBlock5;

public final class RegisterChatGuideFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final UiKitSVGAImageView svgaHeart;

  @NonNull
  public final UiKitSVGAImageView svgaSomeone;

  @NonNull
  public final Button buttonFirst;

  @NonNull
  public final Button buttonSecond;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final Button buttonThird;

  /**
   * Stores the views without checking them; going through bind ensures each one was found.
   */
  public RegisterChatGuideFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageFirst, @NonNull FrameLayout frameContainer,
      @NonNull ImageView imageSecond, @NonNull UiKitSVGAImageView svgaHeart,
      @NonNull UiKitSVGAImageView svgaSomeone, @NonNull Button buttonFirst,
      @NonNull Button buttonSecond, @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull TextView textThird, @NonNull TextView textFourth, @NonNull TextView textFifth,
      @NonNull TextView textSixth, @NonNull Button buttonThird) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.frameContainer = frameContainer;
    this.imageSecond = imageSecond;
    this.svgaHeart = svgaHeart;
    this.svgaSomeone = svgaSomeone;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.buttonThird = buttonThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so parent only provides layout parameters, then adds the root
   * manually when attachToParent is true. A null parent with true throws NullPointerException at
   * addView.
   */
  @NonNull
  public static RegisterChatGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource inflated here must contain every id that bind looks up.
    View root = inflater.inflate(ResIdsBlock4.iconResPrimary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout throws ClassCastException only at the final constructor
   * call, after all fourteen lookups have succeeded.
   */
  @NonNull
  public static RegisterChatGuideFragmentBinding bind(@NonNull View rootView) {
    // On a failed lookup, 'id' still holds the missing view's id for the error message.
    int id;
    // A failed lookup breaks out of this labelled block to the error path; success leaves through
    // the return at its end.
    missingId: {
      id = ResIdsBlock5.emojiIcon10;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon35;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // For example, if the first image and the frame container are found but this view is not, id
      // is left at ResIdsBlock5.emojiIcon33 for the error message.
      id = ResIdsBlock5.emojiIcon33;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon32;
      // The generic lookup casts to the declared type, so a view with this id but another class
      // throws ClassCastException rather than reporting a missing view.
      UiKitSVGAImageView svgaHeart = ViewBindings.findChildViewById(rootView, id);
      if (svgaHeart == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon43;
      UiKitSVGAImageView svgaSomeone = ViewBindings.findChildViewById(rootView, id);
      if (svgaSomeone == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon06;
      Button buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon07;
      Button buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon23;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon05;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon28;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon12;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon26;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon36;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon17;
      Button buttonThird = ViewBindings.findChildViewById(rootView, id);
      if (buttonThird == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. Several neighbours share a type,
      // so a swap would compile yet bind the wrong view.
      return new RegisterChatGuideFragmentBinding((ConstraintLayout) rootView, imageFirst,
          frameContainer, imageSecond, svgaHeart, svgaSomeone, buttonFirst, buttonSecond, textFirst,
          textSecond, textThird, textFourth, textFifth, textSixth, buttonThird);
    }
    // Turns the last attempted id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
