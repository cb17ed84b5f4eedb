/*
 * Binds the aif_dialog_screenshot_share layout to five view references under a ConstraintLayout
 * root: a LinearLayout, three ImageViews and a TextView. inflate builds the layout and passes its
 * root to bind. bind finds ll_shared_img, iv_screenshot, btn_close, btn_save and tv_save in that
 * order and builds the binding only when all five exist. The first missing one ends the search and
 * is named in the thrown exception.
 */
package com.fennevik.ai.friend.databinding;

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
import com.fennevik.ai.friend.R;

/** View binding of layout aif_dialog_screenshot_share (the views its dialog uses). */
public final class AifDialogScreenshotShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSharedImg;

  @NonNull
  public final ImageView ivScreenshot;

  /**
   * btnClose and btnSave are plain ImageViews, and this class sets no listeners on them; callers
   * attach any click handling.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, with parameters in bind's lookup order. The three ImageView parameters in a row could
   * be swapped without a compile error.
   */
  private AifDialogScreenshotShareBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llSharedImg, @NonNull ImageView ivScreenshot, @NonNull ImageView btnClose, @NonNull ImageView btnSave, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.llSharedImg = llSharedImg;
    this.ivScreenshot = ivScreenshot;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AifDialogScreenshotShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AifDialogScreenshotShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only. Passing attachToParent as true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.aif_dialog_screenshot_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AifDialogScreenshotShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_shared_img;
      LinearLayout llSharedImg = ViewBindings.findChildViewById(rootView, id);
      if (llSharedImg == null) {
        break missingId;
      }

      id = R.id.iv_screenshot;
      ImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new AifDialogScreenshotShareBinding((ConstraintLayout) rootView, llSharedImg, ivScreenshot, btnClose, btnSave, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A failure after the first lookup means ll_shared_img was found and a later id is named. For
    // example, btn_save is named when it is the only view absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
