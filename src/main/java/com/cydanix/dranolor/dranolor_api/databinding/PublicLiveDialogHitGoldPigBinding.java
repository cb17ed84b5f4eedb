/*
 * Wraps the inflated gold-pig hit dialog so callers get typed references to its views instead of
 * looking them up by id. inflate builds the view tree from
 * ResourceIds2.public_live_dialog_hit_gold_pig and passes the root to bind. bind resolves each
 * required child by an id from DranoLorApiConstants and throws on the first one it cannot find.
 * The constructor stores the resolved views and then points nine more fields at some of them, so
 * two names reach one view object. rootView and container are the same ConstraintLayout.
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
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Holds only view references, each set once in the constructor; it keeps no other state.
 */
public final class PublicLiveDialogHitGoldPigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ImageView closeImage;

  /**
   * Same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final StateTextView stateText1;

  @NonNull
  public final StateTextView stateText2;

  @NonNull
  public final StateTextView stateText3;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final UiKitSVGAImageView svgaAnimation1;

  @NonNull
  public final UiKitSVGAImageView svgaAnimation2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final TextView levelText;
  public final TextView rateText;
  public final TextView countDownText;
  public final TextView audienceCountText;
  public final StateTextView hitButton;
  public final StateTextView quitButton;
  public final StateTextView pigletCountText;
  public final UiKitSVGAImageView lightEffectView;
  public final UiKitSVGAImageView hitEffectView;

  /**
   * Parameter order differs from field declaration order. Many parameters share a type (four
   * TextViews, three StateTextViews, seven ImageViews), so swapping two of them still compiles but
   * binds the wrong view. bind passes them in exactly this order.
   */
  public PublicLiveDialogHitGoldPigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView topImage, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull ImageView bottomImage, @NonNull ImageView closeImage, @NonNull ImageView iconImage,
      @NonNull ImageView badgeImage, @NonNull LinearLayout buttonRow,
      @NonNull FrameLayout frameContainer, @NonNull RecyclerView listView,
      @NonNull UiKitSVGAImageView svgaAnimation1, @NonNull UiKitSVGAImageView svgaAnimation2,
      @NonNull StateTextView stateText1, @NonNull TextView textView1,
      @NonNull StateTextView stateText2, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull StateTextView stateText3) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.topImage = topImage;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.bottomImage = bottomImage;
    this.closeImage = closeImage;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.buttonRow = buttonRow;
    this.frameContainer = frameContainer;
    this.listView = listView;
    this.svgaAnimation1 = svgaAnimation1;
    this.svgaAnimation2 = svgaAnimation2;
    this.stateText1 = stateText1;
    this.textView1 = textView1;
    this.stateText2 = stateText2;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.stateText3 = stateText3;
    // Each alias copies the reference, not the view, so levelText == textView1 and text set
    // through either name lands on the one TextView. These lines must follow the assignments they
    // read, or javac rejects the read of an unassigned final field.
    this.levelText = this.textView1;
    this.rateText = this.textView2;
    this.countDownText = this.textView3;
    this.audienceCountText = this.textView4;
    this.hitButton = this.stateText1;
    this.quitButton = this.stateText2;
    this.pigletCountText = this.stateText3;
    this.lightEffectView = this.svgaAnimation1;
    this.hitEffectView = this.svgaAnimation2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveDialogHitGoldPigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params for the root. Attaching, when asked for, is done by the addView call below.
    View root = inflater.inflate(ResourceIds2.public_live_dialog_hit_gold_pig, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogHitGoldPigBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id of the lookup that failed, which is what the error
    // message reports.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; falling through to
    // the return means every view was found. The cast of rootView throws ClassCastException if the
    // layout root is not a ConstraintLayout.
    missingId: {
      // The root view doubles as the container view
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in a fixed order and stop at the first miss. For example, if gold_pig_content
      // and gold_pig_top_image exist but gold_pig_left_image does not, id is left at
      // gold_pig_left_image and the later views are never searched.
      id = DranoLorApiConstants.gold_pig_content;
      // ViewBindings.findChildViewById searches the root's descendants for the id and returns null
      // when none matches.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.gold_pig_top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.gold_pig_left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.gold_pig_right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.gold_pig_bottom_image;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.gold_pig_close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.gold_pig_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.gold_pig_badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.gold_pig_button_row;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = DranoLorApiConstants.gold_pig_frame;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.gold_pig_list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.gold_pig_svga1;
      UiKitSVGAImageView svgaAnimation1 = ViewBindings.findChildViewById(rootView, id);
      if (svgaAnimation1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.gold_pig_svga2;
      UiKitSVGAImageView svgaAnimation2 = ViewBindings.findChildViewById(rootView, id);
      if (svgaAnimation2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.gold_pig_state_text1;
      StateTextView stateText1 = ViewBindings.findChildViewById(rootView, id);
      if (stateText1 == null) {
        break missingId;
      }

      // Uses DranoLorApiConstants.text_view1, the same id that PublicLiveDialogHitPigResultBinding
      // looks up for its own textView1.
      id = DranoLorApiConstants.text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.gold_pig_state_text2;
      StateTextView stateText2 = ViewBindings.findChildViewById(rootView, id);
      if (stateText2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.gold_pig_text2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.gold_pig_text3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.gold_pig_text4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.gold_pig_state_text3;
      StateTextView stateText3 = ViewBindings.findChildViewById(rootView, id);
      if (stateText3 == null) {
        break missingId;
      }

      // rootView is passed both as the root and as container, so those two fields hold one object.
      return new PublicLiveDialogHitGoldPigBinding((ConstraintLayout) rootView, container,
          contentLayout, topImage, leftImage, rightImage, bottomImage, closeImage, iconImage,
          badgeImage, buttonRow, frameContainer, listView, svgaAnimation1, svgaAnimation2,
          stateText1, textView1, stateText2, textView2, textView3, textView4, stateText3);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message. It throws Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks a required view is reported when inflate or bind is
    // called, not later on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
