/*
 * Binds one page of the ring detail layout: inflate loads dialog_item_ring_detail and bind finds
 * the ring image and the name, from, time and index texts under its LinearLayout root. Unlike the
 * other dialog bindings beside it, the lookups call View.findViewById directly.
 */
package com.cydanix.keepsake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennevik.R;

/**
 * Binds one page of the ring detail pager (dialog_item_ring_detail): the ring's picture and name,
 * who it came from, when, and the page's place in the list.
 */
public final class DialogItemRingDetailBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so the layout's top element must be one or the cast in bind fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final TextView tvRingName;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvIndex;

  private DialogItemRingDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRing,
      @NonNull TextView tvRingName, @NonNull TextView tvFrom, @NonNull TextView tvTime,
      @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.ivRing = ivRing;
    this.tvRingName = tvRingName;
    this.tvFrom = tvFrom;
    this.tvTime = tvTime;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemRingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root, then added by hand when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_item_ring_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemRingDetailBinding bind(@NonNull View rootView) {
    // rootView.findViewById also matches the root itself, while ViewBindings.findChildViewById
    // searches only the children; a root carrying one of these ids would be taken as that view.
    int id;
    // Each miss breaks out with id still naming that view, so the message reports the first absent
    // one in the order ring, name, from, time, index.
    missingId: {
      id = R.id.iv_ring;
      ImageView ivRing = rootView.findViewById(id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.tv_ring_name;
      TextView tvRingName = rootView.findViewById(id);
      if (tvRingName == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      return new DialogItemRingDetailBinding((LinearLayout) rootView, ivRing, tvRingName, tvFrom,
          tvTime, tvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
