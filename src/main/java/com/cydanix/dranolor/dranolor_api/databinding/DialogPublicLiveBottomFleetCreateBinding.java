/*
 * Binds a fleet-creation sheet layout: three divider views, a name input, three images, five
 * layout containers, seven TextViews and a create button, all under a StateConstraintLayout root.
 * inflate builds ResourceIds2.dialog_public_live_bottom_fleet_create and hands its root to bind.
 * bind resolves twenty child IDs in declaration order and throws at the first one missing, naming
 * its ID. The constructor stores each view and then fills seven alias fields that reuse views
 * already stored, so a screen can reach the same widget under either name.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class DialogPublicLiveBottomFleetCreateBinding implements ViewBinding {
  /**
   * The root's type is StateConstraintLayout, so getRoot returns that type and bind's cast needs
   * the inflated root to be one.
   */
  @NonNull
  public final StateConstraintLayout rootView;

  /**
   * The three dividers are typed as plain View, so any view class carrying these IDs satisfies the
   * lookup.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView arrowImage;

  /**
   * contentLayout has the same class as the root but is a separate child, found by its own ID.
   */
  @NonNull
  public final StateConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final ConstraintLayout typeLayout;

  @NonNull
  public final ConstraintLayout settingLayout;

  @NonNull
  public final ConstraintLayout optionLayout;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView typeLabel;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView settingLabel;

  @NonNull
  public final TextView settingText;

  @NonNull
  public final StateTextView createButton;

  @NonNull
  public final TextView messageText;

  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final EditText inputEdit;
  public final ImageView clearIcon;
  public final StateTextView submitButton;
  public final TextView hintText;
  public final TextView subtitleText;
  public final ImageView helpIcon;
  public final TextView labelTwo;

  public DialogPublicLiveBottomFleetCreateBinding(@NonNull StateConstraintLayout rootView,
      @NonNull View dividerTop, @NonNull View dividerMiddle, @NonNull View dividerBottom,
      @NonNull EditText nameInput, @NonNull ImageView closeIcon,
      @NonNull ImageView iconImage, @NonNull ImageView arrowImage,
      @NonNull StateConstraintLayout contentLayout,
      @NonNull ConstraintLayout nameLayout, @NonNull ConstraintLayout typeLayout,
      @NonNull ConstraintLayout settingLayout, @NonNull ConstraintLayout optionLayout,
      @NonNull TextView nameLabel, @NonNull TextView countText, @NonNull TextView typeLabel,
      @NonNull TextView typeText, @NonNull TextView settingLabel, @NonNull TextView settingText,
      @NonNull StateTextView createButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.nameInput = nameInput;
    this.closeIcon = closeIcon;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.contentLayout = contentLayout;
    this.nameLayout = nameLayout;
    this.typeLayout = typeLayout;
    this.settingLayout = settingLayout;
    this.optionLayout = optionLayout;
    this.nameLabel = nameLabel;
    this.countText = countText;
    this.typeLabel = typeLabel;
    this.typeText = typeText;
    this.settingLabel = settingLabel;
    this.settingText = settingText;
    this.createButton = createButton;
    this.messageText = messageText;
    // Each alias copies a field assigned above, so these lines must come after those assignments.
    // inputEdit is nameInput, clearIcon is iconImage, submitButton is createButton, hintText is
    // countText, subtitleText is typeText, helpIcon is arrowImage and labelTwo is settingText.
    this.inputEdit = this.nameInput;
    this.clearIcon = this.iconImage;
    this.submitButton = this.createButton;
    this.hintText = this.countText;
    this.subtitleText = this.typeText;
    this.helpIcon = this.arrowImage;
    // Because an alias and its source are one object, a change made through labelTwo, such as new
    // text, shows in settingText, and the reverse.
    this.labelTwo = this.settingText;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    // Returns the stored root, typed as StateConstraintLayout through this covariant override of
    // ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static DialogPublicLiveBottomFleetCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the sheet's root instead of parent, and
    // bind needs that root for its cast and lookups.
    View root = inflater.inflate(ResourceIds2.dialog_public_live_bottom_fleet_create, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublicLiveBottomFleetCreateBinding bind(@NonNull View rootView) {
    int id;
    // All twenty lookups run in field order inside this block. Any null result breaks out at once,
    // so the remaining lookups are never tried and id stays at the failed one.
    missingId: {
      id = DranoLorApiConstants.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dividerMiddle;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // The result is assigned to EditText, so a view of another class under this ID fails with a
      // cast error here rather than a missing-view message.
      id = DranoLorApiConstants.nameInput;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = DranoLorApiConstants.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.contentLayout;
      StateConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.nameLayout;
      ConstraintLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.typeLayout;
      ConstraintLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.settingLayout;
      ConstraintLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.optionLayout;
      ConstraintLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = DranoLorApiConstants.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.typeLabel;
      TextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      id = DranoLorApiConstants.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.settingLabel;
      TextView settingLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingLabel == null) {
        break missingId;
      }

      id = DranoLorApiConstants.settingText;
      TextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.createButton;
      StateTextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The twenty-one arguments go in constructor order. Several share a type, such as the seven
      // TextViews and the four ConstraintLayouts, so a transposed pair compiles yet binds the
      // wrong view, and through the aliases the wrong alias too.
      return new DialogPublicLiveBottomFleetCreateBinding((StateConstraintLayout) rootView,
          dividerTop, dividerMiddle, dividerBottom, nameInput, closeIcon, iconImage, arrowImage,
          contentLayout, nameLayout, typeLayout, settingLayout, optionLayout, nameLabel, countText,
          typeLabel, typeText, settingLabel, settingText, createButton, messageText);
    }
    // For example, if all views through settingText exist but createButton is missing, id equals
    // DranoLorApiConstants.createButton and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
