/*
 * Binds the gold-pig audience dialog layout, whose root is a ConstraintLayout, to twenty-one final
 * view fields, two of which hold the same root object. inflate builds the tree from
 * ResourceIds2.hitGoldPigAudienceLayout and passes it to bind. bind casts the root and then finds
 * nineteen children in a fixed order by ids from DranoLorApiConstants. Only when every lookup
 * succeeds is the constructor called, and it receives the root twice, as rootView and as
 * topContainer. A missing child stops binding with a NullPointerException that names that child's
 * resource.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Image fields one to four, the state layout and the recycler bind goldPig-prefixed ids here, so
 * fields that share names with the friend-list binding map to different resources.
 */
public final class PublicLiveDialogHitGoldPigAudienceBinding implements ViewBinding {
  /**
   * This is the same object as topContainer, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not found by id: findChildViewById searches only the root's descendants, never the root
   * itself, so the root is reused here.
   */
  @NonNull
  public final ConstraintLayout topContainer;

  /**
   * The first lookup in bind, so a layout without it is reported by this id even if later views
   * are missing as well.
   */
  @NonNull
  public final ConstraintLayout bottomContainer;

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
  public final LinearLayout infoLayout;

  @NonNull
  public final StateLinearLayout stateLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both SVGA views are required; bind fails if either one is absent.
   */
  @NonNull
  public final UiKitSVGAImageView firstSvgView;

  @NonNull
  public final UiKitSVGAImageView secondSvgView;

  @NonNull
  public final StateTextView firstStateText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final StateTextView secondStateText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Stores all twenty-one references without checking them; through bind, rootView and
   * topContainer are one ConstraintLayout, so a change made through either field affects both.
   */
  public PublicLiveDialogHitGoldPigAudienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout topContainer, @NonNull ConstraintLayout bottomContainer,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull ImageView fifthImage, @NonNull ImageView sixthImage,
      @NonNull ImageView seventhImage, @NonNull LinearLayout infoLayout,
      @NonNull StateLinearLayout stateLayout, @NonNull FrameLayout frameLayout,
      @NonNull RecyclerView recyclerView, @NonNull UiKitSVGAImageView firstSvgView,
      @NonNull UiKitSVGAImageView secondSvgView, @NonNull StateTextView firstStateText,
      @NonNull TextView firstText, @NonNull StateTextView secondStateText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.seventhImage = seventhImage;
    this.infoLayout = infoLayout;
    this.stateLayout = stateLayout;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.firstSvgView = firstSvgView;
    this.secondSvgView = secondSvgView;
    this.firstStateText = firstStateText;
    this.firstText = firstText;
    this.secondStateText = secondStateText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveDialogHitGoldPigAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the ConstraintLayout root itself, which bind casts; attaching here
    // would return the parent instead.
    View root = inflater.inflate(ResourceIds2.hitGoldPigAudienceLayout, parent, false);
    // The root is added before bind runs, so parent must be non-null, and a failed bind leaves the
    // root already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other bindings, this one casts the root before any lookup, so a root that is not a
   * ConstraintLayout throws ClassCastException before any id is checked.
   */
  @NonNull
  public static PublicLiveDialogHitGoldPigAudienceBinding bind(@NonNull View rootView) {
    // The root itself serves as the top container.
    ConstraintLayout topContainer = (ConstraintLayout) rootView;

    // A lookup that finds nothing leaves the block with that view's id.
    int id;
    // The nineteen lookups follow the field order; the first null breaks out with id still set to
    // the id that failed.
    missingId: {
      id = DranoLorApiConstants.bottomContainerId;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // id is overwritten before each lookup; if the fourth image is found but fifthImageId is
      // not, id equals fifthImageId and the message names that resource.
      id = DranoLorApiConstants.goldPigFirstImageId;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.goldPigSecondImageId;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.goldPigThirdImageId;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.goldPigFourthImageId;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.fifthImageId;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.sixthImageId;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.seventhImageId;
      ImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.infoLayoutId;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.goldPigStateLayoutId;
      StateLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.frameLayoutId;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.goldPigRecyclerViewId;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.firstSvgViewId;
      UiKitSVGAImageView firstSvgView = ViewBindings.findChildViewById(rootView, id);
      if (firstSvgView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.secondSvgViewId;
      UiKitSVGAImageView secondSvgView = ViewBindings.findChildViewById(rootView, id);
      if (secondSvgView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.firstStateTextId;
      StateTextView firstStateText = ViewBindings.findChildViewById(rootView, id);
      if (firstStateText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.firstTextId;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.secondStateTextId;
      StateTextView secondStateText = ViewBindings.findChildViewById(rootView, id);
      if (secondStateText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.secondTextId;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.thirdTextId;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // topContainer fills both the rootView and the topContainer parameters, so getRoot and the
      // topContainer field return one object.
      return new PublicLiveDialogHitGoldPigAudienceBinding(topContainer, topContainer,
          bottomContainer, firstImage, secondImage, thirdImage, fourthImage, fifthImage, sixthImage,
          seventhImage, infoLayout, stateLayout, frameLayout, recyclerView, firstSvgView,
          secondSvgView, firstStateText, firstText, secondStateText, secondText, thirdText);
    }
    // Reached only through a break; getResourceName maps the held id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
