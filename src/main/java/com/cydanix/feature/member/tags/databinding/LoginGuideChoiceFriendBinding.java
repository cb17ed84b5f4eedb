/*
 * Binds the choose-friends guide layout: a FrameLayout root holding two loading views, a list and
 * three text views. inflate creates the tree from LayoutIds.loginGuideChoiceFriendLayout and hands
 * it to bind. bind looks up six children in turn, then either builds the binding or throws with
 * the resource name of the first missing id.
 */
package com.cydanix.feature.member.tags.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.feature.member.tags.LayoutIds;
import com.cydanix.feature.member.tags.ViewIds;
import com.daltavia.core.uikit.view.UiKitLoadingView;

public final class LoginGuideChoiceFriendBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final UiKitLoadingView emptyLoadingView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow the lookup order in bind, not the field order. With two UiKitLoadingView and
   * three TextView parameters, a reordered call still compiles but swaps views between fields.
   */
  public LoginGuideChoiceFriendBinding(@NonNull FrameLayout rootView,
      @NonNull UiKitLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull UiKitLoadingView emptyLoadingView,
      @NonNull TextView subtitleText, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.emptyLoadingView = emptyLoadingView;
    this.confirmText = confirmText;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginGuideChoiceFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached. Attaching happens afterwards,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.loginGuideChoiceFriendLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginGuideChoiceFriendBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // titleText is whichever view carries ViewIds.isSelectMoment. The local names in bind, not
      // the id names, decide which field each view lands in.
      id = ViewIds.isSelectMoment;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // emptyLoadingView is the view with ViewIds.secondLoadingView. Both loading views are
      // required.
      id = ViewIds.secondLoadingView;
      UiKitLoadingView emptyLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoadingView == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.confirmText;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. Any other root type throws ClassCastException, and
      // only after every lookup has passed.
      return new LoginGuideChoiceFriendBinding((FrameLayout) rootView, loadingView, recyclerView, titleText, emptyLoadingView, subtitleText, confirmText);
    }
    // A missing child stops the lookups at once. For example, a layout lacking the confirm view
    // gets as far as the confirmText lookup and reports that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
