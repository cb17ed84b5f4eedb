/*
 * Gives the more-buttons sheet's code typed fields for its root and five views: the share,
 * background and edit buttons, the mic-manager row, and the text used for the application count.
 * The two inflate overloads share one path: inflate unattached, add to the parent only on request,
 * then bind the result. bind can also be called on a root inflated elsewhere.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.com.cydanix.feature.maskedball.maskedball_api.R;

/**
 * The masked-ball room's more-buttons sheet (MoreButtonsDialog): share, room background, edit notice and the mic-manager button with its count of applications.
 */
public final class LiveMaskDialogMoreButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView maskChangeBgBt;

  @NonNull
  public final TextView liveMaskButtonsEditBt;

  @NonNull
  public final RelativeLayout liveMaskButtonsMicBt;

  @NonNull
  public final TextView applyCountText;

  private LiveMaskDialogMoreButtonsBinding(@NonNull LinearLayout rootView, @NonNull TextView shareButton, @NonNull TextView maskChangeBgBt, @NonNull TextView liveMaskButtonsEditBt, @NonNull RelativeLayout liveMaskButtonsMicBt, @NonNull TextView applyCountText) {
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.maskChangeBgBt = maskChangeBgBt;
    this.liveMaskButtonsEditBt = liveMaskButtonsEditBt;
    this.liveMaskButtonsMicBt = liveMaskButtonsMicBt;
    this.applyCountText = applyCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMaskDialogMoreButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: with no parent, the root gets no layout params from one and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMaskDialogMoreButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here even when the caller asks for it, because inflate would then return the
    // parent; the root is added by hand below instead.
    View root = inflater.inflate(R.layout.live_mask_dialog_more_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMaskDialogMoreButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the root's descendants for one id. A null result breaks out of this
    // block with id naming the missing view, and the binding is built only when all five are
    // found.
    missingId: {
      id = R.id.shareButton;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.maskChangeBgBt;
      TextView maskChangeBgBt = ViewBindings.findChildViewById(rootView, id);
      if (maskChangeBgBt == null) {
        break missingId;
      }

      id = R.id.liveMaskButtonsEditBt;
      TextView liveMaskButtonsEditBt = ViewBindings.findChildViewById(rootView, id);
      if (liveMaskButtonsEditBt == null) {
        break missingId;
      }

      id = R.id.liveMaskButtonsMicBt;
      RelativeLayout liveMaskButtonsMicBt = ViewBindings.findChildViewById(rootView, id);
      if (liveMaskButtonsMicBt == null) {
        break missingId;
      }

      id = R.id.applyCountText;
      TextView applyCountText = ViewBindings.findChildViewById(rootView, id);
      if (applyCountText == null) {
        break missingId;
      }

      return new LiveMaskDialogMoreButtonsBinding((LinearLayout) rootView, shareButton, maskChangeBgBt, liveMaskButtonsEditBt, liveMaskButtonsMicBt, applyCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name looked up from the root's resources, for example
    // that of shareButton when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
