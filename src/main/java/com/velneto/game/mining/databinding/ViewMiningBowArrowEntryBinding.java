/*
 * Binds the bow-and-arrow entry layout, which is inflated straight into a caller's container, to
 * fields for its tip views, images, texts and containers. inflate adds the layout's children to
 * parent and then binds parent itself, so getRoot returns the caller's container. bind requires
 * eight children, found in a fixed order, and names the first missing one in a
 * NullPointerException. After that it fetches five more views without checking them.
 */
package com.velneto.game.mining.databinding;

import app.resources4.ViewIds;
import app.resources4.LayoutIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velneto.game.mining.view.GardenFirstRechargeTipsView;
import com.velneto.game.mining.view.guideview.OnMicPririLixTipsView;

public final class ViewMiningBowArrowEntryBinding implements ViewBinding {
    /**
     * The five fields declared first come from bind's unchecked lookups, so each holds whatever
     * its lookup returned, which is null when the layout lacks that id.
     */
    @NonNull
    public final ImageView playmateEntryTips;
    @NonNull
    public final TextView captainCardRewardTips;
    @NonNull
    public final ImageView firstRecharge;
    @NonNull
    public final ImageView rewardedSurvey;
    @NonNull
    public final FrameLayout playmateEntryContainer;
  /**
   * Holds the parent passed to inflate, or the view given to bind. It is typed only as View
   * because no cast is applied.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final OnMicPririLixTipsView guideTips;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView text;

  @NonNull
  public final GardenFirstRechargeTipsView tipsView;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  /**
   * Parameter order differs from field order: the required views come in bind's lookup order, and
   * the five unchecked ones trail, ending with playmateEntryTips. Several ImageView parameters sit
   * side by side, so a swap in the call would compile and put a view in the wrong field.
   */
  public ViewMiningBowArrowEntryBinding(@NonNull View rootView,
      @NonNull GardenFirstRechargeTipsView tipsView, @NonNull FrameLayout frame,
      @NonNull TextView text, @NonNull ImageView image,
      @NonNull OnMicPririLixTipsView guideTips, @NonNull LinearLayout linear,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull FrameLayout playmateEntryContainer, @NonNull ImageView rewardedSurvey, @NonNull ImageView firstRecharge, @NonNull TextView captainCardRewardTips, @NonNull ImageView playmateEntryTips) {
        this.playmateEntryTips = playmateEntryTips;
        this.captainCardRewardTips = captainCardRewardTips;
        this.firstRecharge = firstRecharge;
        this.rewardedSurvey = rewardedSurvey;
        this.playmateEntryContainer = playmateEntryContainer;
    this.rootView = rootView;
    this.frame = frame;
    this.guideTips = guideTips;
    this.image = image;
    this.linear = linear;
    this.text = text;
    this.tipsView = tipsView;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMiningBowArrowEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message "parent", since the container is both the inflate target and
    // the root handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the entry's views become parent's
    // descendants and can be found beneath it.
    inflater.inflate(LayoutIds.view_mining_bow_arrow_entry, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMiningBowArrowEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break names the failing view. For instance, a
      // layout lacking bow_arrow_guide_tips passes four lookups and fails on the fifth.
      id = ViewIds.bow_arrow_tips_view;
      GardenFirstRechargeTipsView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = ViewIds.bow_arrow_frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ViewIds.bow_arrow_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ViewIds.bow_arrow_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.bow_arrow_guide_tips;
      OnMicPririLixTipsView guideTips = ViewBindings.findChildViewById(rootView, id);
      if (guideTips == null) {
        break missingId;
      }

      id = ViewIds.bow_arrow_linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = ViewIds.bow_arrow_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.bow_arrow_third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // These lookups are unchecked, so a missing view here never reaches the throw below; it only
      // leaves its field null.
      FrameLayout playmateEntryContainer = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.playmateEntryContainer);
      ImageView rewardedSurvey = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.rewardedSurvey);
      ImageView firstRecharge = (ImageView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.firstRecharge);
      TextView captainCardRewardTips = (TextView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.captainCardRewardTips);
      ImageView playmateEntryTips = (ImageView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.playmateEntryTips);
      return new ViewMiningBowArrowEntryBinding(rootView, tipsView, frame, text, image, guideTips,
          linear, secondImage, thirdImage, playmateEntryContainer, rewardedSurvey, firstRecharge, captainCardRewardTips, playmateEntryTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
