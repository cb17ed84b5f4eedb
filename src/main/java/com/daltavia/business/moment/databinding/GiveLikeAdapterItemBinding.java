/*
 * Holds the avatar image and nickname text of one inflated row, keeping the row's LinearLayout
 * root private behind getRoot. inflate builds a row and passes its root to bind, which finds both
 * children or throws, so every instance has both views set.
 */
package com.daltavia.business.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.moment.R;

/**
 * Binding for one row of the like list (give_like_adapter_item): the member's avatar and nickname.
 */
public final class GiveLikeAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  private GiveLikeAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiveLikeAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when asked, so bind always receives
    // the row root. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.give_like_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiveLikeAdapterItemBinding bind(@NonNull View rootView) {
    // id is advanced before each lookup, so when either check fails the message names the view
    // that was not found. For example, it names tvNickname when only the avatar exists.
    int id = R.id.ivAvatar;
    ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
    if (ivAvatar != null) {
      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname != null) {
        return new GiveLikeAdapterItemBinding((LinearLayout) rootView, ivAvatar, tvNickname);
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
