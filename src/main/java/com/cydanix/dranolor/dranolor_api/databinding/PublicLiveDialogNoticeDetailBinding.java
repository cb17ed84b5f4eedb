/*
 * Binds the ResourceIds2.public_live_dialog_notice_detail layout: a StateRelativeLayout root
 * holding a container, a text input, a clear image, a MaxHeightScrollView, two StateTextView
 * actions and several TextViews. inflate builds the tree with attach false, optionally adds it to
 * the parent, then delegates to bind. bind finds the eleven children in a fixed order and stops at
 * the first missing one with a NullPointerException naming its id. Several fields are filled from
 * ids with different names, so the field name alone does not tell which layout id backs it.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.view.MaxHeightScrollView;
import com.daltavia.core.uikit.view.stateview.StateRelativeLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * All fields are final and set once; bind is the path that ensures none of them is null.
 */
public final class PublicLiveDialogNoticeDetailBinding implements ViewBinding {
  /**
   * bind casts the root to StateRelativeLayout, so the layout's top element must be that class.
   */
  @NonNull
  public final StateRelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final EditText inputContent;

  /**
   * Filled from image_close, not from an id named after the field.
   */
  @NonNull
  public final ImageView imageClear;

  @NonNull
  public final MaxHeightScrollView scrollContent;

  @NonNull
  public final StateTextView textSubmit;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final StateTextView textCancel;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTip;

  public PublicLiveDialogNoticeDetailBinding(@NonNull StateRelativeLayout rootView,
      @NonNull LinearLayout layoutContainer, @NonNull EditText inputContent,
      @NonNull ImageView imageClear, @NonNull MaxHeightScrollView scrollContent,
      @NonNull StateTextView textSubmit, @NonNull TextView textHint, @NonNull TextView textCount,
      @NonNull TextView textTitle, @NonNull StateTextView textCancel,
      @NonNull TextView textTime, @NonNull TextView textTip) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.inputContent = inputContent;
    this.imageClear = imageClear;
    this.scrollContent = scrollContent;
    this.textSubmit = textSubmit;
    this.textHint = textHint;
    this.textCount = textCount;
    this.textTitle = textTitle;
    this.textCancel = textCancel;
    this.textTime = textTime;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public StateRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static PublicLiveDialogNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.public_live_dialog_notice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogNoticeDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = DranoLorApiConstants.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.input_content;
      EditText inputContent = ViewBindings.findChildViewById(rootView, id);
      if (inputContent == null) {
        break missingId;
      }

      // The clear image is looked up under image_close.
      id = DranoLorApiConstants.image_close;
      ImageView imageClear = ViewBindings.findChildViewById(rootView, id);
      if (imageClear == null) {
        break missingId;
      }

      id = DranoLorApiConstants.scroll_content;
      MaxHeightScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = DranoLorApiConstants.text_submit;
      StateTextView textSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textSubmit == null) {
        break missingId;
      }

      id = DranoLorApiConstants.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      // The count, title and time fields use the text_notice_ ids, while textHint and textTip use
      // plain ids.
      id = DranoLorApiConstants.text_notice_count;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = DranoLorApiConstants.text_notice_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = DranoLorApiConstants.text_cancel;
      StateTextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = DranoLorApiConstants.text_notice_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = DranoLorApiConstants.text_tip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      // Only reached after all eleven lookups succeeded; the root cast to StateRelativeLayout
      // happens here, after the child checks.
      return new PublicLiveDialogNoticeDetailBinding((StateRelativeLayout) rootView, layoutContainer,
          inputContent, imageClear, scrollContent, textSubmit, textHint, textCount, textTitle,
          textCancel, textTime, textTip);
    }
    // id holds the failed lookup, so getResourceName yields that view's resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
