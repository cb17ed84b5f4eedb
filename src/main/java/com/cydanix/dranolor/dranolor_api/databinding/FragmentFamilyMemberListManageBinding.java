/*
 * Holds typed references to the views of the family member list management layout. inflate builds
 * the layout from ResourceIds2.layoutFamilyMemberListManage and hands its root to bind. bind looks
 * up eight child views by the ids in DranoLorApiConstants and stores them, with the root, in
 * public final fields. bind can also be called directly on a view already inflated from the same
 * layout. Callers show getRoot and reach the children through the fields.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitTitleBar;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public final class FragmentFamilyMemberListManageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final StateLinearLayout stateLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final TextView tipText;

  /**
   * Stores the views as given, without lookups or null checks; bind is the path that confirms each
   * view is present before calling it.
   */
  public FragmentFamilyMemberListManageBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchInput, @NonNull ImageView clearIcon, @NonNull ImageView searchIcon,
      @NonNull LinearLayout listContainer, @NonNull StateLinearLayout stateLayout,
      @NonNull RecyclerView recyclerView, @NonNull UiKitTitleBar titleBar,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.searchIcon = searchIcon;
    this.listContainer = listContainer;
    this.stateLayout = stateLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tipText = tipText;
  }

  /**
   * Returns the LinearLayout root, which is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyMemberListManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own root rather than
    // the parent, while parent still supplies layout params. Attaching is done separately below,
    // so bind always receives the layout root.
    View root = inflater.inflate(ResourceIds2.layoutFamilyMemberListManage, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyMemberListManageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // Lookups run in a fixed order, so when several views are missing the error names the first
    // one. For example, if clearIcon and tipText are both absent, id still holds clearIconId at
    // the break.
    missingId: {
      id = DranoLorApiConstants.searchInputId;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = DranoLorApiConstants.clearIconId;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.searchIconId;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.listContainerId;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.stateLayoutId;
      StateLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.recyclerViewId;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleBarId;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tipTextId;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // This cast needs the layout's root element to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new FragmentFamilyMemberListManageBinding((LinearLayout) rootView, searchInput,
          clearIcon, searchIcon, listContainer, stateLayout, recyclerView, titleBar, tipText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
