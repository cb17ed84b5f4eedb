/*
 * Binds the appeal main screen layout to a holder of twenty views: the LinearLayout root plus
 * nineteen required children. These include a search field, a RecyclerView with loading, count and
 * empty views, several text views and a submit button. inflate builds the tree from
 * ReportLayouts.appealMainFragment and hands it to bind. bind checks each child in a fixed order
 * and either returns the holder or throws for the first missing id.
 */
package com.cydanix.feature.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitSlidEditText;

import resources.ReportIds;
import resources.ReportLayouts;
public final class AppealMainFragmentBinding implements ViewBinding {
  /**
   * bind fills this by casting the passed view, so the layout root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final UiKitSlidEditText searchEdit;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final FrameLayout listLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Parameters follow the field order and bind passes them in that order. Eight of them are
   * TextView, so swapping two of those would still compile but would wire the wrong view to a
   * field.
   */
  public AppealMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull UiKitSlidEditText searchEdit, @NonNull FrameLayout topLayout,
      @NonNull ImageView backImage, @NonNull ImageView helpImage, @NonNull FrameLayout listLayout,
      @NonNull LinearLayout bottomLayout, @NonNull UiKitLoadingView loadingView,
      @NonNull TextView countText, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollView, @NonNull TextView reasonText, @NonNull TextView noteText,
      @NonNull TextView emptyText, @NonNull Button submitButton, @NonNull TextView typeText,
      @NonNull TextView hintText, @NonNull TextView tipText, @NonNull TextView titleText,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.topLayout = topLayout;
    this.backImage = backImage;
    this.helpImage = helpImage;
    this.listLayout = listLayout;
    this.bottomLayout = bottomLayout;
    this.loadingView = loadingView;
    this.countText = countText;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.reasonText = reasonText;
    this.noteText = noteText;
    this.emptyText = emptyText;
    this.submitButton = submitButton;
    this.typeText = typeText;
    this.hintText = hintText;
    this.tipText = tipText;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppealMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout params built from parent;
    // addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(ReportLayouts.appealMainFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppealMainFragmentBinding bind(@NonNull View rootView) {
    // id is declared before the labeled block so the exception path can read which lookup ran
    // last.
    int id;
    // There are nineteen lookups. Each assigns id first and breaks out on null, and control
    // reaches the constructor call only when every lookup succeeds.
    missingId: {
      id = ReportIds.searchEdit;
      UiKitSlidEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) { break missingId; }

      id = ReportIds.topLayout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) { break missingId; }

      id = ReportIds.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) { break missingId; }

      id = ReportIds.helpImage;
      ImageView helpImage = ViewBindings.findChildViewById(rootView, id);
      if (helpImage == null) { break missingId; }

      id = ReportIds.listLayout;
      FrameLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) { break missingId; }

      id = ReportIds.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) { break missingId; }

      id = ReportIds.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) { break missingId; }

      id = ReportIds.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) { break missingId; }

      id = ReportIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) { break missingId; }

      id = ReportIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) { break missingId; }

      id = ReportIds.reasonText;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) { break missingId; }

      id = ReportIds.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) { break missingId; }

      id = ReportIds.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) { break missingId; }

      id = ReportIds.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) { break missingId; }

      id = ReportIds.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) { break missingId; }

      id = ReportIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) { break missingId; }

      id = ReportIds.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) { break missingId; }

      // The titleText field is filled from ReportIds.mainTitleText, not from an id named
      // titleText.
      id = ReportIds.mainTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) { break missingId; }

      // This id comes from com.fennevik.R rather than ReportIds, so the layout must use that
      // package's contentLayout id for the lookup to match.
      id = com.fennevik.R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) { break missingId; }

      // The root cast happens only after every child was found, so a wrong root type raises
      // ClassCastException here and not before the lookups.
      return new AppealMainFragmentBinding((LinearLayout) rootView, searchEdit, topLayout,
          backImage, helpImage, listLayout, bottomLayout, loadingView, countText, recyclerView,
          scrollView, reasonText, noteText, emptyText, submitButton, typeText, hintText, tipText,
          titleText, contentLayout);
    }
    // Example: if the layout lacks noteText, lookups one through eleven succeed and the twelfth
    // breaks with id set to ReportIds.noteText. Its full resource name is then appended to the
    // message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
