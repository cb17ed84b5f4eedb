/*
 * Gives typed access to the views of the assistant message list layout. inflate builds the layout
 * from ResourceIds2.assistantMessageListLayout and passes its root to bind; bind can also be
 * called on a view the caller already holds. bind looks up four required children and throws on
 * the first one absent, so a returned binding has every field set, including the two aliases the
 * constructor fills.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;
import com.daltavia.core.uikit.view.UiKitTitleBar;

public final class FragmentLeagueAssistantMessageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final TextView text;

  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final RecyclerView recyclerView;
  public final TextView emptyView;

  public FragmentLeagueAssistantMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitRefreshLayout refreshLayout, @NonNull RecyclerView messageList,
      @NonNull UiKitTitleBar titleBar, @NonNull TextView text) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.messageList = messageList;
    this.titleBar = titleBar;
    this.text = text;
    // Aliases are set from fields already assigned, so recyclerView holds the messageList view and
    // emptyView holds the text view.
    this.recyclerView = this.messageList;
    this.emptyView = this.text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeagueAssistantMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters and the inflated root, not
    // parent, goes to bind.
    View root = inflater.inflate(ResourceIds2.assistantMessageListLayout, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeagueAssistantMessageListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Code after this block runs only on a break, with id still naming the missing view: if
    // titleBar is absent, id is titleBarId and the text lookup never runs.
    missingId: {
      id = DranoLorApiConstants.refreshLayoutId;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.messageListId;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleBarId;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.textId;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException.
      return new FragmentLeagueAssistantMessageListBinding((ConstraintLayout) rootView,
          refreshLayout, messageList, titleBar, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
