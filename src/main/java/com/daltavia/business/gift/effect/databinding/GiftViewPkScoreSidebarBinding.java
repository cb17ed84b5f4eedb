/*
 * Gives typed access to the children of a score sidebar layout: a header, icon, badge, list
 * container, two score texts and a title text. inflate creates the tree from
 * LayoutIds.TrackReportNotFamilyRoom and hands it to bind. bind returns a binding only when every
 * child is found under its id. It uses the same IdIds constants as GiftViewMsgSidebarBinding for
 * these children, but it has no effect view.
 */
package com.daltavia.business.gift.effect.databinding;

import app.resources2.IdIds;
import app.resources2.LayoutIds;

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

public final class GiftViewPkScoreSidebarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Bound from IdIds.listLayout; the header above it comes from IdIds.packId.
   */
  @NonNull
  public final LinearLayout scoreListLayout;

  /**
   * Bound from IdIds.primaryText, with rightScoreText and titleText taken from secondaryText and
   * tertiaryText. Swapping those ids in the layout swaps which text each field updates.
   */
  @NonNull
  public final TextView leftScoreText;

  @NonNull
  public final TextView rightScoreText;

  @NonNull
  public final TextView titleText;

  public GiftViewPkScoreSidebarBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView iconImage,
      @NonNull ImageView badgeImage, @NonNull LinearLayout scoreListLayout,
      @NonNull TextView leftScoreText, @NonNull TextView rightScoreText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.scoreListLayout = scoreListLayout;
    this.leftScoreText = leftScoreText;
    this.rightScoreText = rightScoreText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GiftViewPkScoreSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftViewPkScoreSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params, and attaching happens below.
    // attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(LayoutIds.TrackReportNotFamilyRoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftViewPkScoreSidebarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order inside this labeled block. The first null breaks out with id
    // holding that child's id; for example, a missing title text leaves id at IdIds.tertiaryText.
    missingId: {
      id = IdIds.packId;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = IdIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = IdIds.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = IdIds.listLayout;
      LinearLayout scoreListLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreListLayout == null) {
        break missingId;
      }

      id = IdIds.primaryText;
      TextView leftScoreText = ViewBindings.findChildViewById(rootView, id);
      if (leftScoreText == null) {
        break missingId;
      }

      id = IdIds.secondaryText;
      TextView rightScoreText = ViewBindings.findChildViewById(rootView, id);
      if (rightScoreText == null) {
        break missingId;
      }

      id = IdIds.tertiaryText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed, and only then is the root cast, so a root
      // that is not a RelativeLayout fails here with ClassCastException.
      return new GiftViewPkScoreSidebarBinding((RelativeLayout) rootView, headerLayout, iconImage,
          badgeImage, scoreListLayout, leftScoreText, rightScoreText, titleText);
    }
    // Resolves the failed id to its resource name for the message; an id unknown to the resources
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
