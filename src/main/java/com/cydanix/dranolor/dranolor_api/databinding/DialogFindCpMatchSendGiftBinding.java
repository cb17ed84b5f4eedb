/*
 * Binds a dialog layout whose top view is a FrameLayout to typed references for its fifteen child
 * views: images, an option row, a StateLinearLayout, text views and four RadioButtons. inflate
 * builds the tree from ResourceIds2.dialogFindCpMatchSendGiftLayout and passes the root to bind.
 * bind resolves every child by an id from DranoLorApiConstants, in field order, and hands the
 * results to the constructor. The fields are final and set once, so the returned binding is a
 * fixed snapshot of that one view tree. A missing child makes bind throw, naming the first absent
 * id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public final class DialogFindCpMatchSendGiftBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; unlike the other fields it is not looked up by id but cast
   * from the view passed to bind.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final StateLinearLayout stateLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView sendText;

  /**
   * The four radio buttons are separate fields, each found under its own id; this binding does not
   * group them or track which one is checked.
   */
  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final RadioButton radioFour;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView tipText;

  /**
   * Keeps the given views as they are; the null checks live in bind, so calling this directly
   * bypasses them.
   */
  public DialogFindCpMatchSendGiftBinding(@NonNull FrameLayout root, @NonNull ImageView bgImage,
      @NonNull ImageView closeImage, @NonNull ImageView giftImage,
      @NonNull LinearLayout optionLayout, @NonNull StateLinearLayout stateLayout,
      @NonNull TextView titleText, @NonNull TextView descText, @NonNull TextView sendText,
      @NonNull RadioButton radioOne, @NonNull RadioButton radioTwo, @NonNull RadioButton radioThree,
      @NonNull RadioButton radioFour, @NonNull TextView priceText, @NonNull TextView countText,
      @NonNull TextView tipText) {
    this.root = root;
    this.bgImage = bgImage;
    this.closeImage = closeImage;
    this.giftImage = giftImage;
    this.optionLayout = optionLayout;
    this.stateLayout = stateLayout;
    this.titleText = titleText;
    this.descText = descText;
    this.sendText = sendText;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.radioFour = radioFour;
    this.priceText = priceText;
    this.countText = countText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFindCpMatchSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's top view instead of parent, while parent
    // still supplies layout params for it.
    View root = inflater.inflate(ResourceIds2.dialogFindCpMatchSendGiftLayout, parent, false);
    // Attachment is optional and done by hand afterwards, so bind works on the same root whether
    // or not it was added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindCpMatchSendGiftBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress; a null result breaks to the code after
    // this block, which reports that id. Example: if radioThree is absent, id is radioThreeId when
    // the break fires, radioFour and later lookups never run, and the message names radioThreeId.
    missingId: {
      id = DranoLorApiConstants.bgImageId;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      // The close button is looked up under matchCloseImageId, not the closeImageId used by the
      // invite dialog binding.
      id = DranoLorApiConstants.matchCloseImageId;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.giftImageId;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.optionLayoutId;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.stateLayoutId;
      StateLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.matchTitleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.descTextId;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // sendText is found under contentTextId, the same constant the other two dialog bindings use
      // for one of their text views.
      id = DranoLorApiConstants.contentTextId;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.radioOneId;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.radioTwoId;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = DranoLorApiConstants.radioThreeId;
      RadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
      if (radioThree == null) {
        break missingId;
      }

      id = DranoLorApiConstants.radioFourId;
      RadioButton radioFour = ViewBindings.findChildViewById(rootView, id);
      if (radioFour == null) {
        break missingId;
      }

      id = DranoLorApiConstants.priceTextId;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.countTextId;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tipTextId;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The root is cast only here, after all fifteen lookups succeed; a root that is not a
      // FrameLayout fails with ClassCastException at this point, not with the missing-view
      // message.
      return new DialogFindCpMatchSendGiftBinding((FrameLayout) rootView, bgImage, closeImage,
          giftImage, optionLayout, stateLayout, titleText, descText, sendText, radioOne, radioTwo,
          radioThree, radioFour, priceText, countText, tipText);
    }
    // Converts the first missing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
