/*
 * Turns the dialog_find_cp_random_gift_new layout into typed view references through an
 * inflate-then-bind path. inflate builds the tree, and bind looks up eight child views by id in a
 * fixed order, throwing a NullPointerException that names the first id it cannot find. The root
 * view is cast to LinearLayout partway through bind and fills both the rootView field and the
 * constructor's separate root argument.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.R;

/**
 * Binding for a layout with a LinearLayout root; bind also requires tv_btn_txt to be present,
 * and that view is kept in btnText.
 */
public final class DialogFindCpRandomGiftNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout sendLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView targetAvatar;

  @NonNull
  public final LinearLayout giftPriceLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView price;

  /** View under the name the screen reads (added; points at tv_btn_txt). */
  public final TextView btnText;

  /**
   * root is accepted but never stored; rootView is the only reference kept to the
   * root.
   */
  public DialogFindCpRandomGiftNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sendLayout, @NonNull ImageView closeIcon,
      @NonNull ImageView targetAvatar, @NonNull LinearLayout giftPriceLayout,
      @NonNull LinearLayout root, @NonNull TextView btnText, @NonNull TextView descText,
      @NonNull TextView nickname, @NonNull TextView price) {
    this.rootView = rootView;
    this.sendLayout = sendLayout;
    this.closeIcon = closeIcon;
    this.targetAvatar = targetAvatar;
    this.giftPriceLayout = giftPriceLayout;
    this.descText = descText;
    this.nickname = nickname;
    this.price = price;
    this.btnText = btnText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindCpRandomGiftNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind casts; attaching, if
    // asked for, is done afterwards with addView.
    View root = inflater.inflate(R.layout.dialog_find_cp_random_gift_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindCpRandomGiftNewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any break skips the constructor call and falls to the throw with id holding the failed
    // lookup; e.g. a missing iv_close stops bind before iv_target_avatar is searched.
    missingId: {
      id = R.id.fl_send;
      LinearLayout sendLayout = rootView.findViewById(id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_target_avatar;
      ImageView targetAvatar = rootView.findViewById(id);
      if (targetAvatar == null) {
        break missingId;
      }

      id = R.id.ll_gift_price;
      LinearLayout giftPriceLayout = rootView.findViewById(id);
      if (giftPriceLayout == null) {
        break missingId;
      }

      // The cast runs only after the first four lookups succeed. A root that is not a LinearLayout
      // therefore throws ClassCastException only once fl_send, iv_close, iv_target_avatar and
      // ll_gift_price are all present; otherwise the missing-view exception comes first.
      LinearLayout root = (LinearLayout) rootView;

      // Required and kept in btnText, so removing tv_btn_txt from the layout
      // makes bind throw.
      id = R.id.tv_btn_txt;
      TextView btnText = rootView.findViewById(id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // The same root object is passed twice: once as rootView, which is kept and returned by
      // getRoot, and once as the root argument.
      return new DialogFindCpRandomGiftNewBinding(root, sendLayout, closeIcon,
          targetAvatar, giftPriceLayout, root, btnText, descText, nickname, price);
    }
    // Maps the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
