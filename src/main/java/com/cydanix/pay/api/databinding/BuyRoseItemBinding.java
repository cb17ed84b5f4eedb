/*
 * Binds one rose price item: bind finds five required children below a ConstraintLayout root and
 * passes them with the cast root to the constructor. Lookups run in a fixed order inside a labeled
 * block. The first null breaks out with id still set to that view's ID, which is turned into a
 * resource name for the thrown NullPointerException. Callers supply an already inflated view to
 * bind, and getRoot hands that same view back.
 */
package com.cydanix.pay.api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

public final class BuyRoseItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView rosePriceItemBgImg;

  @NonNull
  public final TextView rosePriceItemMnTv;

  @NonNull
  public final TextView rosePriceItemTopTv;

  @NonNull
  public final ConstraintLayout rosePriceItemToolbar;

  @NonNull
  public final TextView vipRoseTv;

  public BuyRoseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rosePriceItemBgImg, @NonNull TextView rosePriceItemMnTv,
      @NonNull TextView rosePriceItemTopTv, @NonNull ConstraintLayout rosePriceItemToolbar,
      @NonNull TextView vipRoseTv) {
    this.rootView = rootView;
    this.rosePriceItemBgImg = rosePriceItemBgImg;
    this.rosePriceItemMnTv = rosePriceItemMnTv;
    this.rosePriceItemTopTv = rosePriceItemTopTv;
    this.rosePriceItemToolbar = rosePriceItemToolbar;
    this.vipRoseTv = vipRoseTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyRoseItemBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the throw below reports the ID that failed; for example, a
    // missing vip_rose_tv leaves id at ViewIds.vip_rose_tv, with all earlier lookups having
    // succeeded.
    int id;
    missingId: {
      id = ViewIds.rose_price_item_bg_img;
      ImageView rosePriceItemBgImg = ViewBindings.findChildViewById(rootView, id);
      if (rosePriceItemBgImg == null) {
        break missingId;
      }

      id = ViewIds.rose_price_item_mn_tv;
      TextView rosePriceItemMnTv = ViewBindings.findChildViewById(rootView, id);
      if (rosePriceItemMnTv == null) {
        break missingId;
      }

      id = ViewIds.rose_price_item_top_tv;
      TextView rosePriceItemTopTv = ViewBindings.findChildViewById(rootView, id);
      if (rosePriceItemTopTv == null) {
        break missingId;
      }

      id = ViewIds.rose_price_item_toolbar;
      ConstraintLayout rosePriceItemToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rosePriceItemToolbar == null) {
        break missingId;
      }

      id = ViewIds.vip_rose_tv;
      TextView vipRoseTv = ViewBindings.findChildViewById(rootView, id);
      if (vipRoseTv == null) {
        break missingId;
      }

      // The root cast happens only after all five children resolve, so a wrong root type shows up
      // as ClassCastException, not as the missing-view message.
      return new BuyRoseItemBinding((ConstraintLayout) rootView, rosePriceItemBgImg,
          rosePriceItemMnTv, rosePriceItemTopTv, rosePriceItemToolbar, vipRoseTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
