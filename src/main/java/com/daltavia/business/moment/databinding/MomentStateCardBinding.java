/*
 * Binds a card layout whose root is a FrameLayout holding header, comment and footer views, a
 * content container, a text view and two plain views. inflate builds the tree and forwards the
 * root to bind. bind looks up seven children in a fixed order and throws on the first one that is
 * absent. The root is exposed twice, as rootView and as frameLayout, so both fields refer to the
 * same FrameLayout.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.moment.view.CustomLinearLayout;
import com.daltavia.business.moment.view.MomentCardCommentView;
import com.daltavia.business.moment.view.MomentCardFooterView;
import com.daltavia.business.moment.view.MomentStateCardHeaderView;

public final class MomentStateCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MomentCardCommentView commentView;

  @NonNull
  public final MomentCardFooterView footerView;

  @NonNull
  public final MomentStateCardHeaderView headerView;

  /**
   * findChildViewById returns a generic type, so a view of another class under cardContentLayout
   * fails with ClassCastException at its assignment in bind.
   */
  @NonNull
  public final CustomLinearLayout contentLayout;

  /**
   * This is not a child lookup. bind fills it with the root itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * topView and bottomView are typed as plain View, so any widget class under their IDs passes the
   * lookup.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View bottomView;

  public MomentStateCardBinding(@NonNull FrameLayout rootView,
      @NonNull MomentCardCommentView commentView, @NonNull MomentCardFooterView footerView,
      @NonNull MomentStateCardHeaderView headerView, @NonNull CustomLinearLayout contentLayout,
      @NonNull FrameLayout frameLayout, @NonNull View topView, @NonNull TextView textView,
      @NonNull View bottomView) {
    this.rootView = rootView;
    this.commentView = commentView;
    this.footerView = footerView;
    this.headerView = headerView;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.topView = topView;
    this.textView = textView;
    this.bottomView = bottomView;
  }

  @NonNull
  public static MomentStateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The manual addView does that, and it requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.stateCardLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentStateCardBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in this order: comment, footer, header, content, top, text, bottom. id
    // keeps the one being tried, so the error reports the earliest missing child.
    missingId: {
      id = ResourceIds.cardCommentView;
      MomentCardCommentView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = ResourceIds.cardFooterView;
      MomentCardFooterView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = ResourceIds.cardHeaderView;
      MomentStateCardHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ResourceIds.cardContentLayout;
      CustomLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This cast runs only once the first four children are found. A root that is not a
      // FrameLayout throws ClassCastException here, before the top, text and bottom lookups.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = ResourceIds.cardTopView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = ResourceIds.cardText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ResourceIds.cardBottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // rootView and frameLayout both receive the same cast root.
      return new MomentStateCardBinding((FrameLayout) rootView, commentView, footerView, headerView,
          contentLayout, frameLayout, topView, textView, bottomView);
    }
    // For example, if only cardText is absent, the break leaves id at ResourceIds.cardText and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
