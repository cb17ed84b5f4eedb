/*
 * Wraps the inflated edit-list item layout, whose root is a RelativeLayout holding two ImageView
 * children, so callers reach those children through fields instead of repeated id lookups. Both
 * inflate overloads inflate the layout unattached, optionally add it to the parent, and then hand
 * the root to bind. bind resolves each child by id, and the first missing one aborts with a
 * NullPointerException naming it.
 */
package com.yalantis.ucrop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.R;

public final class UcropPictureGfAdapterEditListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivPhoto;

  private UcropPictureGfAdapterEditListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDot, @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcropPictureGfAdapterEditListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes have no parent to resolve against and
    // are dropped by LayoutInflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcropPictureGfAdapterEditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.ucrop_picture_gf_adapter_edit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcropPictureGfAdapterEditListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first miss, reports the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_dot;
      // ViewBindings.findChildViewById returns null when the id is absent, which ends the block and reports
      // this id.
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The cast requires the given view to be a RelativeLayout, or a ClassCastException is
      // thrown.
      return new UcropPictureGfAdapterEditListBinding((RelativeLayout) rootView, ivDot, ivPhoto);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
