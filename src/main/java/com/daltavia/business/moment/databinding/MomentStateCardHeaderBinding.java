/*
 * Binds a header layout rooted in a LinearLayout to typed references for eighteen child views:
 * four images, two RelativeLayouts, a StateLinearLayout, two LinearLayouts, two
 * UiKitLiveVideoSvgView views, five text views and two plain views. inflate creates the tree from
 * its layout resource and passes the root to bind, which resolves every child by ID in a fixed
 * order. A binding is returned only when all eighteen are found. Otherwise bind throws a
 * NullPointerException naming the first ID it could not resolve, so no partly filled binding
 * exists.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitLiveVideoSvgView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public final class MomentStateCardHeaderBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout last, after all eighteen lookups succeed. A wrong root
   * type therefore surfaces only on an otherwise complete tree.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * Each child is found through the root's children and their descendants, so how deeply it is
   * nested in the layout does not matter to bind.
   */
  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final RelativeLayout secondLayout;

  /**
   * bind only locates this StateLinearLayout; it sets no state on it.
   */
  @NonNull
  public final StateLinearLayout stateLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Both svg fields share one type but come from separate IDs. Swapping those IDs in the layout
   * swaps which field gets which view, and no error is raised.
   */
  @NonNull
  public final UiKitLiveVideoSvgView firstSvgView;

  @NonNull
  public final UiKitLiveVideoSvgView secondSvgView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  /**
   * firstView and secondView are typed as plain View, so any widget class under headerFirstView or
   * headerSecondView is accepted.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  /**
   * The constructor stores its arguments as given and checks nothing, because the annotations are
   * not enforced at runtime. Non-null values are guaranteed only when the binding comes from bind.
   */
  public MomentStateCardHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull RelativeLayout firstLayout, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull RelativeLayout secondLayout,
      @NonNull StateLinearLayout stateLayout, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout footerLayout, @NonNull UiKitLiveVideoSvgView firstSvgView,
      @NonNull UiKitLiveVideoSvgView secondSvgView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull View firstView, @NonNull View secondView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstLayout = firstLayout;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.secondLayout = secondLayout;
    this.stateLayout = stateLayout;
    this.bottomLayout = bottomLayout;
    this.footerLayout = footerLayout;
    this.firstSvgView = firstSvgView;
    this.secondSvgView = secondSvgView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @NonNull
  public static MomentStateCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but left detached. It is added
    // to parent only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.stateCardHeaderLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentStateCardHeaderBinding bind(@NonNull View rootView) {
    int id;
    // There are eighteen steps, each of which sets id before searching, so the first null breaks
    // out with id naming exactly that view.
    missingId: {
      id = ResourceIds.headerFirstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ResourceIds.headerSecondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ResourceIds.headerFirstLayout;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = ResourceIds.headerThirdImage;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = ResourceIds.headerFourthImage;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = ResourceIds.headerSecondLayout;
      RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = ResourceIds.headerStateLayout;
      StateLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = ResourceIds.headerBottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.headerFooterLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The two svg lookups sit between the footer layout and the texts, so a missing svg view is
      // reported ahead of any missing text.
      id = ResourceIds.headerFirstSvgView;
      UiKitLiveVideoSvgView firstSvgView = ViewBindings.findChildViewById(rootView, id);
      if (firstSvgView == null) {
        break missingId;
      }

      id = ResourceIds.headerSecondSvgView;
      UiKitLiveVideoSvgView secondSvgView = ViewBindings.findChildViewById(rootView, id);
      if (secondSvgView == null) {
        break missingId;
      }

      // The five text lookups run in a row. If headerThirdText and headerFifthText are both
      // absent, the search stops at headerThirdText and only that one is reported.
      id = ResourceIds.headerFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.headerSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ResourceIds.headerThirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ResourceIds.headerFourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = ResourceIds.headerFifthText;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = ResourceIds.headerFirstView;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = ResourceIds.headerSecondView;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Neighbours share types
      // such as ImageView, TextView and LinearLayout, so a swap would still compile and bind the
      // wrong views.
      return new MomentStateCardHeaderBinding((LinearLayout) rootView, firstImage, secondImage,
          firstLayout, thirdImage, fourthImage, secondLayout, stateLayout, bottomLayout,
          footerLayout, firstSvgView, secondSvgView, firstText, secondText, thirdText, fourthText,
          fifthText, firstView, secondView);
    }
    // id is the last ID assigned before the break. getResourceName turns it into the full resource
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root narrowed to LinearLayout, the same object bind cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
