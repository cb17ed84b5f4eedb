/*
 * Holds typed references to the twelve views of the barrage rows, which bind collects from an
 * existing view in a fixed order. There is no inflate method and the constructor is private, so
 * bind is the only way to get an instance. Its ids come from R rather than this module's ViewIds
 * constants.
 */
package com.cydanix.feature.member.tags.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fennevik.R;

/**
 * Binds the four barrage tag rows (layout_barrage_tags, merged into BarrageTagView): love, friend,
 * find and chat, each a row with its icon and text.
 */
public final class LayoutBarrageTagsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llLove;

  @NonNull
  public final ImageView ivLove;

  @NonNull
  public final TextView tvLove;

  @NonNull
  public final LinearLayout llFriend;

  @NonNull
  public final ImageView ivFriend;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final LinearLayout llFind;

  @NonNull
  public final ImageView ivFind;

  @NonNull
  public final TextView tvFind;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final TextView tvChat;

  /**
   * Arguments are positional and several share a type. The order here must match the call in bind,
   * since swapping two TextViews would still compile and bind the wrong rows.
   */
  private LayoutBarrageTagsBinding(@NonNull View rootView, @NonNull LinearLayout llLove, @NonNull ImageView ivLove, @NonNull TextView tvLove, @NonNull LinearLayout llFriend, @NonNull ImageView ivFriend, @NonNull TextView tvFriend, @NonNull LinearLayout llFind, @NonNull ImageView ivFind, @NonNull TextView tvFind, @NonNull LinearLayout llChat, @NonNull ImageView ivChat, @NonNull TextView tvChat) {
    this.rootView = rootView;
    this.llLove = llLove;
    this.ivLove = ivLove;
    this.tvLove = tvLove;
    this.llFriend = llFriend;
    this.ivFriend = ivFriend;
    this.tvFriend = tvFriend;
    this.llFind = llFind;
    this.ivFind = ivFind;
    this.tvFind = tvFind;
    this.llChat = llChat;
    this.ivChat = ivChat;
    this.tvChat = tvChat;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBarrageTagsBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.ll_love;
      // rootView.findViewById also matches the root itself and searches all descendants. The
      // lookups stop at the first id that finds nothing.
      LinearLayout llLove = rootView.findViewById(id);
      if (llLove == null) {
        break missingId;
      }

      id = R.id.iv_love;
      ImageView ivLove = rootView.findViewById(id);
      if (ivLove == null) {
        break missingId;
      }

      id = R.id.tv_love;
      TextView tvLove = rootView.findViewById(id);
      if (tvLove == null) {
        break missingId;
      }

      id = R.id.ll_friend;
      LinearLayout llFriend = rootView.findViewById(id);
      if (llFriend == null) {
        break missingId;
      }

      id = R.id.iv_friend;
      ImageView ivFriend = rootView.findViewById(id);
      if (ivFriend == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      TextView tvFriend = rootView.findViewById(id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.ll_find;
      LinearLayout llFind = rootView.findViewById(id);
      if (llFind == null) {
        break missingId;
      }

      id = R.id.iv_find;
      ImageView ivFind = rootView.findViewById(id);
      if (ivFind == null) {
        break missingId;
      }

      id = R.id.tv_find;
      TextView tvFind = rootView.findViewById(id);
      if (tvFind == null) {
        break missingId;
      }

      id = R.id.ll_chat;
      LinearLayout llChat = rootView.findViewById(id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = rootView.findViewById(id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      // This line is reached only when all twelve lookups succeed. No cast is applied to the root.
      return new LayoutBarrageTagsBinding(rootView, llLove, ivLove, tvLove, llFriend, ivFriend, tvFriend, llFind, ivFind, tvFind, llChat, ivChat, tvChat);
    }
    // getResourceName throws Resources.NotFoundException for an id it does not know. Otherwise it
    // returns the full package:type/name, so a missing tv_chat row gives a message ending in
    // id/tv_chat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
