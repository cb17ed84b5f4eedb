/*
 * Binds the receive-recommendation layout: a ConstraintLayout root with two rows of text, images
 * and state texts, a list, and eleven extra views for avatars, tips, animation areas and buttons.
 * bind finds the nine required children by id in a fixed order, casts the root to serve as
 * contentLayout, and looks up one more image. It then builds the instance and fills the extra
 * fields with requireView. The first missing id stops the process with a NullPointerException
 * naming that resource, and a root that is not a ConstraintLayout fails with ClassCastException at
 * the cast.
 */
package com.daltavia.feature.moment.friend.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

import resources2.WidgetRes;

public final class MomentLayoutReceiveRecommendBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final StateTextView firstStateText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final StateTextView secondStateText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView secondImage;

  // Views the adapter/screen reads that the bound layout lacked; bound after the constructor.
  @NonNull
  public android.view.View animateArea0;
  /**
   * The eleven fields from here down are not final; the constructor never touches them, and bind
   * assigns each one from a receive_recommend id.
   */
  @NonNull
  public android.widget.ImageView ivMiddleAvatar;
  @NonNull
  public android.widget.ImageView ivTargetAvatar;
  /**
   * Separate from recyclerView: this one is resolved from receive_recommend_rv_common_friend,
   * while recyclerView comes from WidgetRes.recyclerView.
   */
  @NonNull
  public androidx.recyclerview.widget.RecyclerView rvCommonFriend;
  @NonNull
  public android.widget.TextView tvFriendListTip;
  @NonNull
  public android.widget.TextView tvTips;
  @NonNull
  public android.widget.TextView tvTargetName;
  @NonNull
  public android.view.View animateChild1;
  @NonNull
  public android.view.View animateChild2;
  @NonNull
  public android.view.View btnUnlike;
  /**
   * Typed as TextView, so the view behind receive_recommend_btn_apply must be a TextView or a
   * subclass; otherwise requireView's result fails its cast at this assignment.
   */
  @NonNull
  public android.widget.TextView btnApply;

  /**
   * Assigns the twelve final fields as passed; bind supplies the root for both rootView and
   * contentLayout.
   */
  public MomentLayoutReceiveRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView firstText,
      @NonNull ImageView firstImage, @NonNull StateTextView firstStateText,
      @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull StateTextView secondStateText, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView secondImage) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.firstImage = firstImage;
    this.firstStateText = firstStateText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.secondStateText = secondStateText;
    this.contentLayout = contentLayout;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // When built by bind, this is the same view as contentLayout.
    return rootView;
  }

  @NonNull
  public static MomentLayoutReceiveRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and only the first missing id is reported even when several are
      // absent.
      id = WidgetRes.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = WidgetRes.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = WidgetRes.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = WidgetRes.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = WidgetRes.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = WidgetRes.first_state_text;
      // findChildViewById is generic, so a view with this id but of another class fails here with
      // ClassCastException rather than the missing-view error.
      StateTextView firstStateText = ViewBindings.findChildViewById(rootView, id);
      if (firstStateText == null) {
        break missingId;
      }

      id = WidgetRes.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = WidgetRes.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = WidgetRes.second_state_text;
      StateTextView secondStateText = ViewBindings.findChildViewById(rootView, id);
      if (secondStateText == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a child, so it holds the same object as rootView.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // secondImage is read from the icon_image id.
      id = WidgetRes.icon_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      MomentLayoutReceiveRecommendBinding binding = new MomentLayoutReceiveRecommendBinding((ConstraintLayout) rootView, firstLayout,
          secondLayout, recyclerView, firstText, firstImage, firstStateText, secondText, thirdText,
          secondStateText, contentLayout, secondImage);
      // Extra views are resolved only after construction succeeds; a failure in this sequence
      // throws before the binding is returned.
      binding.animateArea0 = requireView(rootView, com.fennevik.R.id.receive_recommend_animate_area_0);
      binding.ivMiddleAvatar = requireView(rootView, com.fennevik.R.id.receive_recommend_iv_middle_avatar);
      binding.ivTargetAvatar = requireView(rootView, com.fennevik.R.id.receive_recommend_iv_target_avatar);
      binding.rvCommonFriend = requireView(rootView, com.fennevik.R.id.receive_recommend_rv_common_friend);
      binding.tvFriendListTip = requireView(rootView, com.fennevik.R.id.receive_recommend_tv_friend_list_tip);
      binding.tvTips = requireView(rootView, com.fennevik.R.id.receive_recommend_tv_tips);
      binding.tvTargetName = requireView(rootView, com.fennevik.R.id.receive_recommend_tv_target_name);
      binding.animateChild1 = requireView(rootView, com.fennevik.R.id.receive_recommend_animate_child_1);
      binding.animateChild2 = requireView(rootView, com.fennevik.R.id.receive_recommend_animate_child_2);
      binding.btnUnlike = requireView(rootView, com.fennevik.R.id.receive_recommend_btn_unlike);
      // Last lookup; once it passes, every field of the returned binding is non-null.
      binding.btnApply = requireView(rootView, com.fennevik.R.id.receive_recommend_btn_apply);
      return binding;
    }
    // id still holds the last value assigned before the break, so the message names the child that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  /** The view under rootView with this id; a missing one throws as bind does. */
  @NonNull
  private static <T extends android.view.View> T requireView(@NonNull android.view.View rootView, int id) {
    T view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
