/*
 * Wraps the views of the ring exchange dialog layout so callers reach them as typed fields instead
 * of looking them up. A binding is created either by inflating the layout or by binding an already
 * inflated root. In both cases `bind` looks up the content text, awards row, confirm and cancel
 * views, and fails with the name of the first one it cannot find.
 */
package com.cydanix.keepsake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennevik.R;

/**
 * Binding of the ring exchange dialog (question text, award icons row, confirm and cancel).
 */
public final class DialogRingExchangeBinding implements ViewBinding {
  /**
   * Not public; callers reach it only through `getRoot`, typed as the layout's ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final LinearLayout llAwards;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private, so `bind` is the only way to build one, and it passes only views it has already
   * found.
   */
  private DialogRingExchangeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent,
      @NonNull LinearLayout llAwards, @NonNull TextView tvConfirm, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.llAwards = llAwards;
    this.tvConfirm = tvConfirm;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRingExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added by hand afterwards. With attach set to
    // true, `LayoutInflater` would return the parent instead of the layout's root, and `bind`
    // would then look in the wrong view. When `attachToParent` is true, a non-null parent is
    // required.
    View root = inflater.inflate(R.layout.dialog_ring_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRingExchangeBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break the message below names the view
    // that was not found.
    int id;
    // Each lookup breaks out of this labeled block on null, which skips the return and falls
    // through to the throw. The order of the checks decides what is reported. For example, if both
    // tv_content and tv_cancel are absent, tv_content is named.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.ll_awards;
      LinearLayout llAwards = ViewBindings.findChildViewById(rootView, id);
      if (llAwards == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails with ClassCastException
      // here.
      return new DialogRingExchangeBinding((ConstraintLayout) rootView, tvContent, llAwards, tvConfirm, tvCancel);
    }
    // The int id is turned into its resource name, in the form package:id/entry, so the error is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
