/*
 * Declares the typed view fields of the title bar layout on top of ViewDataBinding, which handles
 * rebinding and ties the binding to its root view. Both inflate methods go through
 * ViewDataBinding.inflateInternal with this layout id, and the object that comes back is cast to
 * this type. A subclass constructor receives the views it has already located and passes them up
 * in the order the constructor below declares.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;

import app.resources.ids.LayoutIds;

@SuppressWarnings("all")
public abstract class UikitViewTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout leftActions;

  @NonNull
  public final RelativeLayout leftContainer;

  @NonNull
  public final RelativeLayout menuContainer;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final TextView moreTextView;

  @NonNull
  public final TextView actionTextView;

  @NonNull
  public final TextView rightTextView;

  @NonNull
  public final LinearLayout rightActions;

  @NonNull
  public final UiKitSVGAImageView svgImage;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout root;

  /**
   * Parameters are taken by position, and several share a type, such as the many TextViews.
   * Reordering them without updating the subclass call would still compile but put views in the
   * wrong fields. _localFieldCount is the number of observed fields the subclass tracks.
   */
  public UikitViewTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView titleView, ImageView backButton, RelativeLayout leftContainer,
      ImageView menuButton, TextView badgeText, TextView counterText, TextView hintText,
      TextView moreTextView, LinearLayout leftActions, LinearLayout rightActions,
      TextView actionTextView, TextView rightTextView, Button actionButton, ImageView shareButton,
      RelativeLayout menuContainer, TextView subtitleView, UiKitSVGAImageView svgImage,
      RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.badgeText = badgeText;
    this.counterText = counterText;
    this.divider = divider;
    this.hintText = hintText;
    this.leftActions = leftActions;
    this.leftContainer = leftContainer;
    this.menuContainer = menuContainer;
    this.menuButton = menuButton;
    this.moreTextView = moreTextView;
    this.actionTextView = actionTextView;
    this.rightTextView = rightTextView;
    this.rightActions = rightActions;
    this.svgImage = svgImage;
    this.shareButton = shareButton;
    this.actionButton = actionButton;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.root = root;
  }

  @NonNull
  public static UikitViewTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one has
    // been set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UikitViewTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    // attachToParent is passed straight to the inflater, instead of being handled by a separate
    // addView call as the view-binding classes do.
    return (UikitViewTitleBarBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.uikitViewTitleBar, parent, attachToParent, _bindingComponent);
  }
}
