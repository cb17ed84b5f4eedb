/*
 * Gives typed access to the FrameLayout root and 26 child views of the layout named by
 * ResourceIds2.public_live_cp_pk_info_view. inflate creates that tree and delegates to bind. bind
 * resolves each child id from DranoLorApiConstants in a fixed order and constructs the binding
 * only once all 26 are found; otherwise it throws, naming the first absent id. The constructor
 * just copies references into final fields, so a binding keeps the same views for its whole life
 * and holds no other state.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.view.CpPkProgressView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public final class PublicLiveCpPkInfoViewBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the view it receives; getRoot returns this same
   * object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView leftAvatar;

  @NonNull
  public final ImageView rightAvatar;

  @NonNull
  public final ImageView leftFrame;

  @NonNull
  public final ImageView rightFrame;

  @NonNull
  public final ImageView leftCrown;

  @NonNull
  public final ImageView rightCrown;

  @NonNull
  public final ImageView leftBadge;

  @NonNull
  public final ImageView rightBadge;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * Declared with the StateLinearLayout type from the uikit library, so the view carrying
   * left_layout must be that class or a subclass.
   */
  @NonNull
  public final StateLinearLayout leftLayout;

  @NonNull
  public final StateLinearLayout rightLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ConstraintLayout leftPanel;

  @NonNull
  public final ConstraintLayout rightPanel;

  @NonNull
  public final ConstraintLayout bottomPanel;

  /**
   * Custom view type from this package; bind needs the tree to hold this class or a subclass at
   * progress_view.
   */
  @NonNull
  public final CpPkProgressView progressView;

  @NonNull
  public final TextView leftName;

  @NonNull
  public final TextView rightName;

  @NonNull
  public final TextView leftScore;

  @NonNull
  public final TextView rightScore;

  @NonNull
  public final TextView leftTimer;

  @NonNull
  public final TextView rightTimer;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final TextView bottomText;

  public PublicLiveCpPkInfoViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView leftAvatar, @NonNull ImageView rightAvatar, @NonNull ImageView leftFrame,
      @NonNull ImageView rightFrame, @NonNull ImageView leftCrown, @NonNull ImageView rightCrown,
      @NonNull ImageView leftBadge, @NonNull ImageView rightBadge, @NonNull ImageView centerIcon,
      @NonNull ConstraintLayout infoLayout, @NonNull StateLinearLayout leftLayout,
      @NonNull StateLinearLayout rightLayout, @NonNull LinearLayout bottomLayout,
      @NonNull ConstraintLayout leftPanel, @NonNull ConstraintLayout rightPanel,
      @NonNull ConstraintLayout bottomPanel, @NonNull CpPkProgressView progressView,
      @NonNull TextView leftName, @NonNull TextView rightName, @NonNull TextView leftScore,
      @NonNull TextView rightScore, @NonNull TextView leftTimer, @NonNull TextView rightTimer,
      @NonNull TextView leftTitle, @NonNull TextView rightTitle, @NonNull TextView bottomText) {
    this.rootView = rootView;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.leftCrown = leftCrown;
    this.rightCrown = rightCrown;
    this.leftBadge = leftBadge;
    this.rightBadge = rightBadge;
    this.centerIcon = centerIcon;
    this.infoLayout = infoLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.bottomLayout = bottomLayout;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.bottomPanel = bottomPanel;
    this.progressView = progressView;
    this.leftName = leftName;
    this.rightName = rightName;
    this.leftScore = leftScore;
    this.rightScore = rightScore;
    this.leftTimer = leftTimer;
    this.rightTimer = rightTimer;
    this.leftTitle = leftTitle;
    this.rightTitle = rightTitle;
    this.bottomText = bottomText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows the View return type that ViewBinding declares to the FrameLayout root.
    return rootView;
  }

  @NonNull
  public static PublicLiveCpPkInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params. With attachToParent true,
    // the root is then added at the end of parent's children, which requires a non-null parent.
    View root = inflater.inflate(ResourceIds2.public_live_cp_pk_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both factory paths end in bind, so a freshly inflated tree is validated exactly like one
    // bound later.
    return bind(root);
  }

  @NonNull
  public static PublicLiveCpPkInfoViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = DranoLorApiConstants.left_avatar;
      // findChildViewById returns a generic type. A view found with the right id but the wrong
      // class therefore fails on this assignment with ClassCastException, not with the
      // missing-view error.
      ImageView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.right_avatar;
      ImageView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.left_frame;
      ImageView leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = DranoLorApiConstants.right_frame;
      ImageView rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = DranoLorApiConstants.left_crown;
      ImageView leftCrown = ViewBindings.findChildViewById(rootView, id);
      if (leftCrown == null) {
        break missingId;
      }

      id = DranoLorApiConstants.right_crown;
      ImageView rightCrown = ViewBindings.findChildViewById(rootView, id);
      if (rightCrown == null) {
        break missingId;
      }

      id = DranoLorApiConstants.left_badge;
      ImageView leftBadge = ViewBindings.findChildViewById(rootView, id);
      if (leftBadge == null) {
        break missingId;
      }

      id = DranoLorApiConstants.right_badge;
      ImageView rightBadge = ViewBindings.findChildViewById(rootView, id);
      if (rightBadge == null) {
        break missingId;
      }

      id = DranoLorApiConstants.center_icon;
      ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      // ConstraintLayout, LinearLayout and custom-type lookups work the same way; each variable's
      // declared type is the only check on the found view's class.
      id = DranoLorApiConstants.info_layout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.left_layout;
      // Checks run in declaration order: if both left_layout and right_layout were absent, the
      // loop exits at left_layout and the message names it.
      StateLinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.right_layout;
      StateLinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.left_panel;
      ConstraintLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = DranoLorApiConstants.right_panel;
      ConstraintLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = DranoLorApiConstants.bottom_panel;
      ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = DranoLorApiConstants.progress_view;
      CpPkProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.left_name;
      TextView leftName = ViewBindings.findChildViewById(rootView, id);
      if (leftName == null) {
        break missingId;
      }

      id = DranoLorApiConstants.right_name;
      TextView rightName = ViewBindings.findChildViewById(rootView, id);
      if (rightName == null) {
        break missingId;
      }

      id = DranoLorApiConstants.left_score;
      TextView leftScore = ViewBindings.findChildViewById(rootView, id);
      if (leftScore == null) {
        break missingId;
      }

      id = DranoLorApiConstants.right_score;
      TextView rightScore = ViewBindings.findChildViewById(rootView, id);
      if (rightScore == null) {
        break missingId;
      }

      id = DranoLorApiConstants.left_timer;
      TextView leftTimer = ViewBindings.findChildViewById(rootView, id);
      if (leftTimer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.right_timer;
      TextView rightTimer = ViewBindings.findChildViewById(rootView, id);
      if (rightTimer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.left_title;
      TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = DranoLorApiConstants.right_title;
      TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = DranoLorApiConstants.bottom_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeed. The root cast runs after the child checks, so a
      // tree with a missing child and a non-FrameLayout root reports the missing child.
      return new PublicLiveCpPkInfoViewBinding((FrameLayout) rootView, leftAvatar, rightAvatar,
          leftFrame, rightFrame, leftCrown, rightCrown, leftBadge, rightBadge, centerIcon,
          infoLayout, leftLayout, rightLayout, bottomLayout, leftPanel, rightPanel, bottomPanel,
          progressView, leftName, rightName, leftScore, rightScore, leftTimer, rightTimer,
          leftTitle, rightTitle, bottomText);
    }
    // getResourceName turns the stored numeric id into its full resource name for the message; an
    // id unknown to these Resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
