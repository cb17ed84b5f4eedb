/*
 * Binds an upload-avatar screen whose root is a FrameLayout to typed references for fourteen
 * descendant views: loading views, a RecyclerView, two Guidelines, containers, icons, texts and a
 * button. inflate builds the tree from AvatarLayouts.member_fragment_upload_avatar, optionally
 * attaches it to the parent, and passes the root to bind. bind looks the children up one by one in
 * a fixed order, reuses the root as avatarContainer, and either returns the binding or throws with
 * the resource name of the first absent id.
 */
package com.cydanix.feature.member.avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitLoadingView;

import avatarres.AvatarIds;
import avatarres.AvatarLayouts;

public final class MemberFragmentUploadAvatarBinding implements ViewBinding {
  /**
   * rootView and avatarContainer hold the same FrameLayout, because bind passes one object for
   * both, so a change made through either field affects the whole layout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final ImageView albumIcon;

  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final UiKitLoadingView uploadLoadingView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Button uploadButton;

  @NonNull
  public final TextView cancelText;

  public MemberFragmentUploadAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull UiKitLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull Guideline topGuideline, @NonNull FrameLayout progressContainer,
      @NonNull FrameLayout avatarContainer, @NonNull ImageView cameraIcon,
      @NonNull ImageView albumIcon, @NonNull LinearLayout tipsLayout,
      @NonNull UiKitLoadingView uploadLoadingView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull Guideline bottomGuideline,
      @NonNull TextView hintText, @NonNull Button uploadButton, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.topGuideline = topGuideline;
    this.progressContainer = progressContainer;
    this.avatarContainer = avatarContainer;
    this.cameraIcon = cameraIcon;
    this.albumIcon = albumIcon;
    this.tipsLayout = tipsLayout;
    this.uploadLoadingView = uploadLoadingView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bottomGuideline = bottomGuideline;
    this.hintText = hintText;
    this.uploadButton = uploadButton;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberFragmentUploadAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root for bind while a non-null parent still
    // supplies layout params; attaching is done by hand afterwards.
    View root = inflater.inflate(AvatarLayouts.member_fragment_upload_avatar, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberFragmentUploadAvatarBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that returned null.
    int id;
    // Any null result breaks out of this block, skipping all later lookups; only when all fourteen
    // views are found does control reach the return.
    missingId: {
      id = AvatarIds.loading_view;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = AvatarIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AvatarIds.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = AvatarIds.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // The root view itself serves as the avatar container.
      FrameLayout avatarContainer = (FrameLayout) rootView;

      // The cast just above is reached only after the first four lookups succeed; a root that is
      // not a FrameLayout then throws ClassCastException there instead of the missing-view
      // NullPointerException.
      id = AvatarIds.camera_icon;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = AvatarIds.album_icon;
      ImageView albumIcon = ViewBindings.findChildViewById(rootView, id);
      if (albumIcon == null) {
        break missingId;
      }

      id = AvatarIds.tips_layout;
      LinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      // upload_loading_view is a different id from loading_view, so the two UiKitLoadingView
      // fields refer to separate views.
      id = AvatarIds.upload_loading_view;
      UiKitLoadingView uploadLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (uploadLoadingView == null) {
        break missingId;
      }

      id = AvatarIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AvatarIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Distinct from top_guideline, so the two Guideline fields are looked up separately and both
      // must exist.
      id = AvatarIds.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = AvatarIds.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = AvatarIds.upload_button;
      Button uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = AvatarIds.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as avatarContainer, and the cast here
      // repeats the earlier one on the same object.
      return new MemberFragmentUploadAvatarBinding((FrameLayout) rootView, loadingView, recyclerView,
          topGuideline, progressContainer, avatarContainer, cameraIcon, albumIcon, tipsLayout,
          uploadLoadingView, titleText, subtitleText, bottomGuideline, hintText, uploadButton,
          cancelText);
    }
    // Example: if recycler_view is absent, the break follows its lookup with id still equal to
    // AvatarIds.recycler_view, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
