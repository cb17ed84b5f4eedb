/*
 * Gives typed references to the room-list layout's search EditText, two ImageViews,
 * StateConstraintLayout, UiKitRefreshLayout, RecyclerView, plain divider View, UiKitTitleBar and
 * one TextView. inflate creates the layout and passes its root to bind, and bind can also be
 * applied to an existing view tree. bind resolves the nine children by constant ID in a fixed
 * order and constructs the binding only if every one is present, otherwise throwing with the
 * resource name of the first missing ID.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

public final class FragmentPkSelectRoomListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final StateConstraintLayout stateLayout;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView roomList;

  @NonNull
  public final View divider;

  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final TextView textFirst;

  /**
   * Assigns each view as given; nothing here checks for null, so the guarantee behind the NonNull
   * fields comes from bind.
   */
  public FragmentPkSelectRoomListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull EditText searchInput, @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull StateConstraintLayout stateLayout, @NonNull UiKitRefreshLayout refreshLayout,
      @NonNull RecyclerView roomList, @NonNull View divider, @NonNull UiKitTitleBar titleBar,
      @NonNull TextView textFirst) {
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.stateLayout = stateLayout;
    this.refreshLayout = refreshLayout;
    this.roomList = roomList;
    this.divider = divider;
    this.titleBar = titleBar;
    this.textFirst = textFirst;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPkSelectRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout's root, not the
    // parent; the manual addView then does the attaching, and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds2.fragmentPkSelectRoomListLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkSelectRoomListBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break out of this block leaves id naming exactly
    // the view that was absent.
    missingId: {
      id = DranoLorApiConstants.searchInputId;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The field is called imageFirst but is resolved through roomImageFirstId; the field and the
      // constant are tied together only by this line, so renaming one does not follow from the
      // other.
      id = DranoLorApiConstants.roomImageFirstId;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = DranoLorApiConstants.roomImageSecondId;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = DranoLorApiConstants.stateLayoutId;
      StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.refreshLayoutId;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.roomListId;
      RecyclerView roomList = ViewBindings.findChildViewById(rootView, id);
      if (roomList == null) {
        break missingId;
      }

      id = DranoLorApiConstants.dividerId;
      // divider is typed as plain View, so a view of any class with this ID is accepted and only
      // its absence causes the break.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // titleBarId is the same constant the background-setting binding uses to find its title bar.
      id = DranoLorApiConstants.titleBarId;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.roomTextFirstId;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      // All nine children are present here; the cast fails with ClassCastException if the inflated
      // root is not a ConstraintLayout.
      return new FragmentPkSelectRoomListBinding((ConstraintLayout) rootView, searchInput,
          imageFirst, imageSecond, stateLayout, refreshLayout, roomList, divider, titleBar,
          textFirst);
    }
    // The numeric id is resolved to its resource name so the exception reports which view was
    // missing, and no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
