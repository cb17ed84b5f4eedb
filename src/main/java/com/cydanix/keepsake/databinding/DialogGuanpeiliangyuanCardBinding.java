/*
 * Binds the dialog_guanpeiliangyuan_card layout, which shows two avatars with a text for each, a
 * congratulation line, a date and a close image. inflate creates the view tree and delegates to
 * bind; bind fetches the seven children in a fixed order and only then calls the private
 * constructor, so every public field is non-null once a binding exists.
 */
package com.cydanix.keepsake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennevik.R;

/**
 * Binding of the relation card dialog (the two members, their texts and the date).
 */
public final class DialogGuanpeiliangyuanCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnClose is typed as ImageView, not Button, so code using it gets image methods rather than
   * button ones.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvCongrats;

  @NonNull
  public final ImageView ivFirstAvatar;

  @NonNull
  public final ImageView ivSecondAvatar;

  @NonNull
  public final TextView tvFirstText;

  @NonNull
  public final TextView tvSecondText;

  @NonNull
  public final TextView tvDate;

  private DialogGuanpeiliangyuanCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose, @NonNull TextView tvCongrats, @NonNull ImageView ivFirstAvatar, @NonNull ImageView ivSecondAvatar, @NonNull TextView tvFirstText, @NonNull TextView tvSecondText, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvCongrats = tvCongrats;
    this.ivFirstAvatar = ivFirstAvatar;
    this.ivSecondAvatar = ivSecondAvatar;
    this.tvFirstText = tvFirstText;
    this.tvSecondText = tvSecondText;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuanpeiliangyuanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params from parent
    // without being added; the explicit addView then attaches it only when asked, and bind still
    // gets the layout root.
    View root = inflater.inflate(R.layout.dialog_guanpeiliangyuan_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuanpeiliangyuanCardBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any missing view jump straight to the error path with id still set
    // to the view that failed; e.g. if tv_first_text is absent, the close image, congrats text and
    // both avatars are found first and the message names tv_first_text.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_congrats;
      TextView tvCongrats = ViewBindings.findChildViewById(rootView, id);
      if (tvCongrats == null) {
        break missingId;
      }

      id = R.id.iv_first_avatar;
      ImageView ivFirstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstAvatar == null) {
        break missingId;
      }

      id = R.id.iv_second_avatar;
      ImageView ivSecondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondAvatar == null) {
        break missingId;
      }

      id = R.id.tv_first_text;
      TextView tvFirstText = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstText == null) {
        break missingId;
      }

      id = R.id.tv_second_text;
      TextView tvSecondText = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // All seven views exist at this point; the root is cast to ConstraintLayout, which throws
      // ClassCastException if the layout's top element is of another type.
      return new DialogGuanpeiliangyuanCardBinding((ConstraintLayout) rootView, btnClose, tvCongrats, ivFirstAvatar, ivSecondAvatar, tvFirstText, tvSecondText, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
