/*
 * Holds typed references to the worst-teammate dialog's views, looked up by the app's R IDs rather
 * than the constants the neighbouring bindings use. inflate creates the tree from
 * R.layout.dialog_worst_teammate_tip and passes it to bind. bind checks the root for null, finds
 * six children in order, and returns the binding or throws naming the first missing ID. The
 * constructor is private, so inflate and bind are the only ways to get an instance.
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
import androidx.viewbinding.ViewBindings;

import com.fennevik.R;

/**
 * The worst-teammate dialog: the countdown, the teammate's avatar and name, the praise and fat
 * buttons, and the container that the room's action tips are added to.
 */
public final class DialogWorstTeammateTipBinding implements ViewBinding {
  /**
   * Kept private as a plain View and exposed only through getRoot, so bind accepts a root of any
   * view type without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  /**
   * Filled from the tipContainer ID, not from an ID named after this field.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llPraise;

  @NonNull
  public final LinearLayout llFat;

  /**
   * Private: only bind creates instances, after every lookup has succeeded.
   */
  private DialogWorstTeammateTipBinding(@NonNull View rootView, @NonNull TextView tvCountDown,
      @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llPraise, @NonNull LinearLayout llFat) {
    this.rootView = rootView;
    this.tvCountDown = tvCountDown;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.llContainer = llContainer;
    this.llPraise = llPraise;
    this.llFat = llFat;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWorstTeammateTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView when requested.
    View root = inflater.inflate(R.layout.dialog_worst_teammate_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWorstTeammateTipBinding bind(@NonNull View rootView) {
    // Explicit check, so a null root fails at once with the message rootView instead of inside the
    // first lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    int id;
    missingId: {
      // Each step sets id before searching, so after a break it names the first view not found.
      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }
      // The only lookup whose ID differs from its field name; renaming this view in the layout
      // must update this line.
      id = R.id.tipContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }
      id = R.id.llPraise;
      LinearLayout llPraise = ViewBindings.findChildViewById(rootView, id);
      if (llPraise == null) {
        break missingId;
      }
      id = R.id.llFat;
      LinearLayout llFat = ViewBindings.findChildViewById(rootView, id);
      if (llFat == null) {
        break missingId;
      }
      // No cast is needed here, because the root is stored as a plain View.
      return new DialogWorstTeammateTipBinding(rootView, tvCountDown, ivAvatar, tvNickname,
          llContainer, llPraise, llFat);
    }
    // Only reached after a break; the thrown message carries the full resource name of the missing
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
