/*
 * Binds the dialog_ktv_invite layout to typed fields: a FrameLayout root holding an avatar view, a
 * background image, a ConstraintLayout container and four text views. inflate creates the view
 * tree and passes it to bind. bind looks up each required child by id and builds the binding only
 * when all seven are found. A missing child makes bind throw a NullPointerException naming the
 * resource id.
 */
package im.zego.goenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;

import im.zego.goenjoy.R;

public final class DialogKtvInviteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ConstraintLayout ktvContainer;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOrderSong;

  @NonNull
  public final TextView tvTip;

  private DialogKtvInviteBinding(@NonNull FrameLayout rootView, @NonNull UiKitAvatarView avatarView,
      @NonNull ImageView ivBg, @NonNull ConstraintLayout ktvContainer, @NonNull TextView tvJoin,
      @NonNull TextView tvNickname, @NonNull TextView tvOrderSong, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.ivBg = ivBg;
    this.ktvContainer = ktvContainer;
    this.tvJoin = tvJoin;
    this.tvNickname = tvNickname;
    this.tvOrderSong = tvOrderSong;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKtvInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKtvInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent still supplies layout params, then added by
    // hand only when asked; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ktv_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKtvInviteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of the labeled block leaves it at the first
    // missing view. The search order is avatarView, iv_bg, ktv_container, tv_join, tv_nickname,
    // tv_order_song, tv_tip.
    missingId: {
      id = R.id.avatarView;
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ktv_container;
      ConstraintLayout ktvContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvContainer == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_order_song;
      TextView tvOrderSong = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSong == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new DialogKtvInviteBinding((FrameLayout) rootView, avatarView, ivBg, ktvContainer,
          tvJoin, tvNickname, tvOrderSong, tvTip);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
