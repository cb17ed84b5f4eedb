/*
 * Wraps an inflated sidebar layout in typed references to its header, icon, badge, list container,
 * effect view and three text views. inflate builds the tree from LayoutIds.TrackReportRoomIdNull
 * and passes it to bind. bind looks up each child by id in a fixed order and either returns the
 * binding or throws, naming the first id it could not find. The one-argument inflate covers the
 * case with no parent and no attaching.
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

import com.daltavia.core.uikit.view.effect.EffectView;

/**
 * Fields map to shared generic ids: headerLayout comes from IdIds.packId, messageListLayout from
 * IdIds.listLayout, and nameText, contentText and timeText from primaryText, secondaryText and
 * tertiaryText, in that order.
 */
public final class GiftViewMsgSidebarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout messageListLayout;

  @NonNull
  public final EffectView effectView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  public GiftViewMsgSidebarBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView iconImage,
      @NonNull ImageView badgeImage, @NonNull LinearLayout messageListLayout,
      @NonNull EffectView effectView, @NonNull TextView nameText, @NonNull TextView contentText,
      @NonNull TextView timeText) {
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.messageListLayout = messageListLayout;
    this.effectView = effectView;
    this.nameText = nameText;
    this.contentText = contentText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GiftViewMsgSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root produce no layout params, and
    // the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftViewMsgSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the attaching happens in the step below.
    // Calling this with attachToParent true and a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.TrackReportRoomIdNull, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftViewMsgSidebarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup leaves id set to the id that failed and breaks out; none of the views found
    // before it are kept.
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
      LinearLayout messageListLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageListLayout == null) {
        break missingId;
      }

      id = IdIds.effectView;
      EffectView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = IdIds.primaryText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = IdIds.secondaryText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = IdIds.tertiaryText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found, so a root that is not a
      // RelativeLayout and is also missing a child reports the missing id instead of a
      // ClassCastException.
      return new GiftViewMsgSidebarBinding((RelativeLayout) rootView, headerLayout, iconImage,
          badgeImage, messageListLayout, effectView, nameText, contentText, timeText);
    }
    // The message is the fixed prefix followed by the resource name, for example the name of
    // IdIds.effectView when that view is absent. Every missing child raises the same
    // NullPointerException type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
