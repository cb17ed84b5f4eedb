/*
 * Binds the member-management dialog layout to typed final fields, so its views can be used
 * without repeated lookups. inflate builds the tree from the layout resource and passes the root
 * to bind. bind casts the root, finds six descendants by id in a fixed order, and either
 * constructs the binding or throws a NullPointerException naming the first absent id. Once built,
 * the binding only holds references, and getRoot returns the same root each time.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * When built through bind, rootView and contentLayout are the same object.
 */
public final class FamilyDialogMemberManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ConstraintLayout memberListLayout;

  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final TextView countText;

  @NonNull
  public final StateTextView manageButton;

  @NonNull
  public final TextView emptyText;

  public FamilyDialogMemberManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView avatarImage,
      @NonNull ConstraintLayout memberListLayout, @NonNull RadioGroup tabGroup,
      @NonNull TextView countText, @NonNull StateTextView manageButton,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.memberListLayout = memberListLayout;
    this.tabGroup = tabGroup;
    this.countText = countText;
    this.manageButton = manageButton;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyDialogMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params that suit that parent,
    // while still returning the root itself for bind.
    View root = inflater.inflate(ResourceIds2.family_dialog_member_manage, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyDialogMemberManageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root doubles as the content layout. This cast runs first, so a root that is not a
      // ConstraintLayout fails with ClassCastException before any lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // dialog_image, dialog_state_text and dialog_text are shared with other dialog bindings in
      // this package. In this layout they back avatarImage, manageButton and emptyText, so here
      // the field names, not the ids, tell these roles apart.
      id = DranoLorApiConstants.dialog_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.member_manage_list_layout;
      ConstraintLayout memberListLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberListLayout == null) {
        break missingId;
      }

      // The lookups run in order, so if both the tab group and the count view are missing,
      // member_manage_tab_group is the id reported.
      id = DranoLorApiConstants.member_manage_tab_group;
      RadioGroup tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = DranoLorApiConstants.member_manage_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dialog_state_text;
      StateTextView manageButton = ViewBindings.findChildViewById(rootView, id);
      if (manageButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dialog_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // This line is reached only when all six lookups returned a view, so every field is
      // non-null.
      return new FamilyDialogMemberManageBinding((ConstraintLayout) rootView, contentLayout,
          avatarImage, memberListLayout, tabGroup, countText, manageButton, emptyText);
    }
    // id holds the value from the step that failed. getResourceName converts it to a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
