/*
 * Binds the layout named by ResourceIds2.public_live_crystal_gift_open_item, whose root is a
 * LinearLayout. inflate creates the tree and passes it to bind. bind resolves two ImageViews, a
 * nested LinearLayout and two TextViews in a fixed order, and builds a holder of final references
 * only when all five exist; otherwise it throws, naming the first id it could not find.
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

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class PublicLiveCrystalGiftOpenItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final ImageView giftBadge;

  /**
   * A second LinearLayout nested under the root and distinct from rootView; bind locates it by
   * content_layout, not by position.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  /**
   * References are stored unchecked. giftIcon and giftBadge share a type, and nameText and
   * countText share one too, so swapping either pair in a direct call compiles but mislabels the
   * views.
   */
  public PublicLiveCrystalGiftOpenItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView giftIcon, @NonNull ImageView giftBadge,
      @NonNull LinearLayout contentLayout, @NonNull TextView nameText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.giftBadge = giftBadge;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveCrystalGiftOpenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching; parent only supplies layout params,
    // and the manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds2.public_live_crystal_gift_open_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveCrystalGiftOpenItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = DranoLorApiConstants.gift_icon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.gift_badge;
      ImageView giftBadge = ViewBindings.findChildViewById(rootView, id);
      if (giftBadge == null) {
        break missingId;
      }

      id = DranoLorApiConstants.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all five lookups. A missing child exits to the error
      // first: with only count_text absent, id holds count_text when the block breaks, and the
      // message names it.
      return new PublicLiveCrystalGiftOpenItemBinding((LinearLayout) rootView, giftIcon, giftBadge,
          contentLayout, nameText, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
