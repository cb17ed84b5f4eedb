/*
 * Binds a dialog layout with a mic avatar, four images, an info container and five text views to
 * final fields. `inflate` builds `ResourceIds2.dialogMemberPlayGameInfoLayout` and passes the root
 * to `bind`. `bind` looks up each child by a `DranoLorApiConstants` id, in a fixed order, and
 * throws naming the first that is absent. The fields are set once and never reassigned, so a
 * binding always reflects the views found at creation.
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
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMicAvatarView;

public final class DialogMemberPlayGameInfoBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by `getRoot`.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PublicLiveMicAvatarView micAvatarView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  /**
   * Container found by its own id; the binding keeps no link between it and the text views, so
   * which texts sit inside it is decided by the layout alone.
   */
  @NonNull
  public final LinearLayout infoLayout;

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

  public DialogMemberPlayGameInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PublicLiveMicAvatarView micAvatarView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull LinearLayout infoLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText) {
    this.rootView = rootView;
    this.micAvatarView = micAvatarView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.infoLayout = infoLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the parent can still supply layout parameters, then adds the
   * root by hand when asked; `parent` must be non-null if `attachToParent` is true.
   */
  @NonNull
  public static DialogMemberPlayGameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.dialogMemberPlayGameInfoLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child throws from here, so callers get either a binding with every view or an
    // exception.
    return bind(root);
  }

  /**
   * Runs eleven lookups: avatar, four images, the info layout, then five texts. The first null
   * breaks out of the labeled block with `id` left at that view's id. For example, if both the
   * container and the second text are absent, only the container's id is reported.
   */
  @NonNull
  public static DialogMemberPlayGameInfoBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // `id` is set before each lookup so that, after a break, it still names the view that was
      // not found.
      id = DranoLorApiConstants.playGameMicAvatarId;
      PublicLiveMicAvatarView micAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (micAvatarView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.playGameFirstImageId;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.playGameSecondImageId;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.playGameThirdImageId;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.playGameFourthImageId;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.playGameInfoLayoutId;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.playGameFirstTextId;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.playGameSecondTextId;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // `thirdText` is found by `firstKillFourthTextId`, the constant the first-kill and MVP
      // bindings use for their `fourthText`, so this layout must declare a view with that id for
      // binding to succeed.
      id = DranoLorApiConstants.firstKillFourthTextId;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.playGameFourthTextId;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.playGameFifthTextId;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; the root is cast here, so a root
      // that is not a `ConstraintLayout` fails only after every child was found.
      return new DialogMemberPlayGameInfoBinding((ConstraintLayout) rootView, micAvatarView,
          firstImage, secondImage, thirdImage, fourthImage, infoLayout, firstText, secondText,
          thirdText, fourthText, fifthText);
    }
    // Turns the numeric id into its resource name for the message; `getResourceName` throws
    // `NotFoundException` instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
