/*
 * Binds the ViewIds.layoutDetail layout, rooted in a ConstraintLayout, to typed fields: two
 * ImageViews, one LinearLayout, five TextViews and three WheelView instances. Both inflate
 * overloads build the tree through the layout inflater without attaching it, then pass it to bind.
 * bind resolves the eleven child views in field order and fails on the first missing one with a
 * NullPointerException naming that id. The fields are final, so a binding stays tied to the single
 * view tree it was built from.
 */
package com.cydanix.member.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;

import app.databinding.ViewIds;
import app.databinding.WidgetIds;

public final class DialogPickerviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final ImageView confirmImage;

  @NonNull
  public final LinearLayout wheelContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final WheelView yearWheel;

  @NonNull
  public final WheelView monthWheel;

  @NonNull
  public final WheelView dayWheel;

  /**
   * Takes the root plus eleven children in field order. bind only calls this after every lookup
   * has returned a view.
   */
  public DialogPickerviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelImage, @NonNull ImageView confirmImage,
      @NonNull LinearLayout wheelContainer, @NonNull TextView titleText,
      @NonNull TextView cancelText, @NonNull TextView confirmText, @NonNull TextView subtitleText,
      @NonNull TextView hintText, @NonNull WheelView yearWheel, @NonNull WheelView monthWheel,
      @NonNull WheelView dayWheel) {
    this.rootView = rootView;
    this.cancelImage = cancelImage;
    this.confirmImage = confirmImage;
    this.wheelContainer = wheelContainer;
    this.titleText = titleText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.yearWheel = yearWheel;
    this.monthWheel = monthWheel;
    this.dayWheel = dayWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand, so root is the layout's own root and
    // not the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(ViewIds.layoutDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickerviewBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out of this block on a miss, leaving id set to the id that could not be
    // found.
    missingId: {
      id = WidgetIds.widgetDivider;
      // findChildViewById looks only below rootView. A match of the wrong type throws
      // ClassCastException at this assignment instead of taking the null branch.
      ImageView cancelImage = ViewBindings.findChildViewById(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      id = WidgetIds.widgetMapView;
      ImageView confirmImage = ViewBindings.findChildViewById(rootView, id);
      if (confirmImage == null) {
        break missingId;
      }

      id = WidgetIds.widgetNameField;
      LinearLayout wheelContainer = ViewBindings.findChildViewById(rootView, id);
      if (wheelContainer == null) {
        break missingId;
      }

      id = WidgetIds.widgetGridView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = WidgetIds.widgetEmailField;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = WidgetIds.widgetTabLayout;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = WidgetIds.widgetVideoView;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = WidgetIds.widgetWebView;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = WidgetIds.widgetProgressBar;
      // The three wheels are looked up last. For example, a tree lacking both hintText and
      // dayWheel reports the id behind hintText, because the first miss ends the search.
      WheelView yearWheel = ViewBindings.findChildViewById(rootView, id);
      if (yearWheel == null) {
        break missingId;
      }

      id = WidgetIds.widgetImageView;
      WheelView monthWheel = ViewBindings.findChildViewById(rootView, id);
      if (monthWheel == null) {
        break missingId;
      }

      id = WidgetIds.widgetFabButton;
      WheelView dayWheel = ViewBindings.findChildViewById(rootView, id);
      if (dayWheel == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout, even after
      // all eleven children were found.
      return new DialogPickerviewBinding((ConstraintLayout) rootView, cancelImage, confirmImage,
          wheelContainer, titleText, cancelText, confirmText, subtitleText, hintText, yearWheel,
          monthWheel, dayWheel);
    }
    // Converts the failing id into its resource name so the message points at the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
