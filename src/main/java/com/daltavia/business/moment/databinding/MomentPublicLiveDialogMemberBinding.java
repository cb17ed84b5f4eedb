/*
 * Wraps a layout whose root is a RelativeLayout holding a frame, an image and a text view, and
 * exposes each one as a typed final field. inflate builds the view tree from its layout resource
 * and hands the root to bind. bind looks up each required child by resource ID in a fixed order
 * and returns a binding only when all three are found; otherwise it throws, so no partly filled
 * binding is created.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MomentPublicLiveDialogMemberBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public MomentPublicLiveDialogMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.textView = textView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPublicLiveDialogMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching. The addView below does the attaching, so a true flag with a null parent fails
    // there.
    View root = inflater.inflate(LayoutIds.publicLiveDialogMemberLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPublicLiveDialogMemberBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being tried, so breaking out of this block leaves the code below able
    // to name the first child that is missing in lookup order.
    missingId: {
      id = ResourceIds.liveMemberFrame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ResourceIds.liveMemberImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.textLabel;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast comes only after all three children are found; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new MomentPublicLiveDialogMemberBinding((RelativeLayout) rootView, frameLayout,
          imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
