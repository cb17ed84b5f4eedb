/*
 * Holds typed references to the views of the CP blind-time layout and builds them from an inflated
 * tree. inflate turns ResourceIds2.publicLiveViewCpBlindTime into a view without attaching it,
 * adds it to the parent only when asked, then hands it to bind. bind fetches each required child
 * by an id from DranoLorApiConstants in a fixed order and stops at the first absent one, throwing
 * a NullPointerException that names that id. Only when every required view is found does it call
 * the constructor, which stores them and then looks up a second set of nullable views by R.id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.UikitSpineView;

public final class PublicLiveViewCpBlindTimeBinding implements ViewBinding {
  /**
   * The inflated root; bind casts it to CardView, so the layout's top element must be a CardView
   * or bind throws ClassCastException.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  /**
   * When built by bind this is not a separate child: bind passes the root object here, so
   * cardContainer and rootView refer to the same CardView.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ImageView badgeImage;

  /**
   * A ConstraintLayout Guideline, which bind treats as required like every other view here, so a
   * layout without it fails to bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final ImageView heartImage;

  @NonNull
  public final ImageView sparkImage;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView crownImage;

  @NonNull
  public final ImageView ribbonImage;

  @NonNull
  public final ImageView glowImage;

  @NonNull
  public final ImageView maleIcon;

  @NonNull
  public final ImageView femaleIcon;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView timerIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final UikitSpineView spineView;

  @NonNull
  public final UiKitSVGAImageView svgaView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  // Views that PublicLiveCPBlindTimeView reads; looked up by id from the root, null when absent.
  @Nullable
  public final TextView tvCpRank;

  /**
   * Like tvCpRank, this and the nullable fields after it are never checked by bind; a layout that
   * lacks them still binds, and callers must null-check each one before use.
   */
  @Nullable
  public final UiKitSVGAImageView svgaSelfAvatar;

  @Nullable
  public final ImageView ivAvatarLeft;

  @Nullable
  public final ImageView ivAvatarRight;

  @Nullable
  public final LinearLayout llHandHold;

  @Nullable
  public final ConstraintLayout layoutCpInfo;

  @Nullable
  public final ImageView ivInvite;

  @Nullable
  public final ImageView ivKeepsakeConnect;

  @Nullable
  public final ImageView ivKeepsakeBg;

  @Nullable
  public final ImageView ivIntimacyIcon;

  @Nullable
  public final ImageView ivIntimacyDefault;

  @Nullable
  public final TextView tvHandHold;

  @Nullable
  public final ImageView ivHandHoldArrow;

  @Nullable
  public final ImageView ivCpSpace;

  @Nullable
  public final ConstraintLayout clProgress;

  @Nullable
  public final TextView tvProgress;

  @Nullable
  public final ImageView ivRelationIcon;


  /**
   * Assigns the required views exactly as given, then resolves the nullable ones with findViewById
   * on rootView, using this package's R.id values, not the DranoLorApiConstants ids that bind
   * checks.
   */
  public PublicLiveViewCpBlindTimeBinding(@NonNull CardView rootView, @NonNull ImageView avatarImage,
      @NonNull ImageView iconImage, @NonNull CardView cardContainer, @NonNull ImageView badgeImage,
      @NonNull Guideline guideline, @NonNull ImageView frameImage, @NonNull ImageView heartImage,
      @NonNull ImageView sparkImage, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull ImageView crownImage, @NonNull ImageView ribbonImage, @NonNull ImageView glowImage,
      @NonNull ImageView maleIcon, @NonNull ImageView femaleIcon, @NonNull FrameLayout leftFrame,
      @NonNull FrameLayout rightFrame, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout infoLayout, @NonNull ImageView timerIcon, @NonNull ProgressBar progressBar,
      @NonNull UikitSpineView spineView, @NonNull UiKitSVGAImageView svgaView,
      @NonNull TextView titleText, @NonNull TextView timeText, @NonNull TextView nameText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.cardContainer = cardContainer;
    this.badgeImage = badgeImage;
    this.guideline = guideline;
    this.frameImage = frameImage;
    this.heartImage = heartImage;
    this.sparkImage = sparkImage;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.crownImage = crownImage;
    this.ribbonImage = ribbonImage;
    this.glowImage = glowImage;
    this.maleIcon = maleIcon;
    this.femaleIcon = femaleIcon;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.contentLayout = contentLayout;
    this.infoLayout = infoLayout;
    this.timerIcon = timerIcon;
    this.progressBar = progressBar;
    this.spineView = spineView;
    this.svgaView = svgaView;
    this.titleText = titleText;
    this.timeText = timeText;
    this.nameText = nameText;
    this.countText = countText;
    // findViewById searches the whole tree including the root itself; an id that is absent just
    // leaves the field null, so these lookups never abort construction the way bind's checks do.
    this.tvCpRank = rootView.findViewById(com.cydanix.dranolor.dranolor_api.R.id.tvCpRank);
    this.svgaSelfAvatar = rootView.findViewById(com.cydanix.dranolor.dranolor_api.R.id.svgaSelfAvatar);
    this.ivAvatarLeft = rootView.findViewById(com.cydanix.dranolor.dranolor_api.R.id.ivAvatarLeft);
    this.ivAvatarRight = rootView.findViewById(com.cydanix.dranolor.dranolor_api.R.id.ivAvatarRight);
    this.llHandHold = rootView.findViewById(com.cydanix.dranolor.dranolor_api.R.id.llHandHold);
    this.layoutCpInfo = rootView.findViewById(com.cydanix.dranolor.dranolor_api.R.id.layoutCpInfo);
    this.ivInvite = rootView.findViewById(com.cydanix.dranolor.dranolor_api.R.id.ivInvite);
    this.ivKeepsakeConnect = rootView.findViewById(com.cydanix.dranolor.dranolor_api.R.id.ivKeepsakeConnect);
    this.ivKeepsakeBg = rootView.findViewById(com.cydanix.dranolor.dranolor_api.R.id.ivKeepsakeBg);
    this.ivIntimacyIcon = rootView.findViewById(com.cydanix.dranolor.dranolor_api.R.id.ivIntimacyIcon);
    this.ivIntimacyDefault = rootView.findViewById(com.cydanix.dranolor.dranolor_api.R.id.ivIntimacyDefault);
    this.tvHandHold = rootView.findViewById(com.cydanix.dranolor.dranolor_api.R.id.tvHandHold);
    this.ivHandHoldArrow = rootView.findViewById(com.cydanix.dranolor.dranolor_api.R.id.ivHandHoldArrow);
    this.ivCpSpace = rootView.findViewById(com.cydanix.dranolor.dranolor_api.R.id.ivCpSpace);
    this.clProgress = rootView.findViewById(com.cydanix.dranolor.dranolor_api.R.id.clProgress);
    this.tvProgress = rootView.findViewById(com.cydanix.dranolor.dranolor_api.R.id.tvProgress);
    this.ivRelationIcon = rootView.findViewById(com.cydanix.dranolor.dranolor_api.R.id.ivRelationIcon);
  }

  /**
   * Returns the CardView root, which is the view inflate added to the parent when attachToParent
   * was true.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to the inflater with false so its layout params can be applied without
   * attaching; the view is then added by hand only when attachToParent is true, and passing true
   * with a null parent makes parent.addView throw NullPointerException.
   */
  @NonNull
  public static PublicLiveViewCpBlindTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.publicLiveViewCpBlindTime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so when a required view is missing the exception is thrown
    // after the view has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static PublicLiveViewCpBlindTimeBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a lookup fails and control leaves
    // the block, id names exactly the view that was missing.
    int id;
    // Labeled block: each break jumps past the return to the error path below, and the return is
    // reached only when all required lookups succeeded.
    missingId: {
      id = DranoLorApiConstants.avatarImageId;
      // ViewBindings.findChildViewById searches beneath the root rather than the root itself and
      // returns null when nothing matches, which triggers the break.
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iconImageId;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The root itself becomes cardContainer; this cast does not touch id, so a root that is not
      // a CardView surfaces as ClassCastException rather than the missing-view message.
      CardView cardContainer = (CardView) rootView;

      // Lookups run strictly in this order: if badgeImage and timerIcon are both absent, the block
      // stops here at badgeImage and the error names only that one.
      id = DranoLorApiConstants.badgeImageId;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.guidelineId;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = DranoLorApiConstants.frameImageId;
      ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.heartImageId;
      ImageView heartImage = ViewBindings.findChildViewById(rootView, id);
      if (heartImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.sparkImageId;
      ImageView sparkImage = ViewBindings.findChildViewById(rootView, id);
      if (sparkImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.leftImageId;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rightImageId;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.crownImageId;
      ImageView crownImage = ViewBindings.findChildViewById(rootView, id);
      if (crownImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.ribbonImageId;
      ImageView ribbonImage = ViewBindings.findChildViewById(rootView, id);
      if (ribbonImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.glowImageId;
      ImageView glowImage = ViewBindings.findChildViewById(rootView, id);
      if (glowImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.maleIconId;
      ImageView maleIcon = ViewBindings.findChildViewById(rootView, id);
      if (maleIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.femaleIconId;
      ImageView femaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (femaleIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.leftFrameId;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rightFrameId;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = DranoLorApiConstants.contentLayoutId;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.infoLayoutId;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.timerIconId;
      ImageView timerIcon = ViewBindings.findChildViewById(rootView, id);
      if (timerIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.progressBarId;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.spineViewId;
      UikitSpineView spineView = ViewBindings.findChildViewById(rootView, id);
      if (spineView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.svgaViewId;
      UiKitSVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.timeTextId;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.nameTextId;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.countTextId;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Every one of the 26 looked-up views is non-null here; the root is cast to CardView again
      // for the rootView parameter, giving the constructor 28 required arguments.
      return new PublicLiveViewCpBlindTimeBinding((CardView) rootView, avatarImage, iconImage,
          cardContainer, badgeImage, guideline, frameImage, heartImage, sparkImage, leftImage,
          rightImage, crownImage, ribbonImage, glowImage, maleIcon, femaleIcon, leftFrame,
          rightFrame, contentLayout, infoLayout, timerIcon, progressBar, spineView, svgaView,
          titleText, timeText, nameText, countText);
    }
    // Reached only through a break; getResourceName turns the failing id into its
    // package:type/entry name for the message, and itself throws Resources.NotFoundException if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, e.g. the resource name of
    // DranoLorApiConstants.avatarImageId when the first lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
