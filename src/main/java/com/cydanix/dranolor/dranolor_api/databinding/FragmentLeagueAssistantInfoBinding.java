/*
 * Binds a read-only layout whose root is a NestedScrollView containing a list, a title bar and two
 * text views. inflate produces the tree and may add it to parent. bind finds the four children in
 * order and throws with the first missing ID's resource name.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitTitleBar;

public final class FragmentLeagueAssistantInfoBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  public FragmentLeagueAssistantInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recyclerList, @NonNull UiKitTitleBar titleBar,
      @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
    this.titleBar = titleBar;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeagueAssistantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the view to parent only after inflating it detached; with attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(ResourceIds2.fragmentLeagueAssistantInfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeagueAssistantInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list and title bar IDs are the same constants the edit binding uses, while the text
      // views use assistantInfo-prefixed IDs.
      id = DranoLorApiConstants.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleBar;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.assistantInfoTextOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = DranoLorApiConstants.assistantInfoTextTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a NestedScrollView, even after
      // all four lookups succeed.
      return new FragmentLeagueAssistantInfoBinding((NestedScrollView) rootView, recyclerList,
          titleBar, textOne, textTwo);
    }
    // Reached only through a break; id names the lookup that returned null, and the name is
    // resolved through the root view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
