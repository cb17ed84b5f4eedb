/*
 * Holds the views of the keepsake_dialog_mic2_cp_send layout. inflate creates the layout detached
 * and passes its root to bind, which checks five required children in a fixed order and builds a
 * holder of final fields. The root is stored twice, as rootView and as contentLayout, so both
 * fields refer to the same FrameLayout.
 */
package com.cydanix.keepsake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.keepsake.LayoutIds;
import com.cydanix.keepsake.ViewIds;

public final class KeepsakeDialogMic2CpSendBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root once and passes it for both
   * parameters.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  public KeepsakeDialogMic2CpSendBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull ImageView iconFirst,
      @NonNull ImageView iconSecond, @NonNull LinearLayout infoLayout,
      @NonNull TextView textFirst, @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.infoLayout = infoLayout;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeepsakeDialogMic2CpSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the addView call is the only attach, and a null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(LayoutIds.keepsake_dialog_mic2_cp_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeepsakeDialogMic2CpSendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException instead of the missing-view message.
      FrameLayout contentLayout = (FrameLayout) rootView;

      // The view stored as iconFirst is the child whose id is ViewIds.praiseCount, so if it is
      // absent the exception names that id.
      id = ViewIds.praiseCount;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = ViewIds.iconSecond;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = ViewIds.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds.textFirst;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = ViewIds.textSecond;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      return new KeepsakeDialogMic2CpSendBinding(contentLayout, contentLayout, iconFirst,
          iconSecond, infoLayout, textFirst, textSecond);
    }
    // This is reached only through a break, with id holding the failed lookup; e.g. with
    // iconSecond present but infoLayout absent, the message names ViewIds.infoLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
