/*
 * Binds a list item layout with a RelativeLayout root, exposing a cover image, a second image view
 * and two text views. The root field is private and is reached through getRoot, while the children
 * are public. inflate builds the tree and calls bind. bind casts the root first, then resolves the
 * children in order, and constructs the binding only when all four were found; otherwise it throws
 * a NullPointerException naming the first missing identifier.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.LayoutIds;
import app.resid.ResourceIdsC;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EchoItemTogetherPlayBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; callers reach the root only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView multiNum;

  @NonNull
  public final TextView nameTab;

  /**
   * Private, so bind's lookups and checks are the only way a binding gets built.
   */
  private EchoItemTogetherPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView coverImage, @NonNull ImageView iv, @NonNull TextView multiNum,
      @NonNull TextView nameTab) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.iv = iv;
    this.multiNum = multiNum;
    this.nameTab = nameTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EchoItemTogetherPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EchoItemTogetherPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.echo_item_together_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before the lookups, so a root that is not a RelativeLayout fails with
   * ClassCastException before any child is searched for.
   */
  @NonNull
  public static EchoItemTogetherPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      RelativeLayout root = (RelativeLayout) rootView;

      // The order here fixes which identifier gets reported. If both together_play_iv and
      // together_play_name_tab are missing, only together_play_iv appears in the message.
      id = ResourceIdsC.together_play_cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ResourceIdsC.together_play_iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = ResourceIdsC.together_play_multi_num;
      TextView multiNum = ViewBindings.findChildViewById(rootView, id);
      if (multiNum == null) {
        break missingId;
      }

      id = ResourceIdsC.together_play_name_tab;
      TextView nameTab = ViewBindings.findChildViewById(rootView, id);
      if (nameTab == null) {
        break missingId;
      }

      return new EchoItemTogetherPlayBinding(root, coverImage, iv, multiNum, nameTab);
    }
    // Reached only via a break, so id holds the identifier whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
