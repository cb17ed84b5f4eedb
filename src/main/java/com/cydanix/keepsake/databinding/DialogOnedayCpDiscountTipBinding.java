/*
 * Binds the one-day CP discount tip dialog from dialog_oneday_cp_discount_tip: a content text with
 * cancel and confirm texts on a ConstraintLayout root. It has the same fields and lookup ids as
 * DialogOnedayCpAnnounceTipBinding, differing only in the layout it inflates.
 */
package com.cydanix.keepsake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennevik.R;

/**
 * Binding of the one-day CP discount tip dialog: the text and its cancel and confirm buttons.
 */
public final class DialogOnedayCpDiscountTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvContent;

  private DialogOnedayCpDiscountTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnedayCpDiscountTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the inflated root itself; the parent only
    // supplies layout params, and addView attaches the root when attachToParent asks for it.
    View root = inflater.inflate(R.layout.dialog_oneday_cp_discount_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnedayCpDiscountTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is cancel, confirm, content; the first one absent stops the block and leaves
    // its id for the message below.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast succeeds only for a ConstraintLayout root; other roots throw
      // ClassCastException before any binding exists.
      return new DialogOnedayCpDiscountTipBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, tvContent);
    }
    // The message carries the full resource name, e.g. "<package>:id/tv_content" when only the
    // content text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
