/*
 * Binds an inflated register layout to typed view references. inflate inflates the layout resource
 * and passes its root to bind, which looks up each required child by id and then builds the
 * binding. The lookups run in a fixed order, and the first missing view aborts the bind with a
 * NullPointerException naming that view's resource. A binding is built only when all 26 children
 * are found. The root must be a ConstraintLayout and serves as both rootView and innerLayout.
 */
package com.cydanix.feature.login.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.common.view.BaseFlowLayout;
import com.daltavia.core.uikit.view.UiKitLoadingView;

import app.resourceids.ResIdsBlock4;
import app.resourceids.ResIdsBlock5;

public final class FragmentRegister2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BaseFlowLayout flowLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final ImageView imageFifth;

  @NonNull
  public final ImageView imageSixth;

  @NonNull
  public final ImageView imageSeventh;

  @NonNull
  public final ImageView imageEighth;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final UiKitLoadingView loadingView;

  /**
   * bind passes the root view itself here rather than a looked-up child, so it is the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final Button submitButton;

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
  public final TextView textSeventh;

  @NonNull
  public final TextView textEighth;

  @NonNull
  public final TextView textNinth;

  @NonNull
  public final TextView textTenth;

  @NonNull
  public final TextView textEleventh;

  @NonNull
  public final TextView textTwelfth;

  /**
   * Stores each view as given without checking it; bind is the path that guarantees every argument
   * was actually found.
   */
  public FragmentRegister2Binding(@NonNull ConstraintLayout rootView,
      @NonNull BaseFlowLayout flowLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull EditText inputText, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull ImageView imageThird, @NonNull ImageView imageFourth,
      @NonNull ImageView imageFifth, @NonNull ImageView imageSixth,
      @NonNull ImageView imageSeventh, @NonNull ImageView imageEighth,
      @NonNull TextView textFirst, @NonNull UiKitLoadingView loadingView,
      @NonNull ConstraintLayout innerLayout, @NonNull Button submitButton,
      @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textFourth,
      @NonNull TextView textFifth, @NonNull TextView textSixth, @NonNull TextView textSeventh,
      @NonNull TextView textEighth, @NonNull TextView textNinth, @NonNull TextView textTenth,
      @NonNull TextView textEleventh, @NonNull TextView textTwelfth) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.contentLayout = contentLayout;
    this.inputText = inputText;
    this.frameLayout = frameLayout;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.imageSixth = imageSixth;
    this.imageSeventh = imageSeventh;
    this.imageEighth = imageEighth;
    this.textFirst = textFirst;
    this.loadingView = loadingView;
    this.innerLayout = innerLayout;
    this.submitButton = submitButton;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.textSeventh = textSeventh;
    this.textEighth = textEighth;
    this.textNinth = textNinth;
    this.textTenth = textTenth;
    this.textEleventh = textEleventh;
    this.textTwelfth = textTwelfth;
  }

  /**
   * Returns the top of the inflated hierarchy, the object stored as rootView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false, so parent only supplies layout parameters, then adds the
   * root by hand when asked. Passing true with a null parent throws NullPointerException at
   * addView. The result comes from bind, so a missing view throws here the same way.
   */
  @NonNull
  public static FragmentRegister2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource inflated here must contain every id that bind looks up.
    View root = inflater.inflate(ResIdsBlock4.iconResSecondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout throws ClassCastException at the innerLayout cast, which
   * runs only after the first fourteen lookups succeed.
   */
  @NonNull
  public static FragmentRegister2Binding bind(@NonNull View rootView) {
    // On a failed lookup, 'id' still holds the missing view's id for the error message.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below; the block
    // cannot otherwise fall through, because it ends in a return.
    missingId: {
      id = ResIdsBlock5.emojiIcon18;
      BaseFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      // Lookups stop at the first null. For example, if the flow layout is found but the content
      // layout is not, id stays at ResIdsBlock5.emojiIcon44 and the message names that resource.
      id = ResIdsBlock5.emojiIcon44;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon09;
      // findChildViewById is generic, so the local's declared type acts as an unchecked cast. A
      // view with the right id but a different class fails here with ClassCastException, not with
      // the missing-view error.
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon39;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon20;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon37;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon16;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon03;
      ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon29;
      ImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageFifth == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon22;
      ImageView imageSixth = ViewBindings.findChildViewById(rootView, id);
      if (imageSixth == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon30;
      ImageView imageSeventh = ViewBindings.findChildViewById(rootView, id);
      if (imageSeventh == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon01;
      ImageView imageEighth = ViewBindings.findChildViewById(rootView, id);
      if (imageEighth == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon31;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon46;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Not a lookup: the root is reused as the inner layout, so no id is set and this step can
      // never take the missing-view path.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      id = ResIdsBlock5.emojiIcon34;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon24;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon04;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon02;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon42;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon21;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon19;
      TextView textSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon15;
      TextView textEighth = ViewBindings.findChildViewById(rootView, id);
      if (textEighth == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon14;
      TextView textNinth = ViewBindings.findChildViewById(rootView, id);
      if (textNinth == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon41;
      TextView textTenth = ViewBindings.findChildViewById(rootView, id);
      if (textTenth == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon25;
      TextView textEleventh = ViewBindings.findChildViewById(rootView, id);
      if (textEleventh == null) {
        break missingId;
      }

      id = ResIdsBlock5.emojiIcon11;
      TextView textTwelfth = ViewBindings.findChildViewById(rootView, id);
      if (textTwelfth == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, so a swap would still compile but bind the wrong view.
      return new FragmentRegister2Binding((ConstraintLayout) rootView, flowLayout, contentLayout,
          inputText, frameLayout, imageFirst, imageSecond, imageThird, imageFourth, imageFifth,
          imageSixth, imageSeventh, imageEighth, textFirst, loadingView, innerLayout, submitButton,
          textSecond, textThird, textFourth, textFifth, textSixth, textSeventh, textEighth,
          textNinth, textTenth, textEleventh, textTwelfth);
    }
    // Converts the last attempted id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers receive no partial binding; any missing child ends the bind here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
