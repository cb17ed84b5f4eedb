/*
 * Binds the cp box banner layout, exposing a nested ConstraintLayout banner, a StateTextView and a
 * label TextView. inflate creates the layout and passes its root to bind. bind looks up each child
 * by id and fails with the id's name when one is missing.
 */
package com.daltavia.business.gift.view.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

import fenraria.GiftLayoutRes;
import fenraria.ViewIds;
public final class GiftCpBoxBannerViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Unlike rootView, this is a child found under the id see_cp_box_banner, not the root itself.
   */
  @NonNull
  public final ConstraintLayout seeCpBoxBanner;

  @NonNull
  public final StateTextView seeCpBoxGoTv;

  @NonNull
  public final TextView seeCpBoxLabelTv;

  public GiftCpBoxBannerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout seeCpBoxBanner, @NonNull StateTextView seeCpBoxGoTv,
      @NonNull TextView seeCpBoxLabelTv) {
    this.rootView = rootView;
    this.seeCpBoxBanner = seeCpBoxBanner;
    this.seeCpBoxGoTv = seeCpBoxGoTv;
    this.seeCpBoxLabelTv = seeCpBoxLabelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCpBoxBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(GiftLayoutRes.gift_cp_box_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCpBoxBannerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.see_cp_box_banner;
      ConstraintLayout seeCpBoxBanner = ViewBindings.findChildViewById(rootView, id);
      if (seeCpBoxBanner == null) {
        break missingId;
      }

      id = ViewIds.see_cp_box_go_tv;
      // The view under this id must be a StateTextView. findChildViewById is typed by the
      // assignment, so a different view class here fails with ClassCastException.
      StateTextView seeCpBoxGoTv = ViewBindings.findChildViewById(rootView, id);
      if (seeCpBoxGoTv == null) {
        break missingId;
      }

      id = ViewIds.see_cp_box_label_tv;
      TextView seeCpBoxLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (seeCpBoxLabelTv == null) {
        break missingId;
      }

      return new GiftCpBoxBannerViewBinding((ConstraintLayout) rootView, seeCpBoxBanner,
          seeCpBoxGoTv, seeCpBoxLabelTv);
    }
    // id holds the first of the three ids whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
