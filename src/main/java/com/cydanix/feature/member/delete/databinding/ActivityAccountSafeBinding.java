/*
 * Holds typed references to the views of the account-safety layout, rooted at a RelativeLayout.
 * The layout has four MoreCommonItem entries, an arrow icon, two rows and a text view. inflate
 * builds the tree from LayoutIds.activityAccountSafe and passes it to bind. bind looks up the
 * eight children by ViewIds constants from the res package and throws, naming the first one
 * absent. The fields are filled only when every lookup succeeds.
 */
package com.cydanix.feature.member.delete.databinding;

import resources.LayoutIds;
import res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.common.view.MoreCommonItem;

public final class ActivityAccountSafeBinding implements ViewBinding {
/**
 * This is the object bind received as rootView, cast to RelativeLayout; getRoot returns it.
 */
@NonNull
public final RelativeLayout root;

@NonNull
public final MoreCommonItem accountItem;

@NonNull
public final MoreCommonItem phoneItem;

@NonNull
public final MoreCommonItem wechatItem;

@NonNull
public final MoreCommonItem passwordItem;

@NonNull
public final ImageView arrowIcon;

@NonNull
public final RelativeLayout deleteRow;

@NonNull
public final RelativeLayout logoutRow;

@NonNull
public final TextView versionText;

/**
 * Stores the views as given, without checks. The four MoreCommonItem arguments share a type, so
 * their order must match the call in bind.
 */
public ActivityAccountSafeBinding(@NonNull RelativeLayout root, @NonNull MoreCommonItem accountItem,
    @NonNull MoreCommonItem phoneItem, @NonNull MoreCommonItem wechatItem,
    @NonNull MoreCommonItem passwordItem, @NonNull ImageView arrowIcon,
    @NonNull RelativeLayout deleteRow, @NonNull RelativeLayout logoutRow,
    @NonNull TextView versionText) {
  this.root = root;
  this.accountItem = accountItem;
  this.phoneItem = phoneItem;
  this.wechatItem = wechatItem;
  this.passwordItem = passwordItem;
  this.arrowIcon = arrowIcon;
  this.deleteRow = deleteRow;
  this.logoutRow = logoutRow;
  this.versionText = versionText;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return root;
}

@NonNull
public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent supplies layout params only; attachment is done by the addView below.
  // attachToParent true therefore requires a non-null parent.
  View root = inflater.inflate(LayoutIds.activityAccountSafe, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return ActivityAccountSafeBinding.bind(root);
}

@NonNull
public static ActivityAccountSafeBinding bind(@NonNull View rootView) {
  // Looks up each child view in turn; the first missing one ends the search.
  int id;
  // Each step writes its id before searching, so a break leaves id set to the missing view's id.
  // The order of lookups decides which id is reported when several views are absent.
  missingId: {
    id = ViewIds.accountItem;
    MoreCommonItem accountItem = ViewBindings.findChildViewById(rootView, id);
    if (accountItem == null) {
      break missingId;
    }

    id = ViewIds.phoneItem;
    MoreCommonItem phoneItem = ViewBindings.findChildViewById(rootView, id);
    if (phoneItem == null) {
      break missingId;
    }

    id = ViewIds.wechatItem;
    MoreCommonItem wechatItem = ViewBindings.findChildViewById(rootView, id);
    if (wechatItem == null) {
      break missingId;
    }

    id = ViewIds.passwordItem;
    MoreCommonItem passwordItem = ViewBindings.findChildViewById(rootView, id);
    if (passwordItem == null) {
      break missingId;
    }

    // arrowIcon is looked up by ViewIds.iconImage, not an id matching its own name.
    id = ViewIds.iconImage;
    ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
    if (arrowIcon == null) {
      break missingId;
    }

    id = ViewIds.deleteRow;
    RelativeLayout deleteRow = ViewBindings.findChildViewById(rootView, id);
    if (deleteRow == null) {
      break missingId;
    }

    // logoutRow comes from ViewIds.rowLayout, and the next lookup fills versionText from
    // ViewIds.infoText.
    id = ViewIds.rowLayout;
    RelativeLayout logoutRow = ViewBindings.findChildViewById(rootView, id);
    if (logoutRow == null) {
      break missingId;
    }

    id = ViewIds.infoText;
    TextView versionText = ViewBindings.findChildViewById(rootView, id);
    if (versionText == null) {
      break missingId;
    }

    // The cast needs rootView to be a RelativeLayout. Otherwise a ClassCastException is thrown
    // after all eight children were found.
    return new ActivityAccountSafeBinding((RelativeLayout) rootView, accountItem, phoneItem,
        wechatItem, passwordItem, arrowIcon, deleteRow, logoutRow, versionText);
  }
  // This is reached only through a break. Example: if the four items are found but iconImage is
  // not, id holds ViewIds.iconImage, and its resource name ends the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
