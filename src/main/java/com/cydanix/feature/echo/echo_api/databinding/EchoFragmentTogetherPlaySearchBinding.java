/*
 * Wraps a search screen layout whose root is a FrameLayout and keeps eight of its child views in
 * final fields, so callers don't have to look them up again. A caller either calls inflate, which
 * builds the view tree from the layout resource and hands it to bind, or calls bind on a tree it
 * already has; both paths end in the constructor. bind resolves the children in a fixed order and
 * stops at the first one it cannot find, throwing a NullPointerException that names that resource.
 * The fields are assigned once, so a binding stays tied to the one view tree it was built from.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.LayoutIds;
import app.resid.ResourceIdsC;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitLoadingView;

public final class EchoFragmentTogetherPlaySearchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchText;

  /**
   * Public, so a caller can build a binding from views it already holds without any lookup;
   * nothing here checks that those views come from one tree.
   */
  public EchoFragmentTogetherPlaySearchBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull EditText searchInput,
      @NonNull ImageView searchIcon, @NonNull ImageView backIcon, @NonNull ImageView clearIcon,
      @NonNull UiKitLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull TextView searchText) {
    this.rootView = rootView;
    this.container = container;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.backIcon = backIcon;
    this.clearIcon = clearIcon;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Each child is searched for below rootView with ViewBindings.findChildViewById. The labeled
   * block is left at the first null, so the constructor is reached only when all eight children
   * were found.
   */
  @NonNull
  public static EchoFragmentTogetherPlaySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the identifier that
      // failed; if search_input is absent, the message names search_input rather than
      // search_container.
      id = ResourceIdsC.search_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIdsC.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ResourceIdsC.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = ResourceIdsC.search_back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIdsC.search_clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = ResourceIdsC.search_loading_view;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIdsC.search_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIdsC.search_text;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout, even if every child
      // was found.
      return new EchoFragmentTogetherPlaySearchBinding((FrameLayout) rootView, container,
          searchInput, searchIcon, backIcon, clearIcon, loadingView, recyclerView, searchText);
    }
    // getResourceName turns the integer identifier into its package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EchoFragmentTogetherPlaySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params that
    // fit the parent without adding it; whether to attach is decided just below.
    View root = inflater.inflate(LayoutIds.echo_fragment_together_play_search, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
