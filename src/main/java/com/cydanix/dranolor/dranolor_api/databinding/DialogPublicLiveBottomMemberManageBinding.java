/*
 * Keeps typed references to the member-management bottom dialog's image and four text views.
 * inflate creates the view tree from its layout resource and hands the root to bind. bind looks up
 * each child by id and either builds the binding or throws naming the first missing child.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

/**
 * DialogPublicLiveBottomMemberManage binding.
 */
public final class DialogPublicLiveBottomMemberManageBinding implements ViewBinding {
  /**
   * bind casts its argument to StateConstraintLayout, so the layout root must be of that class.
   */
  @NonNull
  public final StateConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * textView1 to textView3 come from member_manage_text_1 to member_manage_text_3.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Found by bottom_dialog_text, not a member_manage id.
   */
  @NonNull
  public final TextView textView4;

  public DialogPublicLiveBottomMemberManageBinding(@NonNull StateConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublicLiveBottomMemberManageBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so after a break the exception names that view; e.g. missing
    // member_manage_text_2 stops the search there and is named in the message.
    int id;
    missingId: {
      id = DranoLorApiConstants.member_manage_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {break missingId;}

      id = DranoLorApiConstants.member_manage_text_1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {break missingId;}

      id = DranoLorApiConstants.member_manage_text_2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {break missingId;}

      id = DranoLorApiConstants.member_manage_text_3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {break missingId;}

      id = DranoLorApiConstants.bottom_dialog_text;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {break missingId;}

      // Reached only once all five children were found.
      return new DialogPublicLiveBottomMemberManageBinding((StateConstraintLayout) rootView, imageView,
          textView1, textView2, textView3, textView4);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static DialogPublicLiveBottomMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root while parent gives it layout parameters.
    View root = inflater.inflate(ResourceIds2.dialog_public_live_bottom_member_manage, parent, false);
    // parent is dereferenced here, so true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
