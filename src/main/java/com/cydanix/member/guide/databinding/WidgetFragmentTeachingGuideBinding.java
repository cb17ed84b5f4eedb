/*
 * Wraps the inflated teaching-guide layout and keeps direct references to its ConstraintLayout
 * root, one Button, one UiKitSVGAImageView and three TextViews. A caller either uses inflate,
 * which inflates the layout and hands the result to bind, or calls bind on a view it already has.
 * bind looks up each child by id and builds the object only when all five are found, so an
 * instance built by bind holds no null view field.
 */
package com.cydanix.member.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;

import guideres.GuideLayoutIds;
import guideres.GuideViewIds;

/**
 * 视图绑定类
 */
public final class WidgetFragmentTeachingGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final UiKitSVGAImageView svgView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView bodyText;

  public WidgetFragmentTeachingGuideBinding(@NonNull ConstraintLayout root,
      @NonNull Button actionButton, @NonNull UiKitSVGAImageView svgView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView bodyText) {
    this.root = root;
    this.actionButton = actionButton;
    this.svgView = svgView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetFragmentTeachingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and then added by hand when asked,
    // so parent only supplies layout params during inflation; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(GuideLayoutIds.widget_fragment_teaching_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFragmentTeachingGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so when a lookup returns null and breaks out of
    // this block, id still names the view that was missing; lookups run in field order, so only
    // the first missing view is reported.
    missingId: {
      id = GuideViewIds.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = GuideViewIds.svga_view;
      UiKitSVGAImageView svgView = ViewBindings.findChildViewById(rootView, id);
      if (svgView == null) {
        break missingId;
      }

      id = GuideViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = GuideViewIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = GuideViewIds.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top element is another type fails
      // here with a ClassCastException.
      return new WidgetFragmentTeachingGuideBinding((ConstraintLayout) rootView, actionButton,
          svgView, titleText, subtitleText, bodyText);
    }
    // Turns the numeric id into its full resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
