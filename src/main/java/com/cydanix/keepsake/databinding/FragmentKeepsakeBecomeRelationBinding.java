/*
 * Gives typed access to the views of one inflated layout: a LinearLayout root plus fourteen
 * children, namely three images, two inner layouts, a divider, a title bar and seven text views.
 * The static bind method looks up each child under the given root in a fixed order. It builds the
 * object only when every lookup succeeds, and the constructor just stores the references. If any
 * child is missing, bind throws instead of returning, so a binding obtained from bind never holds
 * a null view.
 */
package com.cydanix.keepsake.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.keepsake.ViewIds;
import com.daltavia.core.uikit.view.UiKitTitleBar;

public final class FragmentKeepsakeBecomeRelationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivLeftAvatar;

  @NonNull
  public final ImageView ivRightAvatar;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final LinearLayout layoutBecome;

  @NonNull
  public final LinearLayout layoutBindAction;

  @NonNull
  public final View dividerView;

  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTip;

  public FragmentKeepsakeBecomeRelationBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView ivLeftAvatar, @NonNull ImageView ivRightAvatar,
      @NonNull ImageView ivHeart, @NonNull LinearLayout layoutBecome,
      @NonNull LinearLayout layoutBindAction, @NonNull View dividerView,
      @NonNull UiKitTitleBar titleBar, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle,
      @NonNull TextView tvName, @NonNull TextView tvDate, @NonNull TextView tvDays,
      @NonNull TextView tvConfirm, @NonNull TextView tvTip) {
    this.rootLayout = rootLayout;
    this.ivLeftAvatar = ivLeftAvatar;
    this.ivRightAvatar = ivRightAvatar;
    this.ivHeart = ivHeart;
    this.layoutBecome = layoutBecome;
    this.layoutBindAction = layoutBindAction;
    this.dividerView = dividerView;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvName = tvName;
    this.tvDate = tvDate;
    this.tvDays = tvDays;
    this.tvConfirm = tvConfirm;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that bind received, not a copy or a wrapper.
    return rootLayout;
  }

  /**
   * The argument must be the LinearLayout root of this layout. ViewBindings.findChildViewById
   * searches the root's children and their descendants but not the root itself, and the final cast
   * throws ClassCastException if the root is any other type.
   */
  @NonNull
  public static FragmentKeepsakeBecomeRelationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one exit: break skips the constructor and falls
    // to the error path with id still holding the lookup that failed. For example, if both avatars
    // are found but ivHeart is not, id equals ViewIds.ivHeart when control leaves the block.
    missingId: {
      id = ViewIds.ivLeftAvatar;
      ImageView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatar == null) {
        break missingId;
      }

      id = ViewIds.ivRightAvatar;
      ImageView ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatar == null) {
        break missingId;
      }

      id = ViewIds.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = ViewIds.layoutBecome;
      LinearLayout layoutBecome = ViewBindings.findChildViewById(rootView, id);
      if (layoutBecome == null) {
        break missingId;
      }

      id = ViewIds.layoutBindAction;
      LinearLayout layoutBindAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutBindAction == null) {
        break missingId;
      }

      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = ViewIds.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, so every field of the new
      // binding refers to a real view.
      return new FragmentKeepsakeBecomeRelationBinding((LinearLayout) rootView, ivLeftAvatar,
          ivRightAvatar, ivHeart, layoutBecome, layoutBindAction, dividerView, titleBar, tvTitle,
          tvSubtitle, tvName, tvDate, tvDays, tvConfirm, tvTip);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and it
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception rather than as a partly filled binding, so callers
    // need no null checks on the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
