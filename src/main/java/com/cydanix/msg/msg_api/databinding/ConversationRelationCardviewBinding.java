/*
 * Holds typed references to the views of a relation card layout: a wave view, nine images, a
 * divider, seven text fields and the root. The static inflate method inflates
 * LayoutIds.conversationRelationCardview, optionally adds the result to a parent, and passes the
 * root to bind. bind looks up eighteen child ids in a fixed order and takes innerLayout from the
 * root itself. It either returns a binding with every field set or throws NullPointerException
 * naming the first missing view. Fields are final and only assigned in the constructor.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitWaveView;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class ConversationRelationCardviewBinding implements ViewBinding {
  /**
   * The same object getRoot returns and innerLayout holds.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitWaveView waveView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final ImageView eighthImage;

  @NonNull
  public final ImageView ninthImage;

  /**
   * Not found by id: bind sets this to the root view, so innerLayout and rootView are one object.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView countText;

  /**
   * Stores its arguments without checks; bind is the path that guarantees each view exists.
   */
  public ConversationRelationCardviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitWaveView waveView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
      @NonNull ImageView fifthImage, @NonNull ImageView sixthImage, @NonNull ImageView seventhImage,
      @NonNull ImageView eighthImage, @NonNull ImageView ninthImage,
      @NonNull ConstraintLayout innerLayout, @NonNull View dividerView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView descriptionText,
      @NonNull TextView priceText, @NonNull TextView statusText, @NonNull TextView dateText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.waveView = waveView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.seventhImage = seventhImage;
    this.eighthImage = eighthImage;
    this.ninthImage = ninthImage;
    this.innerLayout = innerLayout;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root to parent itself when attachToParent is true.
   * With attachToParent true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ConversationRelationCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use it for layout parameters while
    // leaving the view unattached.
    View root = inflater.inflate(LayoutIds.conversationRelationCardview, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws, the new view stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the ids in the order written and stops at the first one that cannot be found. Later
   * ids are never looked up, so one call reports a single missing view. rootView must be a
   * ConstraintLayout, since it is cast for innerLayout and in the return.
   */
  @NonNull
  public static ConversationRelationCardviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before searching, so a break leaves id naming the view that failed.
      id = ResourceIds.relationWaveViewId;
      UiKitWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = ResourceIds.relationFirstImageId;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ResourceIds.relationSecondImageId;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // Uses the unprefixed imageViewId, the same constant ConversationHeaderNoCpViewBinding uses
      // for its imageView.
      id = ResourceIds.imageViewId;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = ResourceIds.relationFourthImageId;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = ResourceIds.relationFifthImageId;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = ResourceIds.relationSixthImageId;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = ResourceIds.relationSeventhImageId;
      ImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = ResourceIds.relationEighthImageId;
      ImageView eighthImage = ViewBindings.findChildViewById(rootView, id);
      if (eighthImage == null) {
        break missingId;
      }

      id = ResourceIds.relationNinthImageId;
      ImageView ninthImage = ViewBindings.findChildViewById(rootView, id);
      if (ninthImage == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, but only after the wave view and
      // all nine images were found.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      id = ResourceIds.relationDividerViewId;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.relationTitleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.relationSubtitleTextId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.relationDescriptionTextId;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ResourceIds.relationPriceTextId;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ResourceIds.relationStatusTextId;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.relationDateTextId;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.relationCountTextId;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; rootView is passed as the root
      // and again as innerLayout.
      return new ConversationRelationCardviewBinding((ConstraintLayout) rootView, waveView,
          firstImage, secondImage, thirdImage, fourthImage, fifthImage, sixthImage, seventhImage,
          eighthImage, ninthImage, innerLayout, dividerView, titleText, subtitleText, descriptionText,
          priceText, statusText, dateText, countText);
    }
    // Example: waveView and firstImage are found but secondImage is not, so id holds
    // relationSecondImageId and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
