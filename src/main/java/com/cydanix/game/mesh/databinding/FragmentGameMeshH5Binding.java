/*
 * Binds the fragment layout, whose root is a ConstraintLayout, to typed fields for a placeholder
 * view, a loading view and a web view. inflate builds the view tree without attaching it,
 * optionally adds it to the parent, then passes it to bind. bind looks up each child by id in a
 * fixed order and throws on the first one that is missing. The root view also fills the container
 * field.
 */
package com.cydanix.game.mesh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.game.mesh.LayoutResourceIds;
import com.cydanix.game.mesh.ViewResourceIds;
import com.daltavia.core.uikit.view.UiKitLoadingView;

public final class FragmentGameMeshH5Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final WebView webView;

  public FragmentGameMeshH5Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View placeholderView,
      @NonNull UiKitLoadingView loadingView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.placeholderView = placeholderView;
    this.loadingView = loadingView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameMeshH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means bind always gets the layout root itself; attaching
    // happens afterwards through addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutResourceIds.fragmentGameMeshH5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameMeshH5Binding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was missing;
    // for example, if the placeholder is found but the loading view is not, it still holds
    // loadingViewId.
    int id;
    missingId: {
      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewResourceIds.placeholderViewId;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = ViewResourceIds.loadingViewId;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewResourceIds.webViewId;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentGameMeshH5Binding((ConstraintLayout) rootView, container, placeholderView,
          loadingView, webView);
    }
    // getResourceName turns the numeric id into its resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
