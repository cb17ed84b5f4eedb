/*
 * Binds the keepsake bind dialog, whose layout includes two nested item layouts, each wrapped in
 * its own FrameLayout. bind finds each container, then the included root, and turns that root into
 * a nested binding, ItemMemberRalrirelFriendCp2Binding for cp_item and
 * KeepsakeRelationNormalView2Binding for nocp_item, before finding the close image, hint, relation
 * list, gift icon, tip, price and invite views. The finished binding exposes both the containers
 * and the nested bindings through one object.
 */
package com.cydanix.keepsake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.moment.databinding.ItemMemberRalrirelFriendCp2Binding;
import com.fennevik.R;

/**
 * Binding of the "bind a relation with a keepsake" dialog: the CP card and the plain relation card
 * (each in its container), the relation picker, the gift, tip and price, the invite and close
 * buttons.
 */
public final class DialogKeepsakeBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container for the CP card; cpBinding gives typed access to the views inside it.
   */
  @NonNull
  public final FrameLayout cpView;

  @NonNull
  public final ItemMemberRalrirelFriendCp2Binding cpBinding;

  /**
   * Container for the non-CP card, paired with nocpBinding the same way cpView pairs with
   * cpBinding.
   */
  @NonNull
  public final FrameLayout nocpView;

  @NonNull
  public final KeepsakeRelationNormalView2Binding nocpBinding;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView intimateHint;

  /**
   * RecyclerView for the relation choices; this binding only finds it, so its adapter and layout
   * manager must be set by whoever uses the binding.
   */
  @NonNull
  public final RecyclerView relationRecycler;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView inviteButton;

  private DialogKeepsakeBindBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout cpView,
      @NonNull ItemMemberRalrirelFriendCp2Binding cpBinding, @NonNull FrameLayout nocpView,
      @NonNull KeepsakeRelationNormalView2Binding nocpBinding, @NonNull ImageView closeView,
      @NonNull TextView intimateHint, @NonNull RecyclerView relationRecycler, @NonNull ImageView giftIcon,
      @NonNull TextView tipText, @NonNull TextView priceText, @NonNull TextView inviteButton) {
    this.rootView = rootView;
    this.cpView = cpView;
    this.cpBinding = cpBinding;
    this.nocpView = nocpView;
    this.nocpBinding = nocpBinding;
    this.closeView = closeView;
    this.intimateHint = intimateHint;
    this.relationRecycler = relationRecycler;
    this.giftIcon = giftIcon;
    this.tipText = tipText;
    this.priceText = priceText;
    this.inviteButton = inviteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeepsakeBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; addView attaches it to parent
    // afterwards when requested.
    View root = inflater.inflate(R.layout.dialog_keepsake_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeepsakeBindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cp_view;
      FrameLayout cpView = ViewBindings.findChildViewById(rootView, id);
      if (cpView == null) {
        break missingId;
      }

      // cp_item is looked up as a plain View because it is handed to another binding's bind; it
      // must still be present, or the error names cp_item rather than a view inside it.
      id = R.id.cp_item;
      View cpItem = ViewBindings.findChildViewById(rootView, id);
      if (cpItem == null) {
        break missingId;
      }
      // Turns the included root into the nested binding; this runs only after the null check, so
      // the nested bind never receives null from here.
      ItemMemberRalrirelFriendCp2Binding cpBinding = ItemMemberRalrirelFriendCp2Binding.bind(cpItem);

      id = R.id.nocp_view;
      FrameLayout nocpView = ViewBindings.findChildViewById(rootView, id);
      if (nocpView == null) {
        break missingId;
      }

      id = R.id.nocp_item;
      View nocpItem = ViewBindings.findChildViewById(rootView, id);
      if (nocpItem == null) {
        break missingId;
      }
      // Same two steps as for cp_item: presence check first, then the nested
      // KeepsakeRelationNormalView2Binding is built from nocpItem.
      KeepsakeRelationNormalView2Binding nocpBinding = KeepsakeRelationNormalView2Binding.bind(nocpItem);

      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.intimate_hint;
      TextView intimateHint = ViewBindings.findChildViewById(rootView, id);
      if (intimateHint == null) {
        break missingId;
      }

      id = R.id.relation_recycler;
      RecyclerView relationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (relationRecycler == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.invite_button;
      TextView inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root must be a ConstraintLayout for the
      // cast to pass.
      return new DialogKeepsakeBindBinding((ConstraintLayout) rootView, cpView, cpBinding, nocpView, nocpBinding,
          closeView, intimateHint, relationRecycler, giftIcon, tipText, priceText, inviteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
