/*
 * Binds the dialog_gift_wall_setting layout, whose root is a LinearLayout, to fifteen required
 * child views: six texts, three images, two plain views and four nested layouts. inflate inflates
 * without attaching, optionally adds the root to the given parent, and passes it to bind. bind
 * looks the children up one at a time in field order and stops at the first id not found, turning
 * that id into a resource name for the NullPointerException it throws. Only once all fifteen are
 * found does it cast the root and construct the binding, so a binding returned by bind has every
 * field set.
 */
package com.daltavia.business.gift.api.databinding;

import res.FragmentViewIds;
import res.FragmentLayoutIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGiftWallSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView settingText1;

  @NonNull
  public final TextView settingText2;

  @NonNull
  public final ImageView settingImage1;

  @NonNull
  public final ImageView settingImage2;

  @NonNull
  public final ImageView settingImage3;

  /**
   * Typed as plain View, so whatever view class carries this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View settingView1;

  @NonNull
  public final View settingView2;

  @NonNull
  public final LinearLayout settingLayout1;

  @NonNull
  public final LinearLayout settingLayout2;

  @NonNull
  public final LinearLayout settingLayout3;

  @NonNull
  public final LinearLayout settingLayout4;

  @NonNull
  public final TextView settingText3;

  @NonNull
  public final TextView settingText4;

  @NonNull
  public final TextView settingText5;

  @NonNull
  public final TextView settingText6;

  /**
   * Parameter order follows the lookup order in bind. The constructor only stores the views and
   * checks none of them itself.
   */
  public DialogGiftWallSettingBinding(@NonNull LinearLayout root, @NonNull TextView settingText1,
      @NonNull TextView settingText2, @NonNull ImageView settingImage1, @NonNull ImageView settingImage2,
      @NonNull ImageView settingImage3, @NonNull View settingView1, @NonNull View settingView2,
      @NonNull LinearLayout settingLayout1, @NonNull LinearLayout settingLayout2,
      @NonNull LinearLayout settingLayout3, @NonNull LinearLayout settingLayout4, @NonNull TextView settingText3,
      @NonNull TextView settingText4, @NonNull TextView settingText5, @NonNull TextView settingText6) {
    this.root = root;
    this.settingText1 = settingText1;
    this.settingText2 = settingText2;
    this.settingImage1 = settingImage1;
    this.settingImage2 = settingImage2;
    this.settingImage3 = settingImage3;
    this.settingView1 = settingView1;
    this.settingView2 = settingView2;
    this.settingLayout1 = settingLayout1;
    this.settingLayout2 = settingLayout2;
    this.settingLayout3 = settingLayout3;
    this.settingLayout4 = settingLayout4;
    this.settingText3 = settingText3;
    this.settingText4 = settingText4;
    this.settingText5 = settingText5;
    this.settingText6 = settingText6;
  }

  /**
   * Returns the root field, which bind fills with the inflated or supplied root view itself.
   */
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogGiftWallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that inflate always gets back the layout's own root rather
    // than the parent. Attaching happens by hand below and needs a non-null parent.
    View root = inflater.inflate(FragmentLayoutIds.dialog_gift_wall_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftWallSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if settingImage2 and settingText5 are both absent, the fourth lookup breaks first.
    // id is then settingImage2, and only that name appears in the message.
    missingId: {
      id = FragmentViewIds.settingText1;
      TextView settingText1 = ViewBindings.findChildViewById(rootView, id);
      if (settingText1 == null) {
        break missingId;
      }

      id = FragmentViewIds.settingText2;
      TextView settingText2 = ViewBindings.findChildViewById(rootView, id);
      if (settingText2 == null) {
        break missingId;
      }

      id = FragmentViewIds.settingImage1;
      ImageView settingImage1 = ViewBindings.findChildViewById(rootView, id);
      if (settingImage1 == null) {
        break missingId;
      }

      id = FragmentViewIds.settingImage2;
      ImageView settingImage2 = ViewBindings.findChildViewById(rootView, id);
      if (settingImage2 == null) {
        break missingId;
      }

      id = FragmentViewIds.settingImage3;
      ImageView settingImage3 = ViewBindings.findChildViewById(rootView, id);
      if (settingImage3 == null) {
        break missingId;
      }

      id = FragmentViewIds.settingView1;
      View settingView1 = ViewBindings.findChildViewById(rootView, id);
      if (settingView1 == null) {
        break missingId;
      }

      id = FragmentViewIds.settingView2;
      View settingView2 = ViewBindings.findChildViewById(rootView, id);
      if (settingView2 == null) {
        break missingId;
      }

      id = FragmentViewIds.settingLayout1;
      LinearLayout settingLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout1 == null) {
        break missingId;
      }

      id = FragmentViewIds.settingLayout2;
      LinearLayout settingLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout2 == null) {
        break missingId;
      }

      id = FragmentViewIds.settingLayout3;
      LinearLayout settingLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout3 == null) {
        break missingId;
      }

      id = FragmentViewIds.settingLayout4;
      LinearLayout settingLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout4 == null) {
        break missingId;
      }

      id = FragmentViewIds.settingText3;
      TextView settingText3 = ViewBindings.findChildViewById(rootView, id);
      if (settingText3 == null) {
        break missingId;
      }

      id = FragmentViewIds.settingText4;
      TextView settingText4 = ViewBindings.findChildViewById(rootView, id);
      if (settingText4 == null) {
        break missingId;
      }

      id = FragmentViewIds.settingText5;
      TextView settingText5 = ViewBindings.findChildViewById(rootView, id);
      if (settingText5 == null) {
        break missingId;
      }

      id = FragmentViewIds.settingText6;
      TextView settingText6 = ViewBindings.findChildViewById(rootView, id);
      if (settingText6 == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups pass, so a wrong root type surfaces as a
      // ClassCastException only when no child is missing.
      return new DialogGiftWallSettingBinding((LinearLayout) rootView, settingText1, settingText2, settingImage1,
          settingImage2, settingImage3, settingView1, settingView2, settingLayout1, settingLayout2, settingLayout3,
          settingLayout4, settingText3, settingText4, settingText5, settingText6);
    }
    // Reached only through a break, with id left at the failed lookup; the resulting name is
    // joined onto the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
