/*
 * Builds a typed holder for one inflated layout. inflate creates the view tree from
 * LayoutIds.msgFragmentCommonUseTextEdit and passes its root to bind. bind looks up four required
 * children and stores them, with the root, in final fields. A missing child, or a root that is not
 * a ConstraintLayout, stops bind with an exception instead of returning a partly filled holder.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitTitleBar;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class MsgFragmentCommonUseTextEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final TextView textView;

  public MsgFragmentCommonUseTextEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull UiKitLoadingView loadingView,
      @NonNull UiKitTitleBar titleBar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.editText = editText;
    this.loadingView = loadingView;
    this.titleBar = titleBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgFragmentCommonUseTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so the parent supplies layout params for
    // root without adding it yet; it is added below only when asked.
    View root = inflater.inflate(LayoutIds.msgFragmentCommonUseTextEdit, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFragmentCommonUseTextEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = ResourceIds.commonUseEditText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ResourceIds.commonUseLoadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.commonUseTitleBar;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ResourceIds.commonUseTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new MsgFragmentCommonUseTextEditBinding((ConstraintLayout) rootView, editText,
          loadingView, titleBar, textView);
    }
    // This is reached only through a break, so id holds the id of the first child that was not
    // found, and getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
