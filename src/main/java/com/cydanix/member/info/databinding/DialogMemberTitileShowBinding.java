/*
 * Holds direct references to the views of LayoutIds.dialogMemberTitileShow: a ConstraintLayout
 * root holding a RecyclerView, a title TextView and a UiKitLoadingView. inflate creates the layout
 * unattached and passes it to bind. bind resolves each child by id in turn and throws on the first
 * one it cannot find.
 */
package com.cydanix.member.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitLoadingView;

import member.LayoutIds;
import member.route.MemberInfoIds;

public final class DialogMemberTitileShowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final UiKitLoadingView loadingView;

  public DialogMemberTitileShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleView,
      @NonNull UiKitLoadingView loadingView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberTitileShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root so bind can cast it. If attachToParent is true
    // and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.dialogMemberTitileShow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberTitileShowBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = MemberInfoIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The title TextView is found under MemberInfoIds.textView, the same id the companion dialog
      // binding uses for its second text.
      id = MemberInfoIds.textView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = MemberInfoIds.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout or a subclass of it; otherwise
      // a ClassCastException is thrown.
      return new DialogMemberTitileShowBinding((ConstraintLayout) rootView, recyclerView, titleView,
          loadingView);
    }
    // The message names the first missing view, in the order recyclerView, textView, loadingView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
