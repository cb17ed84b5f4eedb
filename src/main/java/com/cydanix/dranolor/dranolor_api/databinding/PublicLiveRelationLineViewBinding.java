/*
 * Binds the public_live_relation_line_view layout. inflate creates the view tree and passes it to
 * bind, which casts the root to ConstraintLayout, looks up three children by id and throws naming
 * the first one missing. All three children are kept as public fields.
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

import com.cydanix.dranolor.dranolor_api.R;

/**
 * Binding for the relation-line view. The root is exposed as the field root and, for ViewBinding,
 * through getRoot.
 */
public final class PublicLiveRelationLineViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivIntimacy;

  @NonNull
  public final ImageView ivKeepsake;

  @NonNull
  public final TextView tvIntimacy;

  /**
   * Stores root and ignores rootView. From bind both are the same cast object, so getRoot returns
   * the inflated root either way.
   */
  public PublicLiveRelationLineViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull ImageView ivIntimacy, @NonNull ImageView ivKeepsake,
      @NonNull TextView tvIntimacy) {
    this.root = root;
    this.ivIntimacy = ivIntimacy;
    this.ivKeepsake = ivKeepsake;
    this.tvIntimacy = tvIntimacy;
  }

  @NonNull
  public static PublicLiveRelationLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params without attaching the root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.public_live_relation_line_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveRelationLineViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ConstraintLayout root = (ConstraintLayout) rootView;

      // id is set before each lookup, so a break leaves it naming the first missing view in the
      // order iv_intimacy, iv_keepsake, tv_intimacy.
      id = R.id.iv_intimacy;
      ImageView ivIntimacy = rootView.findViewById(id);
      if (ivIntimacy == null) {
        break missingId;
      }

      id = R.id.iv_keepsake;
      ImageView ivKeepsake = rootView.findViewById(id);
      if (ivKeepsake == null) {
        break missingId;
      }

      id = R.id.tv_intimacy;
      TextView tvIntimacy = rootView.findViewById(id);
      if (tvIntimacy == null) {
        break missingId;
      }

      return new PublicLiveRelationLineViewBinding((ConstraintLayout) rootView, root, ivIntimacy,
          ivKeepsake, tvIntimacy);
    }
    // getResourceName resolves the id to its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
