/*
 * A view binding for the QR-scan screen layout, with a ConstraintLayout as its root. inflate
 * inflates the layout, optionally adds it to a parent, and hands the root to bind. bind looks up
 * seven child views by id and builds an instance that keeps them in public final fields. If any
 * view is absent, bind throws a NullPointerException instead of returning a partly filled binding.
 */
package com.daltavia.core.uikit.qrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import qrcoderes.QrcodeViewIds;
import qrcoderes.QrcodeLayoutIds;

public final class UikitActivityQrcodeScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView lightButton;

  @NonNull
  public final ImageView albumButton;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView hintText;

  /**
   * The camera scanning view, typed as the ZXingView class from the imported QR library.
   */
  @NonNull
  public final ZXingView scannerView;

  /**
   * Stores the given references as they are, with no checks of its own; bind is the path that
   * guarantees they are non-null.
   */
  public UikitActivityQrcodeScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView lightButton,
      @NonNull ImageView albumButton, @NonNull LinearLayout bottomBar,
      @NonNull RelativeLayout titleBar, @NonNull TextView hintText,
      @NonNull ZXingView scannerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.lightButton = lightButton;
    this.albumButton = albumButton;
    this.bottomBar = bottomBar;
    this.titleBar = titleBar;
    this.hintText = hintText;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent supplies layout params but does not yet
    // hold the view. A null parent combined with attachToParent true fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(QrcodeLayoutIds.uikitActivityQrcodeScan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitActivityQrcodeScanBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block gives a single exit for every failed lookup. Each break leaves id holding
    // the id that was not found, and that id is read after the block.
    missingId: {
      id = QrcodeViewIds.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = QrcodeViewIds.lightButton;
      ImageView lightButton = ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      id = QrcodeViewIds.albumButton;
      ImageView albumButton = ViewBindings.findChildViewById(rootView, id);
      if (albumButton == null) {
        break missingId;
      }

      id = QrcodeViewIds.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = QrcodeViewIds.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = QrcodeViewIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = QrcodeViewIds.scannerView;
      ZXingView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new UikitActivityQrcodeScanBinding((ConstraintLayout) rootView, backButton,
          lightButton, albumButton, bottomBar, titleBar, hintText, scannerView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
