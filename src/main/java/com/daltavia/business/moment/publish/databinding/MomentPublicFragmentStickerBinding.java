/*
 * Binds a RelativeLayout root that combines a ScrollEditText, a UiKitBlurView, five ImageViews,
 * three LinearLayouts, a UiKitLoadingView, a divider View and three TextViews, with the root also
 * exposed as contentLayout. inflate builds the tree from its layout resource and calls bind. bind
 * runs fifteen child lookups one after another inside a single labeled block, and any absent child
 * ends the block and raises an exception naming it. A binding returned by bind therefore holds
 * seventeen non-null fields, with rootView and contentLayout being the same object.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.moment.publish.ui.publish.view.ScrollEditText;
import com.daltavia.core.uikit.view.UiKitBlurView;
import com.daltavia.core.uikit.view.UiKitLoadingView;

import app.generated.LibraryResourceIds;
import app.generated.ResourceIdTable;

public final class MomentPublicFragmentStickerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ScrollEditText editText;

  @NonNull
  public final UiKitBlurView blurView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final UiKitLoadingView loadingView;

  /**
   * Refers to the same object as rootView. bind does not search for a separate content view.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Typed as a plain View, so any view class carrying the divider ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * The constructor stores whatever it is given without checks. Only bind enforces the all-found
   * rule, so direct callers must supply every view themselves.
   */
  public MomentPublicFragmentStickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollEditText editText, @NonNull UiKitBlurView blurView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull ImageView fifthImage,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull UiKitLoadingView loadingView,
      @NonNull RelativeLayout contentLayout, @NonNull View divider, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.editText = editText;
    this.blurView = blurView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPublicFragmentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater pick layout params for that parent. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(LibraryResourceIds.moment_public_fragment_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPublicFragmentStickerBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks here decides which ID is reported when several are missing, because only
    // the first absent one in this sequence is named.
    missingId: {
      id = ResourceIdTable.edit_text;
      ScrollEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ResourceIdTable.blur_view;
      UiKitBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      // first_image and fifth_image are also looked up by MomentPublicEmojiItemBinding. Each
      // binding searches only below its own root, so the shared IDs do not clash.
      id = ResourceIdTable.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ResourceIdTable.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ResourceIdTable.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = ResourceIdTable.fourth_image;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = ResourceIdTable.fifth_image;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = ResourceIdTable.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.third_layout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = ResourceIdTable.loading_view;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // This step needs no lookup, because contentLayout is a cast of the root and cannot trigger
      // the missing-ID path. A root that is not a RelativeLayout throws ClassCastException here,
      // after eleven lookups have already run.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = ResourceIdTable.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIdTable.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIdTable.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ResourceIdTable.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, and both casts yield the same
      // object.
      return new MomentPublicFragmentStickerBinding((RelativeLayout) rootView, editText, blurView,
          firstImage, secondImage, thirdImage, fourthImage, fifthImage, firstLayout, secondLayout,
          thirdLayout, loadingView, contentLayout, divider, firstText, secondText, thirdText);
    }
    // For example, if every view but second_text is present, thirteen lookups succeed and id is
    // left at second_text. third_text is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
