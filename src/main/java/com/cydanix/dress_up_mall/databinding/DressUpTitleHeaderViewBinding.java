/*
 * Gives typed access to the views of a title header that is already inflated. There is no inflate
 * method, so a caller passes the header's root to bind, as DressUpTitleRecyclerFragmentBinding
 * does with its header child. bind checks the avatar, detail icon, title and description children
 * in that order and throws naming the first one absent; getRoot returns the header root.
 */
package com.cydanix.dress_up_mall.databinding;

import resources.ViewIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.UikitGradientTextView;

public final class DressUpTitleHeaderViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatar;

  @NonNull
  public final ImageView ivDetail;

  /**
   * Same object as rootView; bind takes it from the root because the child search skips the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final UikitGradientTextView tvTitle;

  @NonNull
  public final TextView tvUseDesc;

  public DressUpTitleHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatar, @NonNull ImageView ivDetail,
      @NonNull ConstraintLayout layoutTitle, @NonNull UikitGradientTextView tvTitle,
      @NonNull TextView tvUseDesc) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivDetail = ivDetail;
    this.layoutTitle = layoutTitle;
    this.tvTitle = tvTitle;
    this.tvUseDesc = tvUseDesc;
  }

  @NonNull
  public static DressUpTitleHeaderViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.avatar;
      UiKitAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.ivDetail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      // The cast has no type check, so the view passed in must be a ConstraintLayout. Otherwise it
      // throws ClassCastException before the remaining children are looked up.
      ConstraintLayout layoutTitle = (ConstraintLayout) rootView;

      id = ViewIds.tvTitle;
      UikitGradientTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tvUseDesc;
      TextView tvUseDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUseDesc == null) {
        break missingId;
      }

      return new DressUpTitleHeaderViewBinding((ConstraintLayout) rootView, avatar, ivDetail,
          layoutTitle, tvTitle, tvUseDesc);
    }
    // id still holds the lookup that failed, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
