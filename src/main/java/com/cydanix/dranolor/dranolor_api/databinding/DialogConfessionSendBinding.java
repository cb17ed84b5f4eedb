/*
 * Turns the confession-send layout into eight typed view fields plus its root: inflate creates the
 * view tree and passes the root to bind, which looks up each required view by id in a fixed order.
 * If a view is absent, bind throws a NullPointerException naming the first missing id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennevik.R;

/** View binding of layout dialog_confession_send (root ConstraintLayout). */
public final class DialogConfessionSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView countText;

  /**
   * edText is the confession_send_input view; because the field is an EditText, that view must be
   * an EditText or bind throws ClassCastException.
   */
  @NonNull
  public final EditText edText;

  @NonNull
  public final TextView nickname;

  /**
   * sendButton is typed as TextView, so any TextView subclass under confession_send_button binds,
   * a Button included.
   */
  @NonNull
  public final TextView sendButton;

  /**
   * targetAvatar and targetNickname hold the confession_send_target_* views, separate from avatar
   * and nickname, which come from confession_send_avatar and confession_send_nickname.
   */
  @NonNull
  public final ImageView targetAvatar;

  @NonNull
  public final TextView targetNickname;

  /**
   * Called only from bind, with every view already checked for null.
   */
  private DialogConfessionSendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView closeButton, @NonNull TextView countText, @NonNull EditText edText,
      @NonNull TextView nickname, @NonNull TextView sendButton, @NonNull ImageView targetAvatar,
      @NonNull TextView targetNickname) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.closeButton = closeButton;
    this.countText = countText;
    this.edText = edText;
    this.nickname = nickname;
    this.sendButton = sendButton;
    this.targetAvatar = targetAvatar;
    this.targetNickname = targetNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout attributes are not turned into LayoutParams
   * here.
   */
  @NonNull
  public static DialogConfessionSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfessionSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only gives the root matching LayoutParams; the
    // explicit addView keeps root as the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.dialog_confession_send, parent, false);
    // A null parent with attachToParent true fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfessionSendBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break exits with the id that was not found, and
    // the message reports it.
    missingId: {
      id = R.id.confession_send_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.confession_send_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confession_send_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.confession_send_input;
      EditText edText = ViewBindings.findChildViewById(rootView, id);
      if (edText == null) {
        break missingId;
      }

      id = R.id.confession_send_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.confession_send_button;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.confession_send_target_avatar;
      ImageView targetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (targetAvatar == null) {
        break missingId;
      }

      id = R.id.confession_send_target_nickname;
      TextView targetNickname = ViewBindings.findChildViewById(rootView, id);
      if (targetNickname == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new DialogConfessionSendBinding((ConstraintLayout) rootView, avatar, closeButton,
          countText, edText, nickname, sendButton, targetAvatar, targetNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
