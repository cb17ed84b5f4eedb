/*
 * Binds the fragment_create_public_live layout, rooted at a FrameLayout, to its nine child views:
 * a StateButton, an EditText, three ImageViews, a LinearLayout, two RecyclerViews and a
 * StateLinearLayout. inflate creates the tree and hands its root to bind. bind looks each child up
 * by id in a fixed order and calls the constructor only once every lookup has returned a view. The
 * first id not found ends bind with a NullPointerException that carries that id's resource name.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.R;
import com.daltavia.core.uikit.view.stateview.StateButton;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public final class FragmentCreatePublicLiveBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StateButton createRoomButton;

  @NonNull
  public final EditText roomNameInput;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView backgroundIcon;

  @NonNull
  public final ImageView randomIcon;

  @NonNull
  public final LinearLayout subExtLayout;

  /**
   * categoryList and firstCategoryList are both RecyclerViews, told apart only by the ids
   * rv_category and rv_first_category used in bind.
   */
  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final RecyclerView firstCategoryList;

  @NonNull
  public final StateLinearLayout categoryContainer;

  /**
   * Keeps the given references unchanged and runs no null checks, so callers other than bind must
   * supply real views.
   */
  public FragmentCreatePublicLiveBinding(@NonNull FrameLayout rootView,
      @NonNull StateButton createRoomButton, @NonNull EditText roomNameInput,
      @NonNull ImageView backIcon, @NonNull ImageView backgroundIcon, @NonNull ImageView randomIcon,
      @NonNull LinearLayout subExtLayout, @NonNull RecyclerView categoryList,
      @NonNull RecyclerView firstCategoryList, @NonNull StateLinearLayout categoryContainer) {
    this.rootView = rootView;
    this.createRoomButton = createRoomButton;
    this.roomNameInput = roomNameInput;
    this.backIcon = backIcon;
    this.backgroundIcon = backgroundIcon;
    this.randomIcon = randomIcon;
    this.subExtLayout = subExtLayout;
    this.categoryList = categoryList;
    this.firstCategoryList = firstCategoryList;
    this.categoryContainer = categoryContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePublicLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the fragment layout's root instead of parent, so bind always
    // receives the FrameLayout root; when requested, addView then attaches it.
    View root = inflater.inflate(R.layout.fragment_create_public_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePublicLiveBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Nine lookups run in order from btn_create_room through sll_category_container, and a break
    // leaves id at the first missing one; e.g. a layout without iv_random reports iv_random and
    // never searches ll_sub_ext or the two lists.
    missingId: {
      id = R.id.btn_create_room;
      StateButton createRoomButton = rootView.findViewById(id);
      if (createRoomButton == null) {
        break missingId;
      }

      id = R.id.et_room_name;
      EditText roomNameInput = rootView.findViewById(id);
      if (roomNameInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView backgroundIcon = rootView.findViewById(id);
      if (backgroundIcon == null) {
        break missingId;
      }

      id = R.id.iv_random;
      ImageView randomIcon = rootView.findViewById(id);
      if (randomIcon == null) {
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

      // Reached only when all nine views were found; the cast requires the root element to be a
      // FrameLayout.
      return new FragmentCreatePublicLiveBinding((FrameLayout) rootView, createRoomButton,
          roomNameInput, backIcon, backgroundIcon, randomIcon, subExtLayout, categoryList,
          firstCategoryList, categoryContainer);
    }
    // The resource name replaces the numeric id in the message so the missing view can be located
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
