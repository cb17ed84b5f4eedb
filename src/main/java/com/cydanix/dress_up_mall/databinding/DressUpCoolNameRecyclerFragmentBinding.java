/*
 * Binds the colour-nickname page's layout. inflate builds it, and bind collects the header icon,
 * the included header, the list, the refresh layout and the empty text by id, in that order. The
 * included header is handed to DressUpCoolNameHeaderViewBinding.bind, which needs its own inner
 * layout, avatar and title and can throw for those. Any view missing here ends bind with a
 * NullPointerException naming the first id not found. Otherwise one instance holds every
 * reference.
 */
package com.cydanix.dress_up_mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennevik.R;

/** The colour-nickname page (DressUpCoolNameFragment): header art, header, item grid and its empty text. */
public final class DressUpCoolNameRecyclerFragmentBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull
  public final android.widget.ImageView ivHeaderIcon;
  @NonNull
  public final com.cydanix.dress_up_mall.databinding.DressUpCoolNameHeaderViewBinding headerDressUpAvatar;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcGiftList;
  @NonNull
  public final com.daltavia.core.uikit.view.UiKitRefreshLayout refresh;
  @NonNull
  public final android.widget.TextView tvEmpty;

  private DressUpCoolNameRecyclerFragmentBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView ivHeaderIcon, @NonNull com.cydanix.dress_up_mall.databinding.DressUpCoolNameHeaderViewBinding headerDressUpAvatar, @NonNull androidx.recyclerview.widget.RecyclerView rcGiftList, @NonNull com.daltavia.core.uikit.view.UiKitRefreshLayout refresh, @NonNull android.widget.TextView tvEmpty) {
    this.rootView = rootView;
    this.ivHeaderIcon = ivHeaderIcon;
    this.headerDressUpAvatar = headerDressUpAvatar;
    this.rcGiftList = rcGiftList;
    this.refresh = refresh;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressUpCoolNameRecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params apply, then added by hand only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.dress_up_cool_name_recycler_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressUpCoolNameRecyclerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it names the missing view; for example,
    // refresh_layout if the refresh view is absent.
    missingId: {
      id = R.id.cool_name_header_icon;
      android.widget.ImageView ivHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderIcon == null) {
        break missingId;
      }
      id = R.id.header_dress_up_avatar;
      View headerDressUpAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (headerDressUpAvatarView == null) {
        break missingId;
      }
      // The header view must itself be a ConstraintLayout, since the header binding casts its
      // root.
      com.cydanix.dress_up_mall.databinding.DressUpCoolNameHeaderViewBinding headerDressUpAvatar = DressUpCoolNameHeaderViewBinding.bind(headerDressUpAvatarView);
      id = R.id.rc_gift_list;
      androidx.recyclerview.widget.RecyclerView rcGiftList = ViewBindings.findChildViewById(rootView, id);
      if (rcGiftList == null) {
        break missingId;
      }
      // The view with id refresh_layout is stored in the field refresh.
      id = R.id.refresh_layout;
      com.daltavia.core.uikit.view.UiKitRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }
      id = R.id.tv_empty;
      android.widget.TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }
      // Also casts the root; a root that is not a ConstraintLayout fails here with a
      // ClassCastException.
      return new DressUpCoolNameRecyclerFragmentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, ivHeaderIcon, headerDressUpAvatar, rcGiftList, refresh, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
