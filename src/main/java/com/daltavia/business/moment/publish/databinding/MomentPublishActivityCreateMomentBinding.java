/*
 * Gives typed access to the twenty-two views of an inflated layout, plus one optional view,
 * through fields filled in by bind. inflate builds the tree from its layout resource and passes
 * the root to bind, and bind can also be called on a tree built elsewhere. bind uses the root
 * itself as both root and coordinatorRoot, then looks up twenty required child views in a fixed
 * order and stops with a NullPointerException at the first absent one. After the binding is
 * constructed, bind separately looks up layoutVisibleType, which may stay null without failing the
 * bind.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.moment.publish.ui.view.MomentInputView;
import com.daltavia.business.moment.publish.ui.view.MomentPublishGuideView;
import com.daltavia.core.uikit.emoji.view.UiKitEmojiconEditText;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitPromptBubbleView;

import app.generated.LibraryResourceIds;
import app.generated.ResourceIdTable;

public final class MomentPublishActivityCreateMomentBinding implements ViewBinding {
  /**
   * The root view passed to bind; coordinatorRoot refers to the same object, so either field
   * reaches the top-level CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final UiKitPromptBubbleView promptBubble;

  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final UiKitEmojiconEditText emojiEditText;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView sendImage;

  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final MomentInputView inputView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final MomentPublishGuideView guideView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View bottomView;

  /**
   * The visible-type row (its title is R.id.tv_publish_title, its icon R.id.iv_publish_visible);
   * null where the layout has none.
   */
  @Nullable
  public View layoutVisibleType;

  /**
   * Stores each reference as given, with no checks; layoutVisibleType is not a parameter and stays
   * null unless bind sets it afterwards.
   */
  public MomentPublishActivityCreateMomentBinding(@NonNull CoordinatorLayout root,
      @NonNull UiKitPromptBubbleView promptBubble, @NonNull CoordinatorLayout coordinatorRoot,
      @NonNull UiKitEmojiconEditText emojiEditText, @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo, @NonNull FrameLayout frameThree, @NonNull ImageView backImage,
      @NonNull ImageView sendImage, @NonNull ImageView cameraImage, @NonNull CardView cardContainer,
      @NonNull LinearLayout linearContainer, @NonNull UiKitLoadingView loadingView,
      @NonNull MomentInputView inputView, @NonNull ImageView closeImage,
      @NonNull Button submitButton, @NonNull MomentPublishGuideView guideView,
      @NonNull View shadowView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView hintText, @NonNull View bottomView) {
    this.root = root;
    this.promptBubble = promptBubble;
    this.coordinatorRoot = coordinatorRoot;
    this.emojiEditText = emojiEditText;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.backImage = backImage;
    this.sendImage = sendImage;
    this.cameraImage = cameraImage;
    this.cardContainer = cardContainer;
    this.linearContainer = linearContainer;
    this.loadingView = loadingView;
    this.inputView = inputView;
    this.closeImage = closeImage;
    this.submitButton = submitButton;
    this.guideView = guideView;
    this.shadowView = shadowView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.hintText = hintText;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is then used to add the
   * inflated root.
   */
  @NonNull
  public static MomentPublishActivityCreateMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets LayoutInflater derive layout params from it
    // while keeping the returned view the layout's own root for bind.
    View root = inflater.inflate(LibraryResourceIds.momentPublishActivityCreateMomentLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout, since it is cast to one twice; required lookups use
   * ViewBindings.findChildViewById, which searches only beneath rootView.
   */
  @NonNull
  public static MomentPublishActivityCreateMomentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with the id that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is set before each one, so the error names the
      // first missing view; for example, if only the Button is absent, the thirteen lookups before
      // it succeed and the break leaves id at ResourceIdTable.submitButtonId.
      id = ResourceIdTable.promptBubbleId;
      UiKitPromptBubbleView promptBubble = ViewBindings.findChildViewById(rootView, id);
      if (promptBubble == null) {
        break missingId;
      }

      // The root is used as coordinatorRoot without a lookup, so this field and root are the same
      // object; if rootView is not a CoordinatorLayout, this cast throws ClassCastException before
      // any further lookup.
      CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

      id = ResourceIdTable.emojiEditTextId;
      UiKitEmojiconEditText emojiEditText = ViewBindings.findChildViewById(rootView, id);
      if (emojiEditText == null) {
        break missingId;
      }

      id = ResourceIdTable.frameOneId;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = ResourceIdTable.frameTwoId;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = ResourceIdTable.frameThreeId;
      FrameLayout frameThree = ViewBindings.findChildViewById(rootView, id);
      if (frameThree == null) {
        break missingId;
      }

      id = ResourceIdTable.backImageId;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ResourceIdTable.sendImageId;
      ImageView sendImage = ViewBindings.findChildViewById(rootView, id);
      if (sendImage == null) {
        break missingId;
      }

      id = ResourceIdTable.cameraImageId;
      ImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      id = ResourceIdTable.cardContainerId;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = ResourceIdTable.linearContainerId;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = ResourceIdTable.loadingViewId;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIdTable.inputViewId;
      MomentInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      // The close image in this layout is found by ResourceIdTable.publishCloseImageId, not by the
      // closeImageId used by the other bindings in this package.
      id = ResourceIdTable.publishCloseImageId;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = ResourceIdTable.submitButtonId;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIdTable.guideViewId;
      MomentPublishGuideView guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = ResourceIdTable.shadowViewId;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = ResourceIdTable.contentLayoutId;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.publishTitleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIdTable.hintTextId;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = ResourceIdTable.bottomViewId;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // Construction comes before the optional lookup because layoutVisibleType is not a
      // constructor parameter and can only be set on the finished instance.
      MomentPublishActivityCreateMomentBinding binding = new MomentPublishActivityCreateMomentBinding((CoordinatorLayout) rootView,
          promptBubble, coordinatorRoot, emojiEditText, frameOne, frameTwo, frameThree, backImage,
          sendImage, cameraImage, cardContainer, linearContainer, loadingView, inputView,
          closeImage, submitButton, guideView, shadowView, contentLayout, titleText, hintTextView,
          bottomView);
      // View.findViewById also matches rootView itself and returns null when nothing matches, so a
      // layout without this row still binds with the field left null; this id comes from a
      // separate R class, not from ResourceIdTable.
      binding.layoutVisibleType = rootView.findViewById(com.fennevik.R.id.layout_visible_type);
      return binding;
    }
    // The numeric id of the failed lookup becomes its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
