/*
 * Keeps typed references to the eleven views of the interact bottom dialog, so code that wires up
 * its rows and icons reads fields instead of searching by id. inflate creates the view tree from
 * its layout resource and passes the root to bind. bind looks up the ten children one by one and
 * either builds the binding through the constructor or throws naming the first child it could not
 * find. All fields are final and set once.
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
 * DialogPublicLiveBottomInteract binding.
 */
public final class DialogPublicLiveBottomInteractBinding implements ViewBinding {
  /**
   * bind casts the view it is given to StateLinearLayout, so the layout's root must be of that
   * class or binding fails with ClassCastException.
   */
  @NonNull
  public final StateLinearLayout rootView;

  /**
   * imageView1 to imageView4 come from interact_image_1 to interact_image_4 in that order.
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
   * layout1, layout3, layout4 and layout5 come from the matching interact_layout ids.
   */
  @NonNull
  public final LinearLayout layout1;

  /**
   * Found by bottom_common_layout, not by an interact_layout id, so this field shares its id with
   * layouts in other bottom dialogs.
   */
  @NonNull
  public final LinearLayout layout2;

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

  public DialogPublicLiveBottomInteractBinding(@NonNull StateLinearLayout rootView,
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
  public static DialogPublicLiveBottomInteractBinding bind(@NonNull View rootView) {
    // Each step stores its id before searching, so the throw after the block reports the exact
    // child that broke out; if the first three images exist but interact_image_4 does not, the
    // message names interact_image_4 and later children are never searched.
    int id;
    missingId: {
      id = DranoLorApiConstants.interact_image_1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {break missingId;}

      id = DranoLorApiConstants.interact_image_2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {break missingId;}

      id = DranoLorApiConstants.interact_image_3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {break missingId;}

      id = DranoLorApiConstants.interact_image_4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {break missingId;}

      id = DranoLorApiConstants.interact_layout_1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {break missingId;}

      id = DranoLorApiConstants.bottom_common_layout;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {break missingId;}

      id = DranoLorApiConstants.interact_layout_3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {break missingId;}

      id = DranoLorApiConstants.interact_layout_4;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {break missingId;}

      id = DranoLorApiConstants.interact_layout_5;
      LinearLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {break missingId;}

      id = DranoLorApiConstants.bottom_common_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {break missingId;}

      // Runs only after all ten lookups succeeded, so the constructor never receives null.
      return new DialogPublicLiveBottomInteractBinding((StateLinearLayout) rootView, imageView1,
          imageView2, imageView3, imageView4, layout1, layout2, layout3, layout4, layout5, textView);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static DialogPublicLiveBottomInteractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while parent still supplies layout parameters;
    // attaching here would make inflate return parent rather than the new root.
    View root = inflater.inflate(ResourceIds2.dialog_public_live_bottom_interact, parent, false);
    // parent is used here, so passing true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
