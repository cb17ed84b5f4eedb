/*
 * Holds direct references to the eight views of one inflated detail layout, so callers do not
 * repeat id lookups. An instance comes from inflate, which inflates the layout and hands its root
 * to bind, or from bind on a root that is already inflated. bind resolves the seven child views in
 * a fixed order and throws at the first one that is absent, so any instance it returns has every
 * field set. All fields are final and public, rootView included.
 */
package com.cydanix.member.ttcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.ttcard.R;

/**
 * Binding for the detail dialog layout (tt_card_dialog_detail): the views TtCardDetailDialog reads.
 */
public final class TtCardDialogDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final View viewBgColor;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvSaying;

  @NonNull
  public final FrameLayout flEmptyTags;

  @NonNull
  public final LinearLayout llEmptyTags;

  @NonNull
  public final RecyclerView rvTags;

  /**
   * Stores the views as given, without checks; only the bind path guarantees that none is null.
   */
  public TtCardDialogDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg, @NonNull View viewBgColor, @NonNull ImageView ivType, @NonNull TextView tvSaying, @NonNull FrameLayout flEmptyTags, @NonNull LinearLayout llEmptyTags, @NonNull RecyclerView rvTags) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.viewBgColor = viewBgColor;
    this.ivType = ivType;
    this.tvSaying = tvSaying;
    this.flEmptyTags = flEmptyTags;
    this.llEmptyTags = llEmptyTags;
    this.rvTags = rvTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtCardDialogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and the root is added afterwards, so the inflater returns
    // the layout root itself and not the parent. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tt_card_dialog_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtCardDialogDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup fails and breaks out of the
    // block, id names exactly that view. For example, if iv_type is absent, the message names
    // iv_type and the later views are never searched.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.view_bg_color;
      View viewBgColor = ViewBindings.findChildViewById(rootView, id);
      if (viewBgColor == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_saying;
      TextView tvSaying = ViewBindings.findChildViewById(rootView, id);
      if (tvSaying == null) {
        break missingId;
      }

      id = R.id.fl_empty_tags;
      FrameLayout flEmptyTags = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyTags == null) {
        break missingId;
      }

      id = R.id.ll_empty_tags;
      LinearLayout llEmptyTags = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyTags == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new TtCardDialogDetailBinding((ConstraintLayout) rootView, ivBg, viewBgColor, ivType, tvSaying, flEmptyTags, llEmptyTags, rvTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
