/*
 * Declares typed view references for the auth start screen layout and the static entry points that
 * inflate it. A subclass finds each view and passes it to the constructor, which first sets up the
 * base ViewDataBinding with component, root and observed-field count, then stores the views in
 * final fields. The one-argument inflate delegates to the two-argument form with the default
 * component. That form inflates auth_api_activity_auth_start with no parent and returns the
 * binding the framework builds for that layout.
 */
package com.daltavia.feature.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltavia.core.uikit.view.UikitProgressBar;

import app.auth3.LayoutIds;

public abstract class AuthApiActivityAuthStartBinding extends ViewDataBinding {
  @NonNull
  public final ImageView authImage;

  @NonNull
  public final Group firstGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View divider;

  @NonNull
  public final UikitProgressBar progressBar;

  @NonNull
  public final Button startButton;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final TextView tipText;

  /**
   * Views arrive in the order of this parameter list, which a subclass must follow when it casts
   * the entries of its bindings array.
   */
  public AuthApiActivityAuthStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView authImage, Group firstGroup, TextView titleText, FrameLayout contentContainer,
      Group secondGroup, TextView subtitleText, View divider, UikitProgressBar progressBar,
      Button startButton, FrameLayout loadingContainer, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authImage = authImage;
    this.firstGroup = firstGroup;
    this.titleText = titleText;
    this.contentContainer = contentContainer;
    this.secondGroup = secondGroup;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.progressBar = progressBar;
    this.startButton = startButton;
    this.loadingContainer = loadingContainer;
    this.tipText = tipText;
  }

  @NonNull
  public static AuthApiActivityAuthStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Picks up the process-wide default component held by DataBindingUtil, so both entry points
    // share one inflation path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuthApiActivityAuthStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false the new root is not attached to anything; the
    // binding class is chosen by the framework from the mapper entry for this layout id.
    return ViewDataBinding.<AuthApiActivityAuthStartBinding>inflateInternal(inflater, LayoutIds.auth_api_activity_auth_start, null, false, component);
  }
}
