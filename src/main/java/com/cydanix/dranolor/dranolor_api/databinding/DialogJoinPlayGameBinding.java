/*
 * Inflates the join-game dialog and binds its game icon, avatar, content, play and integral texts
 * and close icon, then exposes the play text a second time as tvButton. bind checks the six ids in
 * order and throws naming the first one absent; the alias is set in the constructor, not looked
 * up.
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

/** View binding of layout dialog_join_play_game (root ConstraintLayout). */
public final class DialogJoinPlayGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final ImageView ivClose;

  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final TextView tvButton;

  /**
   * Six views in bind's lookup order; three are ImageViews and three TextViews, so types do not
   * check the argument order.
   */
  private DialogJoinPlayGameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGameIcon, @NonNull ImageView ivAvatar, @NonNull TextView tvContent, @NonNull TextView tvPlay, @NonNull TextView tvIntegral, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivGameIcon = ivGameIcon;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
    this.tvPlay = tvPlay;
    this.tvIntegral = tvIntegral;
    this.ivClose = ivClose;
    // Reads the field assigned just above, so tvButton is non-null whenever tvPlay is, even
    // without a @NonNull mark.
    this.tvButton = this.tvPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinPlayGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinPlayGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.dialog_join_play_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinPlayGameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id at the failed lookup; e.g. a missing
    // join_play_game_play means icon, avatar and content passed.
    missingId: {
      id = R.id.join_play_game_icon;
      // A view with this id but a different class fails the assignment cast with
      // ClassCastException, before the null check.
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.join_play_game_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.join_play_game_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.join_play_game_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.join_play_game_integral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.join_play_game_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogJoinPlayGameBinding((ConstraintLayout) rootView, ivGameIcon, ivAvatar, tvContent, tvPlay, tvIntegral, ivClose);
    }
    // The readable resource name is fetched only on failure, so the success path does no name
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
