/*
 * Wraps an inflated report center layout and gives callers typed references to twenty-four child
 * views plus the root, all looked up once when the binding is built. Callers either use inflate,
 * which inflates the layout resource and passes the new root to bind, or call bind directly on a
 * root they already hold. bind looks up each required child by resource id in a fixed order and
 * stops at the first one it cannot find, throwing with that view's resource name. Every reference
 * is final, so an instance stays tied to the single view tree it was bound from.
 */
package com.cydanix.feature.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.feature.report.view.SwitchButton;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitScrollViewWithRecycleView;
import com.daltavia.core.uikit.view.UiKitSlidEditText;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import resources.ReportIds;
import resources.ReportLayouts;
/**
 * 举报中心Fragment绑定类
 */
public final class ReportCenterFragmentBinding implements ViewBinding {

  /**
   * The same object the constructor receives as rootView, and the value getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final UiKitScrollViewWithRecycleView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitScrollViewWithRecycleView tagScrollView;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final UiKitSlidEditText slidEditText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final StateTextView stateText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView bottomText;

  /**
   * Parameters come in a different order from the field declarations, and most of them are
   * TextView. Swapping two TextView arguments would still compile but wire the wrong widgets, so
   * callers must follow this exact order, as bind does.
   */
  public ReportCenterFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleText, @NonNull EditText editText,
      @NonNull UiKitSlidEditText slidEditText, @NonNull ImageView imageView,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout linearLayout,
      @NonNull UiKitLoadingView loadingView, @NonNull TextView submitText,
      @NonNull TextView cancelText, @NonNull RelativeLayout emptyLayout,
      @NonNull UiKitScrollViewWithRecycleView scrollView, @NonNull RecyclerView recyclerView,
      @NonNull UiKitScrollViewWithRecycleView tagScrollView, @NonNull SwitchButton switchButton,
      @NonNull TextView reasonText, @NonNull TextView descText,
      @NonNull TextView countText, @NonNull TextView hintText,
      @NonNull TextView tipText, @NonNull TextView titleLabel,
      @NonNull StateTextView stateText, @NonNull TextView sendText,
      @NonNull TextView footerText, @NonNull TextView bottomText) {
    // The rootView parameter is stored under the name rootLayout.
    this.rootLayout = rootView;
    this.editText = editText;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.linearLayout = linearLayout;
    this.loadingView = loadingView;
    this.titleText = titleText;
    this.emptyLayout = emptyLayout;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.tagScrollView = tagScrollView;
    this.switchButton = switchButton;
    this.sendText = sendText;
    this.slidEditText = slidEditText;
    this.countText = countText;
    this.reasonText = reasonText;
    this.descText = descText;
    this.hintText = hintText;
    this.tipText = tipText;
    this.titleLabel = titleLabel;
    this.stateText = stateText;
    this.cancelText = cancelText;
    this.footerText = footerText;
    this.submitText = submitText;
    this.bottomText = bottomText;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the layout type without
   * a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Builds a binding from a fresh inflation of the report center layout. parent may be null only
   * when attachToParent is false.
   */
  @NonNull
  public static ReportCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that parent, while false
    // keeps the view detached. With true, inflate would return parent instead of the new root, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(ReportLayouts.report_center_fragment, parent, false);
    if (attachToParent) {
      // Adds the view only after inflation. A null parent here would throw, which is why
      // attachToParent requires a parent.
      parent.addView(root);
    }
    // Binding always starts from the inflated layout root, whether or not it was attached.
    return bind(root);
  }

  /**
   * Resolves all twenty-four children under rootView and returns a binding, or throws if any are
   * absent. rootView must be a RelativeLayout because the constructor call casts it.
   */
  @NonNull
  public static ReportCenterFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // 任一视图缺失时跳出，并以其资源名抛出异常
    missingId: {
      // Lookups run in this fixed order, and the first null ends the search. For example, if both
      // editText and imageView are absent, only editText is reported, because the check breaks
      // before imageView is looked up.
      id = ReportIds.titleText;
      // Each lookup only needs the view to be present under rootView. Its type comes from the
      // assignment target, so a view with the right id but the wrong class would fail with a cast
      // error, not with the missing-view message.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ReportIds.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ReportIds.slidEditText;
      UiKitSlidEditText slidEditText = ViewBindings.findChildViewById(rootView, id);
      if (slidEditText == null) {
        break missingId;
      }

      id = ReportIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ReportIds.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ReportIds.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ReportIds.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ReportIds.submitText;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = ReportIds.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = ReportIds.emptyLayout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ReportIds.scrollView;
      UiKitScrollViewWithRecycleView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ReportIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ReportIds.tagScrollView;
      UiKitScrollViewWithRecycleView tagScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tagScrollView == null) {
        break missingId;
      }

      id = ReportIds.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = ReportIds.reasonText;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = ReportIds.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = ReportIds.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ReportIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ReportIds.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = ReportIds.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = ReportIds.stateText;
      StateTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = ReportIds.sendText;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = ReportIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ReportIds.bottomText;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed. The arguments follow the constructor's
      // parameter order, not the field order, and a rootView that is not a RelativeLayout causes a
      // ClassCastException here.
      return new ReportCenterFragmentBinding((RelativeLayout) rootView,
          titleText, editText, slidEditText, imageView, contentLayout, linearLayout, loadingView, submitText, cancelText, emptyLayout, scrollView, recyclerView, tagScrollView, switchButton, reasonText, descText, countText, hintText, tipText, titleLabel, stateText, sendText, footerText, bottomText);
    }
    // Runs only after a break. Here id names the missing view, and getResourceName turns it into
    // the full package, type and entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, so any binding that is returned holds a
    // non-null reference for every NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
