/*
 * Binds an inflated item view to 17 child views found by resource ID, and exposes each one as a
 * final, non-null field. bind looks the children up one at a time in a fixed order and stops at
 * the first one that is absent. When that happens it throws a NullPointerException naming the
 * missing resource. When every lookup succeeds, it casts the root to ConstraintLayout and passes
 * all references to the constructor. getRoot then returns that same root.
 */
package com.cydanix.member.api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bigpicture.ResIdsMain;

/**
 * Each field holds one child reference, set once by the constructor and never reassigned.
 */
public final class ItemFacilitateRelationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final ImageView ivIcon4;

  @NonNull
  public final ImageView ivIcon5;

  @NonNull
  public final ImageView ivIcon6;

  @NonNull
  public final ImageView ivIcon7;

  @NonNull
  public final ImageView ivIcon8;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvCount;

  /**
   * Stores the references as given, with no lookups or checks; bind is the path that checks every
   * view exists before calling this.
   */
  public ItemFacilitateRelationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout frameTop,
      @NonNull FrameLayout frameBottom, @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2,
      @NonNull ImageView ivIcon3, @NonNull ImageView ivIcon4, @NonNull ImageView ivIcon5,
      @NonNull ImageView ivIcon6, @NonNull ImageView ivIcon7, @NonNull ImageView ivIcon8,
      @NonNull LinearLayout llContainer, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle,
      @NonNull TextView tvContent, @NonNull TextView tvLabel, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.frameTop = frameTop;
    this.frameBottom = frameBottom;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.ivIcon5 = ivIcon5;
    this.ivIcon6 = ivIcon6;
    this.ivIcon7 = ivIcon7;
    this.ivIcon8 = ivIcon8;
    this.llContainer = llContainer;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvContent = tvContent;
    this.tvLabel = tvLabel;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFacilitateRelationBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the ID of
    // the lookup that failed; the error message is built from that ID.
    int id;
    // Every path through this block ends in either the return or a break to the error path below.
    missingId: {
      id = ResIdsMain.resId34;
      // findChildViewById searches under rootView and returns null when no view has the ID; the
      // result type is inferred from the assignment, so a view of another class here would fail
      // with ClassCastException.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResIdsMain.resId2;
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = ResIdsMain.resId112;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = ResIdsMain.resId8;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = ResIdsMain.resId22;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      // For example, if this lookup returns null, id still holds ResIdsMain.resId26 when the break
      // runs, so the exception names that resource and the later lookups never run.
      id = ResIdsMain.resId26;
      ImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = ResIdsMain.resId133;
      ImageView ivIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon4 == null) {
        break missingId;
      }

      id = ResIdsMain.resId90;
      ImageView ivIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon5 == null) {
        break missingId;
      }

      id = ResIdsMain.resId132;
      ImageView ivIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon6 == null) {
        break missingId;
      }

      id = ResIdsMain.resId29;
      ImageView ivIcon7 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon7 == null) {
        break missingId;
      }

      id = ResIdsMain.resId106;
      ImageView ivIcon8 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon8 == null) {
        break missingId;
      }

      id = ResIdsMain.resId27;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = ResIdsMain.resId142;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResIdsMain.resId121;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ResIdsMain.resId143;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ResIdsMain.resId101;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = ResIdsMain.resId94;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ItemFacilitateRelationBinding((ConstraintLayout) rootView, contentLayout,
          frameTop, frameBottom, ivIcon1, ivIcon2, ivIcon3, ivIcon4, ivIcon5, ivIcon6, ivIcon7,
          ivIcon8, llContainer, tvTitle, tvSubtitle, tvContent, tvLabel, tvCount);
    }
    // getResourceName turns the failing ID into its full resource name, and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
