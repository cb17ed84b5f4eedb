/*
 * Binds the views of the create-PK layout to typed fields. inflate builds the tree from
 * ResourceIds2.fragment_create_pk and passes it to bind. bind looks up nineteen required children
 * by DranoLorApiConstants ids, casts the root to ConstraintLayout and calls the constructor. The
 * constructor then looks up seven more views by com.fennevik.R.id ids. Those seven are not checked
 * and stay null when the layout lacks them, so bind guarantees only the first group.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.daltavia.core.uikit.view.UikitCircleView;

public final class FragmentCreatePkBinding implements ViewBinding {
  /**
   * The same object bind received as view, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarView1;

  @NonNull
  public final ImageView avatarView2;

  @NonNull
  public final ImageView badgeView1;

  @NonNull
  public final ImageView badgeView2;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView pkView;

  @NonNull
  public final LinearLayout leftToolLayout;

  @NonNull
  public final LinearLayout rightToolLayout;

  @NonNull
  public final TextView pkResultView;

  @NonNull
  public final TextView pkTipView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvFamilyName1;

  @NonNull
  public final TextView tvFamilyName2;

  @NonNull
  public final TextView tvFamilyPkStatus;

  @NonNull
  public final UikitCircleView leftCircle;

  @NonNull
  public final UikitCircleView rightCircle;

  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final ImageView rightBadgeImage;
  public final ImageView leftAvatarImage;
  public final TextView rightNameText;
  public final ImageView rightAvatarImage;
  public final ImageView vsImage;
  public final TextView rightScoreText;
  public final TextView leftScoreText;

  /**
   * Unlike the other bindings, this constructor does lookups of its own: after storing its
   * arguments, it searches rootView for the seven extra views, so a directly built instance also
   * gets them when they are present.
   */
  public FragmentCreatePkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarView1,
      @NonNull ImageView avatarView2, @NonNull ImageView badgeView1, @NonNull ImageView badgeView2,
      @NonNull ImageView closeImage, @NonNull ImageView ivBottom, @NonNull ImageView ivTop,
      @NonNull ImageView pkView, @NonNull LinearLayout leftToolLayout,
      @NonNull LinearLayout rightToolLayout, @NonNull TextView pkResultView,
      @NonNull TextView pkTipView, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TextView tvFamilyName1, @NonNull TextView tvFamilyName2,
      @NonNull TextView tvFamilyPkStatus, @NonNull UikitCircleView leftCircle,
      @NonNull UikitCircleView rightCircle) {
    this.rootView = rootView;
    this.avatarView1 = avatarView1;
    this.avatarView2 = avatarView2;
    this.badgeView1 = badgeView1;
    this.badgeView2 = badgeView2;
    this.closeImage = closeImage;
    this.ivBottom = ivBottom;
    this.ivTop = ivTop;
    this.pkView = pkView;
    this.leftToolLayout = leftToolLayout;
    this.rightToolLayout = rightToolLayout;
    this.pkResultView = pkResultView;
    this.pkTipView = pkTipView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.tvFamilyName1 = tvFamilyName1;
    this.tvFamilyName2 = tvFamilyName2;
    this.tvFamilyPkStatus = tvFamilyPkStatus;
    this.leftCircle = leftCircle;
    this.rightCircle = rightCircle;
    // findChildViewById searches only the descendants of rootView and returns null when no view
    // has the id, so a layout without this view leaves the field null instead of throwing. A view
    // of another class with this id would throw ClassCastException at the assignment.
    this.rightBadgeImage = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.right_badge_image);
    this.leftAvatarImage = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.left_avatar_image);
    this.rightNameText = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.right_name_text);
    this.rightAvatarImage = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.right_avatar_image);
    this.vsImage = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.vs_image);
    this.rightScoreText = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.right_score_text);
    this.leftScoreText = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.left_score_text);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePkBinding bind(@NonNull View view) {
    // Holds the id of the lookup in progress so that, after a break, the exception can name the
    // missing view.
    int id;
    // Lookups run in the listed order and the first missing one ends the block; for example, with
    // both badgeView2 and rightCircle absent, only badgeView2 is reported.
    missingId: {
      id = DranoLorApiConstants.avatarView1;
      ImageView avatarView1 = ViewBindings.findChildViewById(view, id);
      if (avatarView1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.avatarView2;
      ImageView avatarView2 = ViewBindings.findChildViewById(view, id);
      if (avatarView2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.badgeView1;
      ImageView badgeView1 = ViewBindings.findChildViewById(view, id);
      if (badgeView1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.badgeView2;
      ImageView badgeView2 = ViewBindings.findChildViewById(view, id);
      if (badgeView2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(view, id);
      if (closeImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.ivBottom;
      ImageView ivBottom = ViewBindings.findChildViewById(view, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = DranoLorApiConstants.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(view, id);
      if (ivTop == null) {
        break missingId;
      }

      id = DranoLorApiConstants.pkView;
      ImageView pkView = ViewBindings.findChildViewById(view, id);
      if (pkView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.leftToolLayout;
      LinearLayout leftToolLayout = ViewBindings.findChildViewById(view, id);
      if (leftToolLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rightToolLayout;
      LinearLayout rightToolLayout = ViewBindings.findChildViewById(view, id);
      if (rightToolLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.pkResultView;
      TextView pkResultView = ViewBindings.findChildViewById(view, id);
      if (pkResultView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.pkTipView;
      TextView pkTipView = ViewBindings.findChildViewById(view, id);
      if (pkTipView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleText;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tvFamilyName1;
      TextView tvFamilyName1 = ViewBindings.findChildViewById(view, id);
      if (tvFamilyName1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tvFamilyName2;
      TextView tvFamilyName2 = ViewBindings.findChildViewById(view, id);
      if (tvFamilyName2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tvFamilyPkStatus;
      TextView tvFamilyPkStatus = ViewBindings.findChildViewById(view, id);
      if (tvFamilyPkStatus == null) {
        break missingId;
      }

      id = DranoLorApiConstants.leftCircle;
      UikitCircleView leftCircle = ViewBindings.findChildViewById(view, id);
      if (leftCircle == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rightCircle;
      UikitCircleView rightCircle = ViewBindings.findChildViewById(view, id);
      if (rightCircle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all nineteen lookups pass, so a root of
      // another type passes them and then throws ClassCastException here.
      return new FragmentCreatePkBinding((ConstraintLayout) view, avatarView1, avatarView2,
          badgeView1, badgeView2, closeImage, ivBottom, ivTop, pkView, leftToolLayout,
          rightToolLayout, pkResultView, pkTipView, subtitleText, titleText, tvFamilyName1,
          tvFamilyName2, tvFamilyPkStatus, leftCircle, rightCircle);
    }
    // Reached only through a break; id still holds the failed lookup, which getResourceName turns
    // into a readable resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentCreatePkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply only layout parameters, so bind receives the
    // new root itself.
    View root = inflater.inflate(ResourceIds2.fragment_create_pk, parent, false);
    // A true flag needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the root stays added to parent
    // while the exception propagates.
    return bind(root);
  }
}
