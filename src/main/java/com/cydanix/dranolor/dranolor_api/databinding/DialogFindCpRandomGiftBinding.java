/*
 * Binds a dialog layout whose top view is a FrameLayout to typed view references, under two sets
 * of names. inflate builds the tree from ResourceIds2.dialogFindCpRandomGiftLayout and passes the
 * root to bind. bind takes frameOne from the root itself and finds eight children by
 * DranoLorApiConstants ids. The constructor stores them and then copies each one into a second,
 * alias field, so both names reach one view. A missing child makes bind throw with the name of the
 * first absent id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public final class DialogFindCpRandomGiftBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Same object as root: bind casts rootView for both.
   */
  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final UiKitSVGAImageView svgaImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView actionText;

  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final UiKitSVGAImageView svgaGiftBox;
  /**
   * viewGiftBox copies frameOne, and bind takes frameOne from the root itself, so viewGiftBox,
   * frameOne and root all refer to one view.
   */
  public final FrameLayout viewGiftBox;
  public final FrameLayout btnSend;
  public final TextView tvTips;
  public final TextView tvSendText;
  public final TextView tvPrice;
  public final ImageView ivFreeTag;
  public final ImageView ivAvatar;
  public final ImageView ivClose;

  /**
   * Only the ten primary views are parameters; the nine alias fields are derived from them below,
   * not passed in.
   */
  public DialogFindCpRandomGiftBinding(@NonNull FrameLayout root, @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull ImageView imageThree, @NonNull UiKitSVGAImageView svgaImage,
      @NonNull TextView titleText, @NonNull TextView contentText, @NonNull TextView actionText) {
    this.root = root;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.svgaImage = svgaImage;
    this.titleText = titleText;
    this.contentText = contentText;
    this.actionText = actionText;
    // Each alias copies a field assigned above, so these lines must stay after the primary
    // assignments. The pairs are: svgaImage to svgaGiftBox, frameTwo to btnSend, titleText to
    // tvTips, contentText to tvSendText, actionText to tvPrice, and the three images to ivFreeTag,
    // ivAvatar and ivClose.
    this.svgaGiftBox = this.svgaImage;
    this.viewGiftBox = this.frameOne;
    this.btnSend = this.frameTwo;
    this.tvTips = this.titleText;
    this.tvSendText = this.contentText;
    this.tvPrice = this.actionText;
    this.ivFreeTag = this.imageOne;
    this.ivAvatar = this.imageTwo;
    this.ivClose = this.imageThree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates without attaching so the returned view is the layout's top view, then adds it to
   * parent only on request.
   */
  @NonNull
  public static DialogFindCpRandomGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.dialogFindCpRandomGiftLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindCpRandomGiftBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, and a null breaks out of this block, so the
    // code below reports the first missing one. Example: if svgaImageId is not in the tree, id
    // equals svgaImageId at the break, and the three text lookups are skipped.
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException here, before any id is checked.
      FrameLayout frameOne = (FrameLayout) rootView;

      id = DranoLorApiConstants.frameTwoId;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.imageOneId;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.imageTwoId;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.imageThreeId;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = DranoLorApiConstants.svgaImageId;
      UiKitSVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.randomTitleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.contentTextId;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.actionTextId;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Reached only when all eight child lookups succeeded; root and frameOne are passed the same
      // view.
      return new DialogFindCpRandomGiftBinding((FrameLayout) rootView, frameOne, frameTwo, imageOne,
          imageTwo, imageThree, svgaImage, titleText, contentText, actionText);
    }
    // Turns the numeric id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
