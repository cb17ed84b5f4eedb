/*
 * Binds the receive_ring_dialog layout to its ConstraintLayout root and twelve child views: an
 * inner dialogView container, message, action, count, saying and countdown texts, a close image, a
 * send-gift image, two SVGA views, a transparent video view and a LinearLayout used as the confirm
 * button. inflate always ends in bind, and bind can also take a view inflated elsewhere. bind
 * finds the children one by one in a fixed order and either returns a binding holding them all or
 * throws for the first one missing.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2;
import com.fennevik.R;

/**
 * The receive-ring dialog: the full-screen ring effect (video or SVGA) and the card shown after it.
 */
public final class ReceiveRingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final GiftTransparentVideoViewV2 screenGiftVideo;

  @NonNull
  public final UiKitSVGAImageView screenGiftSvga;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final ImageView ivSendGift;

  @NonNull
  public final TextView tvSendCount;

  @NonNull
  public final UiKitSVGAImageView svgaGift;

  @NonNull
  public final TextView tvSaying;

  @NonNull
  public final LinearLayout btnConfirm;

  @NonNull
  public final TextView tvCountDown;

  /**
   * The constructor is private, so only bind builds a binding, after it has found every view; each
   * field is therefore non-null for the binding's whole life.
   */
  private ReceiveRingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogView,
      @NonNull TextView tvMessage,
      @NonNull ImageView btnClose,
      @NonNull GiftTransparentVideoViewV2 screenGiftVideo,
      @NonNull UiKitSVGAImageView screenGiftSvga,
      @NonNull TextView tvAction,
      @NonNull ImageView ivSendGift,
      @NonNull TextView tvSendCount,
      @NonNull UiKitSVGAImageView svgaGift,
      @NonNull TextView tvSaying,
      @NonNull LinearLayout btnConfirm,
      @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.tvMessage = tvMessage;
    this.btnClose = btnClose;
    this.screenGiftVideo = screenGiftVideo;
    this.screenGiftSvga = screenGiftSvga;
    this.tvAction = tvAction;
    this.ivSendGift = ivSendGift;
    this.tvSendCount = tvSendCount;
    this.svgaGift = svgaGift;
    this.tvSaying = tvSaying;
    this.btnConfirm = btnConfirm;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiveRingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the root is added by hand when attachToParent is true,
    // which needs a non-null parent, and bind then runs on it either way.
    View root = inflater.inflate(R.layout.receive_ring_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiveRingDialogBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so on an early exit from the labeled block it still
    // holds the id that failed. Lookups follow field order, so if both tvMessage and btnClose are
    // absent, the error names tvMessage.
    int id;
    missingId: {
      id = R.id.dialogView;
      ConstraintLayout dialogView = ViewBindings.findChildViewById(rootView, id);
      if (dialogView == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // screenGiftVideo and screenGiftSvga are both required, so the layout must contain each of
      // these two full-screen effect views.
      id = R.id.screenGiftVideo;
      GiftTransparentVideoViewV2 screenGiftVideo = ViewBindings.findChildViewById(rootView, id);
      if (screenGiftVideo == null) {
        break missingId;
      }

      id = R.id.screenGiftSvga;
      UiKitSVGAImageView screenGiftSvga = ViewBindings.findChildViewById(rootView, id);
      if (screenGiftSvga == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.ivSendGift;
      ImageView ivSendGift = ViewBindings.findChildViewById(rootView, id);
      if (ivSendGift == null) {
        break missingId;
      }

      id = R.id.tvSendCount;
      TextView tvSendCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCount == null) {
        break missingId;
      }

      id = R.id.svgaGift;
      UiKitSVGAImageView svgaGift = ViewBindings.findChildViewById(rootView, id);
      if (svgaGift == null) {
        break missingId;
      }

      id = R.id.tvSaying;
      TextView tvSaying = ViewBindings.findChildViewById(rootView, id);
      if (tvSaying == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      LinearLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      // rootView is cast without a check; a root of another type throws ClassCastException instead
      // of the missing-view error.
      return new ReceiveRingDialogBinding((ConstraintLayout) rootView, dialogView, tvMessage, btnClose, screenGiftVideo, screenGiftSvga, tvAction, ivSendGift, tvSendCount, svgaGift, tvSaying, btnConfirm, tvCountDown);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message; the
    // thrown type is a plain NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
