/*
 * Holds typed references to the views of the ViewIds.layoutHeader layout, whose root must be a
 * FrameLayout. inflate builds the view tree and passes it to bind. bind looks up seven child views
 * by id in a fixed order, stops at the first one that is absent and reports that view's resource
 * name in a NullPointerException. Each field is set once in the constructor and never changes, so
 * callers read the views straight from the fields.
 */
package com.cydanix.member.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.stateview.StateRelativeLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.databinding.ViewIds;
import app.databinding.WidgetIds;

public final class DialogAvatarEditBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StateRelativeLayout stateLayout;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final StateTextView primaryText;

  @NonNull
  public final StateTextView secondaryText;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final UiKitLoadingView loadingView;

  /**
   * Same object as rootView: bind casts the one root view into both fields.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Stores the views exactly as given. bind is the path that checks each one is present before
   * calling this.
   */
  public DialogAvatarEditBinding(@NonNull FrameLayout rootView,
      @NonNull StateRelativeLayout stateLayout, @NonNull UiKitAvatarView avatarView,
      @NonNull RelativeLayout contentLayout, @NonNull StateTextView primaryText,
      @NonNull StateTextView secondaryText, @NonNull ImageView photoImage,
      @NonNull UiKitLoadingView loadingView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
    this.avatarView = avatarView;
    this.contentLayout = contentLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.photoImage = photoImage;
    this.loadingView = loadingView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view by hand. That way root is always
    // the inflated layout root rather than the parent, which is what bind needs. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(ViewIds.layoutHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarEditBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path, and id always holds the
    // id of the lookup that just failed.
    missingId: {
      id = WidgetIds.widgetToolbar;
      // findChildViewById searches below rootView, not rootView itself. A view found with the
      // wrong type fails here with a ClassCastException rather than taking the null branch.
      StateRelativeLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = WidgetIds.widgetSearchView;
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = WidgetIds.widgetBackButton;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = WidgetIds.widgetNextButton;
      StateTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = WidgetIds.widgetRecyclerView;
      StateTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = WidgetIds.widgetProgressDialog;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = WidgetIds.widgetSubmitButton;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout, even after all seven
      // children were found.
      FrameLayout container = (FrameLayout) rootView;

      return new DialogAvatarEditBinding((FrameLayout) rootView, stateLayout, avatarView,
          contentLayout, primaryText, secondaryText, photoImage, loadingView, container);
    }
    // Turns the numeric id into its full resource name, so the exception text names the layout
    // entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
