/*
 * Binds the comment screen layout to typed view references. bind takes an already inflated root
 * and uses the root itself as the content layout. It then looks up seven required descendants by
 * resource id, stops at the first one missing, and throws with that id's resource name. inflate
 * builds the layout from its resource and hands the root to bind, so both entry points yield the
 * same kind of binding.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.moment.view.input.MomentInputThemeView;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;

public final class MomentFragmentCommentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  // Same view as rootView.
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final MomentInputThemeView inputView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  public MomentFragmentCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout actionLayout,
      @NonNull TextView titleText, @NonNull MomentInputThemeView inputView,
      @NonNull UiKitLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull UiKitRefreshLayout refreshLayout, @NonNull View divider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
    this.titleText = titleText;
    this.inputView = inputView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.divider = divider;
  }

  @NonNull
  public static MomentFragmentCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so when a lookup returns null the break
    // leaves the block with id still naming the view that was not found; the return inside the
    // block is reached only when all seven views were found.
    missingId: {
      // The root is cast rather than looked up, so a root that is not a RelativeLayout fails here
      // with a ClassCastException before any child is searched.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = ResourceIds.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = ResourceIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.input_view;
      MomentInputThemeView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = ResourceIds.loading_view;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.refresh_layout;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // contentLayout fills both the rootView and the contentLayout parameters, which is why the
      // two fields hold the same view.
      return new MomentFragmentCommentBinding(contentLayout, contentLayout, actionLayout,
          titleText, inputView, loadingView, recyclerView, refreshLayout, divider);
    }
    // Reached only through a break; for example, if the title text is absent, id holds
    // ResourceIds.title_text and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MomentFragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout parameters from the parent
    // without being added; it is added afterwards only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.moment_fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
