/*
 * Inflates or wraps the buy_rose_dialog_fragment layout and exposes its ConstraintLayout root and
 * fifteen child views as typed final fields. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order and throws a NullPointerException naming the first id it can't
 * find. So any binding bind returns has every field set, and the constructor only stores what bind
 * found.
 */
package com.cydanix.pay.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.view.banner.Banner;
import com.cydanix.view.banner.DashPointView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

import resources.LayoutIds;
import resources.ViewIds;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot.
 */
public final class BuyRoseDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final DashPointView dashPoints;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final StateLinearLayout stateLayout;

  @NonNull
  public final RecyclerView roseRecycler;

  @NonNull
  public final RecyclerView amountRecycler;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final LinearLayout footerLayout;

  public BuyRoseDialogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull Button buyButton, @NonNull LinearLayout optionsLayout, @NonNull ImageView iconImage,
      @NonNull DashPointView dashPoints, @NonNull View divider,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout emptyLayout,
      @NonNull StateLinearLayout stateLayout, @NonNull RecyclerView roseRecycler,
      @NonNull RecyclerView amountRecycler, @NonNull TextView priceText,
      @NonNull TextView balanceText, @NonNull TextView tipText, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.buyButton = buyButton;
    this.optionsLayout = optionsLayout;
    this.iconImage = iconImage;
    this.dashPoints = dashPoints;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.stateLayout = stateLayout;
    this.roseRecycler = roseRecycler;
    this.amountRecycler = amountRecycler;
    this.priceText = priceText;
    this.balanceText = balanceText;
    this.tipText = tipText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyRoseDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyRoseDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that inflate returns the layout root itself for
    // bind. When attaching, passing the parent still lets its layout params apply before the root
    // is added by hand.
    View root = inflater.inflate(LayoutIds.buy_rose_dialog_fragment, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyRoseDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById returns a generic type. If a view of another class sits under this id,
      // the failure is a ClassCastException at this assignment rather than a missing-view error.
      id = ViewIds.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.buyButton;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = ViewIds.optionsLayout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.dashPoints;
      DashPointView dashPoints = ViewBindings.findChildViewById(rootView, id);
      if (dashPoints == null) {
        break missingId;
      }

      id = ViewIds.divider;
      // Declared as a plain View, so any widget type under the divider id satisfies this lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.emptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ViewIds.stateLayout;
      // The layout must declare this custom class, or a subclass of it, under this id, or the
      // assignment fails.
      StateLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = ViewIds.roseRecycler;
      RecyclerView roseRecycler = ViewBindings.findChildViewById(rootView, id);
      if (roseRecycler == null) {
        break missingId;
      }

      id = ViewIds.amountRecycler;
      RecyclerView amountRecycler = ViewBindings.findChildViewById(rootView, id);
      if (amountRecycler == null) {
        break missingId;
      }

      id = ViewIds.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = ViewIds.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = ViewIds.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, so bind needs a ConstraintLayout root. Any other
      // root throws ClassCastException, and only after all the child lookups have succeeded.
      return new BuyRoseDialogFragmentBinding((ConstraintLayout) rootView, banner, buyButton,
          optionsLayout, iconImage, dashPoints, divider, contentLayout, emptyLayout, stateLayout,
          roseRecycler, amountRecycler, priceText, balanceText, tipText, footerLayout);
    }
    // getResourceName turns the failing id into its package:type/entry name. For example, a layout
    // lacking tipText reports the tipText id, because banner through balanceText were all found
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
