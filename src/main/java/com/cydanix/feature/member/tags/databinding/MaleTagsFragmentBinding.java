/*
 * Binds the tag selection screen: a FrameLayout root with two loading views, two guidelines, an
 * image, a tag list, title, subtitle and footer texts, and a submit button. inflate builds it from
 * LayoutIds.maleTagsFragmentLayout. bind then resolves all ten children with
 * ViewBindings.findChildViewById, one after another, and the first id without a matching view ends
 * the lookup with a NullPointerException naming that id. Six of its id constants are shared with
 * LoginGuideChoiceFriendBinding.
 */
package com.cydanix.feature.member.tags.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.feature.member.tags.LayoutIds;
import com.cydanix.feature.member.tags.ViewIds;
import com.daltavia.core.uikit.view.UiKitLoadingView;

public final class MaleTagsFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Guidelines are invisible ConstraintLayout anchors, but they are looked up like any view, so a
   * layout without them fails bind.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final UiKitLoadingView secondLoadingView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final RecyclerView tagsRecyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow the lookup sequence in bind. There are two Guidelines, two UiKitLoadingViews
   * and three TextViews, so a reordered call compiles while binding the wrong views.
   */
  public MaleTagsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull UiKitLoadingView loadingView, @NonNull Guideline guidelineStart,
      @NonNull ImageView avatarImage, @NonNull RecyclerView tagsRecyclerView,
      @NonNull TextView titleText, @NonNull Guideline guidelineEnd,
      @NonNull UiKitLoadingView secondLoadingView, @NonNull TextView subtitleText,
      @NonNull Button submitButton, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.avatarImage = avatarImage;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.footerText = footerText;
    this.secondLoadingView = secondLoadingView;
    this.submitButton = submitButton;
    this.tagsRecyclerView = tagsRecyclerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaleTagsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. The root is added afterwards by hand, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.maleTagsFragmentLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaleTagsFragmentBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // guidelineStart is checked second. If it is missing, the later lookups such as submitButton
      // are never attempted.
      id = ViewIds.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      // avatarImage is taken from the view carrying ViewIds.backgroundImage.
      id = ViewIds.backgroundImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // tagsRecyclerView uses the same recyclerView constant as the choose-friends list.
      id = ViewIds.recyclerView;
      RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.isSelectMoment;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ViewIds.secondLoadingView;
      UiKitLoadingView secondLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (secondLoadingView == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // footerText is the view with ViewIds.confirmText, the same id LoginGuideChoiceFriendBinding
      // stores as confirmText.
      id = ViewIds.confirmText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root. Any other type throws ClassCastException once all ten
      // lookups have passed.
      return new MaleTagsFragmentBinding((FrameLayout) rootView, loadingView, guidelineStart, avatarImage, tagsRecyclerView, titleText, guidelineEnd, secondLoadingView, subtitleText, submitButton, footerText);
    }
    // Only the first absent id is reported. A layout lacking both guidelines names only
    // guidelineStart, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
