/*
 * Binds an item layout with a ConstraintLayout root that holds an icon, an inner LinearLayout and
 * two text views. inflate builds the tree and passes it to bind. bind resolves the four children
 * in order and throws NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.keepsake.LayoutIds;
import com.cydanix.keepsake.ViewIds;

public final class ItemViewRingBoxExchangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivExchangeIcon;

  @NonNull
  public final LinearLayout layoutExchange;

  @NonNull
  public final TextView tvExchangeTop;

  @NonNull
  public final TextView tvExchangeBottom;

  public ItemViewRingBoxExchangeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivExchangeIcon, @NonNull LinearLayout layoutExchange,
      @NonNull TextView tvExchangeTop, @NonNull TextView tvExchangeBottom) {
    this.rootLayout = rootLayout;
    this.ivExchangeIcon = ivExchangeIcon;
    this.layoutExchange = layoutExchange;
    this.tvExchangeTop = tvExchangeTop;
    this.tvExchangeBottom = tvExchangeBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemViewRingBoxExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation. The root is added to parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.ringBoxExchangeItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewRingBoxExchangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.ivExchangeIcon;
      ImageView ivExchangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeIcon == null) {
        break missingId;
      }

      id = ViewIds.layoutExchange;
      LinearLayout layoutExchange = ViewBindings.findChildViewById(rootView, id);
      if (layoutExchange == null) {
        break missingId;
      }

      // tvExchangeTop is the view with id tvHeader, and tvExchangeBottom is the one with id
      // tvName. FragmentKeepsakeBindBinding reads the same two ids, which does not clash because
      // each lookup searches only below the rootView passed in.
      id = ViewIds.tvHeader;
      TextView tvExchangeTop = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeTop == null) {
        break missingId;
      }

      id = ViewIds.tvName;
      TextView tvExchangeBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeBottom == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemViewRingBoxExchangeBinding((ConstraintLayout) rootView, ivExchangeIcon,
          layoutExchange, tvExchangeTop, tvExchangeBottom);
    }
    // id holds the failed lookup. For example, if layoutExchange is absent, id is
    // ViewIds.layoutExchange and neither text view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
