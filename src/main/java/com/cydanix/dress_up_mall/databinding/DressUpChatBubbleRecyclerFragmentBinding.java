/*
 * Binds the chat-bubble page's layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up each required child by id in a fixed order, wraps the included
 * header in its own binding, and returns one instance holding them all. If a child is absent, bind
 * stops at the first missing one and throws a NullPointerException naming that id. getRoot returns
 * the root ConstraintLayout for the caller to attach or set as content.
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

/** The chat-bubble page (DressUpChatBubbleFragment): top background, header, bubble grid and its empty text. */
public final class DressUpChatBubbleRecyclerFragmentBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull
  public final android.widget.ImageView ivTopBg;
  @NonNull
  public final com.cydanix.dress_up_mall.databinding.DressUpChatBubbleHeaderViewBinding layoutHeader;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcGiftList;
  @NonNull
  public final com.daltavia.core.uikit.view.UiKitRefreshLayout refreshLayout;
  @NonNull
  public final android.widget.TextView tvEmpty;

  private DressUpChatBubbleRecyclerFragmentBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView ivTopBg, @NonNull com.cydanix.dress_up_mall.databinding.DressUpChatBubbleHeaderViewBinding layoutHeader, @NonNull androidx.recyclerview.widget.RecyclerView rcGiftList, @NonNull com.daltavia.core.uikit.view.UiKitRefreshLayout refreshLayout, @NonNull android.widget.TextView tvEmpty) {
    this.rootView = rootView;
    this.ivTopBg = ivTopBg;
    this.layoutHeader = layoutHeader;
    this.rcGiftList = rcGiftList;
    this.refreshLayout = refreshLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DressUpChatBubbleRecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent still supplies layout params, then adds the
    // view only when attachToParent is true; the view is bound either way.
    View root = inflater.inflate(R.layout.dress_up_chat_bubble_recycler_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DressUpChatBubbleRecyclerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the view that failed; for example, a
    // missing tv_empty skips the return and the message below names tv_empty.
    missingId: {
      id = R.id.top_bg_layout;
      android.widget.ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }
      id = R.id.layout_header;
      View layoutHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderView == null) {
        break missingId;
      }
      // The header is found as a plain View and wrapped by its own binding class, so its children
      // are reached through layoutHeader.
      com.cydanix.dress_up_mall.databinding.DressUpChatBubbleHeaderViewBinding layoutHeader = DressUpChatBubbleHeaderViewBinding.bind(layoutHeaderView);
      id = R.id.rc_gift_list;
      androidx.recyclerview.widget.RecyclerView rcGiftList = ViewBindings.findChildViewById(rootView, id);
      if (rcGiftList == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      com.daltavia.core.uikit.view.UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.tv_empty;
      android.widget.TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }
      // The root itself must be a ConstraintLayout; any other root type fails this cast instead of
      // reaching the throw below.
      return new DressUpChatBubbleRecyclerFragmentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, ivTopBg, layoutHeader, rcGiftList, refreshLayout, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
