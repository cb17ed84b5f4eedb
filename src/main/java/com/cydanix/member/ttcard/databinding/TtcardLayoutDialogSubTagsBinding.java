/*
 * Holds typed references to the views of the sub-tags dialog layout: a LinearLayout root with an
 * icon, a tag RecyclerView, and title, subtitle and confirm texts. It looks these up with the same
 * IdRes2 ids as the first-level dialog binding, so both layouts must define all five. inflate
 * passes the new root to bind, which returns an instance only when every lookup succeeds.
 */
package com.cydanix.member.ttcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes2;
import res.LayoutRes2;

public final class TtcardLayoutDialogSubTagsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  /**
   * The list of tags shown in the dialog, found by IdRes2.tagListId.
   */
  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView confirmView;

  /**
   * Keeps the references as passed; no lookup or null check happens here.
   */
  public TtcardLayoutDialogSubTagsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconView, @NonNull RecyclerView tagList, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView confirmView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.tagList = tagList;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.confirmView = confirmView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtcardLayoutDialogSubTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout's own root. If
    // attachToParent is true, parent must not be null, or addView fails with a
    // NullPointerException.
    View root = inflater.inflate(LayoutRes2.dialogSubTagsLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtcardLayoutDialogSubTagsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails it still names the id that failed.
    int id;
    // A null lookup leaves this block through break, which skips construction and goes on to the
    // throw.
    missingId: {
      id = IdRes2.iconId;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = IdRes2.tagListId;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = IdRes2.titleId;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = IdRes2.subtitleId;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = IdRes2.confirmId;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      // A ClassCastException results here if the layout's root is not a LinearLayout.
      return new TtcardLayoutDialogSubTagsBinding((LinearLayout) rootView, iconView, tagList,
          titleView, subtitleView, confirmView);
    }
    // The message carries the resource name of the missing id, such as the confirm view's id when
    // only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
