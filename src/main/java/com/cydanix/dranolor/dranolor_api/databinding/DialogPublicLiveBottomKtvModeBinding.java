/*
 * Keeps typed references to the eleven views of the KTV mode bottom dialog so callers change
 * icons, rows and text through fields. inflate builds the view tree from its layout resource and
 * passes the root to bind. bind resolves each child by id in field order and hands the results to
 * the constructor, or throws with the first id that had no view. The binding holds these final
 * references for as long as the caller keeps it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

/**
 * DialogPublicLiveBottomKtvMode binding.
 */
public final class DialogPublicLiveBottomKtvModeBinding implements ViewBinding {
  /**
   * bind casts its argument to StateLinearLayout, so a root of another class fails with
   * ClassCastException once every child is found.
   */
  @NonNull
  public final StateLinearLayout rootView;

  /**
   * imageView1 to imageView4 come from ktv_mode_image_1 to ktv_mode_image_4.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  /**
   * layout1, layout2, layout4 and layout5 come from the matching ktv_mode_layout ids.
   */
  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  /**
   * Found by bottom_common_layout, not by a ktv_mode_layout id, so this field's id is shared with
   * other bottom dialogs.
   */
  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout layout5;

  /**
   * Found by bottom_common_text.
   */
  @NonNull
  public final TextView textView;

  public DialogPublicLiveBottomKtvModeBinding(@NonNull StateLinearLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layout3, @NonNull LinearLayout layout4, @NonNull LinearLayout layout5,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.textView = textView;
  }

  @Override
  @NonNull
  public StateLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublicLiveBottomKtvModeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the failing id; e.g.
    // with ktv_mode_layout_2 absent, the message names ktv_mode_layout_2 and the remaining lookups
    // are skipped.
    int id;
    missingId: {
      id = DranoLorApiConstants.ktv_mode_image_1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {break missingId;}

      id = DranoLorApiConstants.ktv_mode_image_2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {break missingId;}

      id = DranoLorApiConstants.ktv_mode_image_3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {break missingId;}

      id = DranoLorApiConstants.ktv_mode_image_4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {break missingId;}

      id = DranoLorApiConstants.ktv_mode_layout_1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {break missingId;}

      id = DranoLorApiConstants.ktv_mode_layout_2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {break missingId;}

      id = DranoLorApiConstants.bottom_common_layout;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {break missingId;}

      id = DranoLorApiConstants.ktv_mode_layout_4;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {break missingId;}

      id = DranoLorApiConstants.ktv_mode_layout_5;
      LinearLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {break missingId;}

      id = DranoLorApiConstants.bottom_common_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {break missingId;}

      // Reached only when every lookup returned a view, so no @NonNull field is null.
      return new DialogPublicLiveBottomKtvModeBinding((StateLinearLayout) rootView, imageView1,
          imageView2, imageView3, imageView4, layout1, layout2, layout3, layout4, layout5, textView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static DialogPublicLiveBottomKtvModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root, not parent, while parent still supplies layout
    // parameters.
    View root = inflater.inflate(ResourceIds2.dialog_public_live_bottom_ktv_mode, parent, false);
    // parent is dereferenced when attaching, so true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
