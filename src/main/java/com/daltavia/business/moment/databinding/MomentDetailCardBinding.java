/*
 * Binds a card layout whose root is a FrameLayout to that root and fifteen child views: two cards,
 * media views, header and footer views, text and state views and a flow layout. inflate inflates
 * the layout and hands the root to bind. bind finds each child by id, stops at the first one
 * missing, and otherwise passes all of them to the constructor. The resulting object holds only
 * final references and adds no behaviour beyond exposing them and the root.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class MomentDetailCardBinding implements androidx.viewbinding.ViewBinding {

  /**
   * The view that bind was given, returned by getRoot; bind casts it, so a root that is not a
   * FrameLayout fails there with ClassCastException.
   */
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.cardview.widget.CardView cardBottom;

  @androidx.annotation.NonNull
  public final androidx.cardview.widget.CardView cardTop;

  @androidx.annotation.NonNull
  public final com.daltavia.business.moment.view.MomentVideoView videoView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView imageView;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout headLayout;

  @androidx.annotation.NonNull
  public final com.daltavia.business.moment.view.MomentDragImageViewLayout momentDragImageLayout;

  @androidx.annotation.NonNull
  public final com.daltavia.business.moment.view.MomentDetailCardHeaderView headerView;

  @androidx.annotation.NonNull
  public final com.daltavia.business.moment.view.MomentDetailCardFooterView footerView;

  @androidx.annotation.NonNull
  public final com.daltavia.business.moment.view.NewMultiImageViewLayout multiImageView;

  @androidx.annotation.NonNull
  public final com.daltavia.business.moment.view.CustomLinearLayout llFetchTextContainer;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout purposeLayout;

  @androidx.annotation.NonNull
  public final android.widget.TextView purposeTv;

  @androidx.annotation.NonNull
  public final com.daltavia.core.uikit.view.stateview.StateTextView firstStateTextView;

  @androidx.annotation.NonNull
  public final com.daltavia.core.uikit.view.stateview.StateTextView secondStateTextView;

  @androidx.annotation.NonNull
  public final com.nex3z.flowlayout.FlowLayout flowLayout;

  /**
   * Stores the references without checking them; bind guarantees each one is non-null before
   * calling this.
   */
  public MomentDetailCardBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull androidx.cardview.widget.CardView cardBottom, @androidx.annotation.NonNull androidx.cardview.widget.CardView cardTop, @androidx.annotation.NonNull com.daltavia.business.moment.view.MomentVideoView videoView, @androidx.annotation.NonNull android.widget.ImageView imageView, @androidx.annotation.NonNull android.widget.LinearLayout headLayout, @androidx.annotation.NonNull com.daltavia.business.moment.view.MomentDragImageViewLayout momentDragImageLayout, @androidx.annotation.NonNull com.daltavia.business.moment.view.MomentDetailCardHeaderView headerView, @androidx.annotation.NonNull com.daltavia.business.moment.view.MomentDetailCardFooterView footerView, @androidx.annotation.NonNull com.daltavia.business.moment.view.NewMultiImageViewLayout multiImageView, @androidx.annotation.NonNull com.daltavia.business.moment.view.CustomLinearLayout llFetchTextContainer, @androidx.annotation.NonNull android.widget.FrameLayout purposeLayout, @androidx.annotation.NonNull android.widget.TextView purposeTv, @androidx.annotation.NonNull com.daltavia.core.uikit.view.stateview.StateTextView firstStateTextView, @androidx.annotation.NonNull com.daltavia.core.uikit.view.stateview.StateTextView secondStateTextView, @androidx.annotation.NonNull com.nex3z.flowlayout.FlowLayout flowLayout) {
    this.rootView = rootView;
    this.cardBottom = cardBottom;
    this.cardTop = cardTop;
    this.videoView = videoView;
    this.imageView = imageView;
    this.headLayout = headLayout;
    this.momentDragImageLayout = momentDragImageLayout;
    this.headerView = headerView;
    this.footerView = footerView;
    this.multiImageView = multiImageView;
    this.llFetchTextContainer = llFetchTextContainer;
    this.purposeLayout = purposeLayout;
    this.purposeTv = purposeTv;
    this.firstStateTextView = firstStateTextView;
    this.secondStateTextView = secondStateTextView;
    this.flowLayout = flowLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static com.daltavia.business.moment.databinding.MomentDetailCardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent, when given, supply layout parameters for
    // the root without adding it. The root is added below only on request, so with attachToParent
    // true the parent must not be null or addView throws NullPointerException.
    android.view.View root = inflater.inflate(LayoutIds.moment_detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a layout with a missing child is already added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static com.daltavia.business.moment.databinding.MomentDetailCardBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Looks up every required child; the first one missing is reported by its id.
    int id;
    // The labeled block is the only route to the error path. Each lookup sets id first, so a break
    // leaves id naming the view that was not found, while a full pass returns from inside the
    // block. Example: if card_bottom and card_top are found but video_view is not, the block is
    // left with id equal to ResourceIds.video_view, and no later view is searched.
    missingId: {
      id = ResourceIds.card_bottom;
      // findChildViewById searches the descendants of rootView, not rootView itself. It returns
      // null when no view has the id or when rootView is not a ViewGroup.
      androidx.cardview.widget.CardView cardBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }

      id = ResourceIds.card_top;
      androidx.cardview.widget.CardView cardTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      id = ResourceIds.video_view;
      com.daltavia.business.moment.view.MomentVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = ResourceIds.imageView;
      android.widget.ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.head_layout;
      android.widget.LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = ResourceIds.moment_drag_image_layout;
      com.daltavia.business.moment.view.MomentDragImageViewLayout momentDragImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (momentDragImageLayout == null) {
        break missingId;
      }

      id = ResourceIds.headerView;
      com.daltavia.business.moment.view.MomentDetailCardHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ResourceIds.footerView;
      com.daltavia.business.moment.view.MomentDetailCardFooterView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = ResourceIds.multi_image_view;
      com.daltavia.business.moment.view.NewMultiImageViewLayout multiImageView = ViewBindings.findChildViewById(rootView, id);
      if (multiImageView == null) {
        break missingId;
      }

      id = ResourceIds.ll_fetch_text_container;
      com.daltavia.business.moment.view.CustomLinearLayout llFetchTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFetchTextContainer == null) {
        break missingId;
      }

      id = ResourceIds.purpose_layout;
      android.widget.FrameLayout purposeLayout = ViewBindings.findChildViewById(rootView, id);
      if (purposeLayout == null) {
        break missingId;
      }

      id = ResourceIds.purpose_tv;
      android.widget.TextView purposeTv = ViewBindings.findChildViewById(rootView, id);
      if (purposeTv == null) {
        break missingId;
      }

      id = ResourceIds.first_state_text;
      com.daltavia.core.uikit.view.stateview.StateTextView firstStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstStateTextView == null) {
        break missingId;
      }

      id = ResourceIds.second_state_text;
      com.daltavia.core.uikit.view.stateview.StateTextView secondStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondStateTextView == null) {
        break missingId;
      }

      // This is the last check; reaching the constructor below means all fifteen lookups returned
      // views.
      id = ResourceIds.flow_layout;
      com.nex3z.flowlayout.FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      return new MomentDetailCardBinding((android.widget.FrameLayout) rootView, cardBottom, cardTop,
          videoView, imageView, headLayout, momentDragImageLayout, headerView, footerView,
          multiImageView, llFetchTextContainer, purposeLayout, purposeTv, firstStateTextView,
          secondStateTextView, flowLayout);
    }
    // getResourceName turns the saved id into its resource name in package:type/entry form, so the
    // message names the missing view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported only through this NullPointerException; no partial
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
