/*
 * Binds the public_live_dialog_change_room_type layout, rooted at a StateRelativeLayout, to six
 * child views. The ids btn_create_room, ll_sub_ext, rv_category, rv_first_category and
 * sll_category_container match those bound in FragmentCreatePublicLiveBinding. Here iv_close takes
 * the place of that layout's back, background and random icons and its name input. inflate builds
 * the tree and calls bind, which looks each id up in order and throws a NullPointerException
 * naming the first one missing.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.R;
import com.daltavia.core.uikit.view.stateview.StateButton;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateRelativeLayout;

public final class PublicLiveDialogChangeRoomTypeBinding implements ViewBinding {
  @NonNull
  public final StateRelativeLayout rootView;

  @NonNull
  public final StateButton createRoomButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout subExtLayout;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final RecyclerView firstCategoryList;

  @NonNull
  public final StateLinearLayout categoryContainer;

  public PublicLiveDialogChangeRoomTypeBinding(@NonNull StateRelativeLayout rootView,
      @NonNull StateButton createRoomButton, @NonNull ImageView closeIcon,
      @NonNull LinearLayout subExtLayout, @NonNull RecyclerView categoryList,
      @NonNull RecyclerView firstCategoryList, @NonNull StateLinearLayout categoryContainer) {
    this.rootView = rootView;
    this.createRoomButton = createRoomButton;
    this.closeIcon = closeIcon;
    this.subExtLayout = subExtLayout;
    this.categoryList = categoryList;
    this.firstCategoryList = firstCategoryList;
    this.categoryContainer = categoryContainer;
  }

  @Override
  @NonNull
  public StateRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveDialogChangeRoomTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the dialog root rather than parent, which bind
    // casts; if requested, addView attaches it afterwards.
    View root = inflater.inflate(R.layout.public_live_dialog_change_room_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogChangeRoomTypeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break skips the return and reaches the throw with id still naming the failed lookup; e.g.
    // a layout lacking iv_close reports iv_close and stops before ll_sub_ext.
    missingId: {
      id = R.id.btn_create_room;
      StateButton createRoomButton = rootView.findViewById(id);
      if (createRoomButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_sub_ext;
      LinearLayout subExtLayout = rootView.findViewById(id);
      if (subExtLayout == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView categoryList = rootView.findViewById(id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.rv_first_category;
      RecyclerView firstCategoryList = rootView.findViewById(id);
      if (firstCategoryList == null) {
        break missingId;
      }

      id = R.id.sll_category_container;
      StateLinearLayout categoryContainer = rootView.findViewById(id);
      if (categoryContainer == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a StateRelativeLayout or the
      // cast throws ClassCastException.
      return new PublicLiveDialogChangeRoomTypeBinding((StateRelativeLayout) rootView,
          createRoomButton, closeIcon, subExtLayout, categoryList, firstCategoryList,
          categoryContainer);
    }
    // Converts the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
