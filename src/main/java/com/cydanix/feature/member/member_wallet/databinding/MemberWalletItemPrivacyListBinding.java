/*
 * Gives typed access to one privacy-list item layout: a ConstraintLayout root holding an icon, a
 * title and a description view. inflate builds the layout from its resource and hands the view to
 * bind, which looks up each child by id and throws if any child is absent.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources5.LayoutResourceIds;
import app.resources5.ResourceIds;

public final class MemberWalletItemPrivacyListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  public MemberWalletItemPrivacyListBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView description) {
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MemberWalletItemPrivacyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand afterwards, so bind always receives the
    // inflated layout's own root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutResourceIds.memberWalletItemPrivacyList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberWalletItemPrivacyListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the id that was not
    // found, so the error names the first missing view in the order icon, title, description.
    missingId: {
      id = ResourceIds.getVideoManagerKey;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.titleId;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.descriptionId;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or the cast throws ClassCastException.
      return new MemberWalletItemPrivacyListBinding((ConstraintLayout) rootView, icon, title,
          description);
    }
    // Converts the last attempted id into its resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
