/*
 * Inflates the PK league draw result dialog and binds its close area, avatar, title, badge and
 * subtitle under a ConstraintLayout root. bind walks the five ids in order and throws with the
 * name of the first one it cannot find.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennevik.R;

/** View binding of layout dialog_pk_league_result_draw (root ConstraintLayout). */
public final class DialogPkLeagueResultDrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View viewClose;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Parameter order matches the call at the end of bind; imgAvatar and imgBadge share a type, as
   * do tvTitle and tvSubtitle.
   */
  private DialogPkLeagueResultDrawBinding(@NonNull ConstraintLayout rootView, @NonNull View viewClose, @NonNull ImageView imgAvatar, @NonNull TextView tvTitle, @NonNull ImageView imgBadge, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.viewClose = viewClose;
    this.imgAvatar = imgAvatar;
    this.tvTitle = tvTitle;
    this.imgBadge = imgBadge;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkLeagueResultDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkLeagueResultDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pk_league_result_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkLeagueResultDrawBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id set to it; e.g. with no img_badge, view_close, img_avatar
    // and tv_title pass and the message names img_badge.
    missingId: {
      id = R.id.view_close;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      // Shared short ids like tv_title are searched only below rootView.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.img_badge;
      ImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogPkLeagueResultDrawBinding((ConstraintLayout) rootView, viewClose, imgAvatar, tvTitle, imgBadge, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
