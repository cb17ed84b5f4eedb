/*
 * Binds a FrameLayout-rooted dialog layout with twenty-four required children: seven images, a
 * nested frame, card, constraint and three linear layouts, an avatar view, two SVGA image views,
 * five text views and three state text views. inflate turns the layout resource into a tree and
 * passes its root to bind. bind searches for each child id in a fixed order and stops at the first
 * absent one with a NullPointerException naming it. When every lookup succeeds, the root is cast
 * to FrameLayout and all views go into the public final fields, and getRoot returns that root.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.ResourceIdsC;
import app.resid.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class EchoDialogRecomLiveRoomCenterNewBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, unlike the other bindings in this package, whose roots are
   * ConstraintLayout; bind's final cast depends on the layout keeping that root type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView firstImage;

  /**
   * A child found by frameLayoutId, a separate view from rootView even though both are
   * FrameLayouts.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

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
  public final ImageView seventhImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final UiKitSVGAImageView firstSvgView;

  @NonNull
  public final UiKitSVGAImageView secondSvgView;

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
  public final StateTextView firstStateText;

  @NonNull
  public final StateTextView secondStateText;

  @NonNull
  public final StateTextView thirdStateText;

  /**
   * The constructor stores the views as given without checking them, so code building it directly
   * rather than through bind must supply the non-null views the annotations promise.
   */
  public EchoDialogRecomLiveRoomCenterNewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView firstImage, @NonNull FrameLayout frameLayout,
      @NonNull UiKitAvatarView avatarView, @NonNull CardView cardView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage, @NonNull ImageView fifthImage,
      @NonNull ImageView sixthImage, @NonNull ImageView seventhImage,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull UiKitSVGAImageView firstSvgView,
      @NonNull UiKitSVGAImageView secondSvgView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull StateTextView firstStateText,
      @NonNull StateTextView secondStateText, @NonNull StateTextView thirdStateText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.frameLayout = frameLayout;
    this.avatarView = avatarView;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.seventhImage = seventhImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstSvgView = firstSvgView;
    this.secondSvgView = secondSvgView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.firstStateText = firstStateText;
    this.secondStateText = secondStateText;
    this.thirdStateText = thirdStateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received, the top of the tree that contains every field's
    // view.
    return rootView;
  }

  @NonNull
  public static EchoDialogRecomLiveRoomCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root the layout's own FrameLayout rather than parent,
    // which bind needs for its cast; parent still supplies layout parameters and must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.echoDialogRecomLiveRoomCenterNew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EchoDialogRecomLiveRoomCenterNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its id.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path after it; each step
    // writes id before searching, so that path knows which id failed.
    missingId: {
      id = ResourceIdsC.liveRoomFirstImageId;
      // The search covers rootView's descendants only and yields null for an absent id; the result
      // is cast to the declared type on assignment, so a TextView carrying liveRoomFirstImageId
      // would throw ClassCastException instead.
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ResourceIdsC.frameLayoutId;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.avatarViewId;
      // Custom UI-kit views such as this avatar, the two SVGA views and the state texts are found
      // the same way, so the layout must declare them with exactly these classes or subclasses.
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIdsC.cardViewId;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ResourceIdsC.constraintLayoutId;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.liveRoomSecondImageId;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ResourceIdsC.liveRoomThirdImageId;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = ResourceIdsC.liveRoomFourthImageId;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = ResourceIdsC.liveRoomFifthImageId;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = ResourceIdsC.liveRoomSixthImageId;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = ResourceIdsC.liveRoomSeventhImageId;
      ImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = ResourceIdsC.firstLayoutId;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.secondLayoutId;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.thirdLayoutId;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.firstSvgViewId;
      UiKitSVGAImageView firstSvgView = ViewBindings.findChildViewById(rootView, id);
      if (firstSvgView == null) {
        break missingId;
      }

      id = ResourceIdsC.secondSvgViewId;
      UiKitSVGAImageView secondSvgView = ViewBindings.findChildViewById(rootView, id);
      if (secondSvgView == null) {
        break missingId;
      }

      id = ResourceIdsC.liveRoomFirstTextId;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIdsC.liveRoomSecondTextId;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ResourceIdsC.liveRoomThirdTextId;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ResourceIdsC.liveRoomFourthTextId;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = ResourceIdsC.liveRoomFifthTextId;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = ResourceIdsC.firstStateTextId;
      StateTextView firstStateText = ViewBindings.findChildViewById(rootView, id);
      if (firstStateText == null) {
        break missingId;
      }

      id = ResourceIdsC.secondStateTextId;
      StateTextView secondStateText = ViewBindings.findChildViewById(rootView, id);
      if (secondStateText == null) {
        break missingId;
      }

      id = ResourceIdsC.thirdStateTextId;
      StateTextView thirdStateText = ViewBindings.findChildViewById(rootView, id);
      if (thirdStateText == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned views; the root is cast here, so a root
      // that is not a FrameLayout throws ClassCastException at the end rather than the
      // missing-view message.
      return new EchoDialogRecomLiveRoomCenterNewBinding((FrameLayout) rootView, firstImage,
          frameLayout, avatarView, cardView, constraintLayout, secondImage, thirdImage, fourthImage,
          fifthImage, sixthImage, seventhImage, firstLayout, secondLayout, thirdLayout, firstSvgView,
          secondSvgView, firstText, secondText, thirdText, fourthText, fifthText, firstStateText,
          secondStateText, thirdStateText);
    }
    // If the first fourteen views exist but firstSvgViewId does not, id equals firstSvgViewId on
    // arrival, the message names that resource, and the nine lookups after it are skipped; an id
    // unknown to the resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
