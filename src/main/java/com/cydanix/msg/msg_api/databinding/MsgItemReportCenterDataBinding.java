/*
 * Holds typed references to a report item view rooted at a RelativeLayout: an image and a checked
 * text, with the root stored again as container. inflate creates the view from its layout resource
 * and passes it to bind. bind resolves each child by id and either returns an instance or throws a
 * NullPointerException naming the missing id.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class MsgItemReportCenterDataBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CheckedTextView checkedText;

  public MsgItemReportCenterDataBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull RelativeLayout container, @NonNull CheckedTextView checkedText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.container = container;
    this.checkedText = checkedText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemReportCenterDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses parent only for layout parameters, and the view is
    // added by hand below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(LayoutIds.reportCenterDataLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemReportCenterDataBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves the failing id for the message
    // built after the block.
    missingId: {
      id = ResourceIds.reportDataImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The container field is the root cast again, so a root that is not a RelativeLayout fails
      // here with ClassCastException before the checked text is looked up.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ResourceIds.reportDataCheckedText;
      CheckedTextView checkedText = ViewBindings.findChildViewById(rootView, id);
      if (checkedText == null) {
        break missingId;
      }

      return new MsgItemReportCenterDataBinding((RelativeLayout) rootView, imageView, container,
          checkedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
