/*
 * Binds the upgrade dialog layout to typed final fields: images, containers for level and benefit
 * content, text views, a state text view and a family level view. inflate builds the tree from the
 * layout resource and hands the root to bind. bind casts the root, resolves nine descendants by id
 * in a fixed order, and either constructs the binding or throws, naming the first id without a
 * view. Once built, the binding only holds references, and getRoot returns the same root each
 * time.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.family.view.FamilyLevelView;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * When built through bind, rootView and contentLayout are the same object, because bind passes the
 * root for both.
 */
public final class FamilyDialogUpgradeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final LinearLayout levelLayout;

  @NonNull
  public final LinearLayout benefitLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView memberCountText;

  @NonNull
  public final StateTextView upgradeButton;

  @NonNull
  public final FamilyLevelView levelView;

  public FamilyDialogUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView badgeImage,
      @NonNull ShapeableImageView avatarImage, @NonNull LinearLayout levelLayout,
      @NonNull LinearLayout benefitLayout, @NonNull TextView nameText, @NonNull TextView idText,
      @NonNull TextView memberCountText, @NonNull StateTextView upgradeButton,
      @NonNull FamilyLevelView levelView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.badgeImage = badgeImage;
    this.avatarImage = avatarImage;
    this.levelLayout = levelLayout;
    this.benefitLayout = benefitLayout;
    this.nameText = nameText;
    this.idText = idText;
    this.memberCountText = memberCountText;
    this.upgradeButton = upgradeButton;
    this.levelView = levelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyDialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params that suit it, while the
    // call still returns the root itself for bind.
    View root = inflater.inflate(ResourceIds2.family_dialog_upgrade, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyDialogUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root doubles as the content layout. Casting it before the lookups makes a root of
      // another type fail with ClassCastException, not the missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // dialog_image and dialog_state_text are ids that other bindings in this package also look
      // up. Here they back badgeImage and upgradeButton.
      id = DranoLorApiConstants.dialog_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.upgrade_avatar;
      // findChildViewById is generic, and its result type is taken from the variable. If the view
      // under this id is not a ShapeableImageView, the assignment fails with ClassCastException
      // instead of the missing-view path.
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // levelLayout and benefitLayout are looked up as LinearLayout. A different container type
      // under either id fails at this assignment.
      id = DranoLorApiConstants.upgrade_level_layout;
      LinearLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.upgrade_benefit_layout;
      LinearLayout benefitLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.upgrade_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.upgrade_id;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.upgrade_member_count;
      TextView memberCountText = ViewBindings.findChildViewById(rootView, id);
      if (memberCountText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dialog_state_text;
      StateTextView upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      // This lookup comes last. If only the level view is missing, the eight views found before it
      // are discarded and the whole bind fails.
      id = DranoLorApiConstants.upgrade_level_view;
      FamilyLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups succeed, so every argument is non-null, as
      // the annotations require.
      return new FamilyDialogUpgradeBinding((ConstraintLayout) rootView, contentLayout, badgeImage,
          avatarImage, levelLayout, benefitLayout, nameText, idText, memberCountText, upgradeButton,
          levelView);
    }
    // id still holds the value from the failed step. The message names that resource in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
