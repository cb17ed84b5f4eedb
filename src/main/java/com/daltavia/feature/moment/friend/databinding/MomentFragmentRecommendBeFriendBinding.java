/*
 * Abstract data-binding holder for the recommend and become-friend screen. It keeps a reference to
 * each view a subclass finds in the inflated layout. Included layouts are exposed as their own
 * binding objects: receive recommend, become friend and two select items. Plain views are held by
 * their widget types. The constructor fixes the final fields; the non-final View fields are
 * assigned later.
 */
package com.daltavia.feature.moment.friend.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.view.WaveTextView;

public abstract class MomentFragmentRecommendBeFriendBinding extends ViewDataBinding {
  /**
   * This is a nested binding rather than a View, so callers reach the included layout's children
   * through its own fields.
   */
  @NonNull
  public final MomentLayoutReceiveRecommendBinding receiveRecommendLayout;

  @NonNull
  public final MomentLayoutBecomeFriendBinding becomeFriendLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RelativeLayout imageView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView iv900;

  /**
   * The first and second select items share one binding type, and each wraps its own included
   * view.
   */
  @NonNull
  public final MomentItemRecommendFriendSelectBinding firstSelectLayout;

  @NonNull
  public final MomentItemRecommendFriendSelectBinding secondSelectLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final View view;

  @NonNull
  public final WaveTextView waveTextView;

  // The card screen's own views (like/dislike buttons, card list area, titles); the Impl binds
  // them after the constructor.
  @NonNull
  public View btnLike;

  @NonNull
  public View btnDislike;

  @NonNull
  public View btnSelectAfter;

  @NonNull
  public View animateArea4;

  @NonNull
  public TextView tvArea4Title;

  @NonNull
  public View rvBgView;

  @NonNull
  public View rvRl;

  /**
   * Each argument is stored unchanged in the field of the same name; the caller decides which view
   * goes into which slot.
   */
  public MomentFragmentRecommendBeFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MomentLayoutReceiveRecommendBinding receiveRecommendLayout,
      MomentLayoutBecomeFriendBinding becomeFriendLayout, ConstraintLayout constraintLayout,
      RelativeLayout imageView, ImageView iv, ImageView iv900,
      MomentItemRecommendFriendSelectBinding firstSelectLayout,
      MomentItemRecommendFriendSelectBinding secondSelectLayout, RecyclerView recyclerView,
      RelativeLayout relativeLayout, TextView firstTextView, TextView secondTextView, View view,
      WaveTextView waveTextView) {
    // ViewDataBinding's constructor runs first, with the component, root and local field count,
    // before any field of this class is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.receiveRecommendLayout = receiveRecommendLayout;
    this.becomeFriendLayout = becomeFriendLayout;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.iv = iv;
    this.iv900 = iv900;
    this.firstSelectLayout = firstSelectLayout;
    this.secondSelectLayout = secondSelectLayout;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.view = view;
    this.waveTextView = waveTextView;
  }
}
