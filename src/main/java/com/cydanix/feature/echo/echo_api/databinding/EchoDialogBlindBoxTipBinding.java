/*
 * Finds the blind-box tip layout's three views once and keeps them as typed fields, so a dialog
 * calls inflate (or bind on a view it already has) and then uses ivBackground, ivClose and
 * btnConfirm with no further lookups. bind throws unless the layout's root is a FrameLayout and
 * all three ids are present.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennevik.R;

/** Binds the blind-box tip (echo_dialog_blind_box_tip): its background, close icon and confirm. */
public final class EchoDialogBlindBoxTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView btnConfirm;

  private EchoDialogBlindBoxTipBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBackground, @NonNull ImageView ivClose, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EchoDialogBlindBoxTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view, which bind casts. The
    // parent still supplies layout params, but it must not be null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.echo_dialog_blind_box_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EchoDialogBlindBoxTipBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a failed lookup's break leaves id naming exactly the missing
    // view; for example, an absent close icon leaves R.id.iv_close here.
    int id;
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new EchoDialogBlindBoxTipBinding((FrameLayout) rootView, ivBackground, ivClose, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
