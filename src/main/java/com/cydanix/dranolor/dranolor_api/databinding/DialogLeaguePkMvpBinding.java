/*
 * Binds a dialog layout with an avatar, an image and four text views to final fields. `inflate`
 * builds `ResourceIds2.dialogLeaguePkMvpLayout` and passes its root to `bind`. `bind` looks up
 * each child in a fixed order and throws at the first one that is absent. Five of the six child
 * ids are the same constants the first-kill dialog binding uses; only `firstText` has its own id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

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

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitAvatarView;

public final class DialogLeaguePkMvpBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by `getRoot`.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  public DialogLeaguePkMvpBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatarView, @NonNull ImageView imageView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imageView = imageView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the parent can still supply layout parameters, then adds the
   * root when asked; `parent` must be non-null whenever `attachToParent` is true.
   */
  @NonNull
  public static DialogLeaguePkMvpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.dialogLeaguePkMvpLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups in field order; a null result breaks out of the labeled block with `id` left at
   * that view's id, so only the first missing view is reported. The root is cast to
   * `ConstraintLayout` only at the end.
   */
  @NonNull
  public static DialogLeaguePkMvpBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Avatar, image and the last three texts are found by `firstKill*` constants, so this layout
      // must declare views with those same ids.
      id = DranoLorApiConstants.firstKillAvatarId;
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.firstKillImageId;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Only this lookup uses an id of its own; swapping it for the first-kill id would bind a
      // different view if both layouts share one.
      id = DranoLorApiConstants.mvpFirstTextId;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.firstKillSecondTextId;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.firstKillThirdTextId;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.firstKillFourthTextId;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new DialogLeaguePkMvpBinding((ConstraintLayout) rootView, avatarView, imageView,
          firstText, secondText, thirdText, fourthText);
    }
    // Turns the numeric id into its resource name for the message; `getResourceName` throws
    // `NotFoundException` instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
