/*
 * Binds a layout whose root is a LinearLayout, holding a RecyclerView and a UiKitTitleBar, to
 * typed fields, and getRoot returns that root as a LinearLayout. inflate builds the view tree and
 * passes it to bind, which looks up the list first and the title bar second. bind throws an
 * exception naming whichever of the two IDs it fails to find first.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitTitleBar;

public final class FragmentPublicLiveOwnRoomBackgroudSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView settingList;

  @NonNull
  public final UiKitTitleBar titleBar;

  public FragmentPublicLiveOwnRoomBackgroudSettingBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView settingList, @NonNull UiKitTitleBar titleBar) {
    this.rootLayout = rootLayout;
    this.settingList = settingList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPublicLiveOwnRoomBackgroudSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's own root; attaching is done by addView
    // afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds2.fragmentPublicLiveOwnRoomBackgroudSettingLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicLiveOwnRoomBackgroudSettingBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id set to the ID of the view that was not found.
    missingId: {
      id = DranoLorApiConstants.settingListId;
      RecyclerView settingList = ViewBindings.findChildViewById(rootView, id);
      if (settingList == null) {
        break missingId;
      }

      // Uses the same titleBarId constant as the room-list binding.
      id = DranoLorApiConstants.titleBarId;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root is cast to LinearLayout, so a layout root of any
      // other class throws ClassCastException.
      return new FragmentPublicLiveOwnRoomBackgroudSettingBinding((LinearLayout) rootView, settingList,
          titleBar);
    }
    // Converts the missing id to its resource name for the message and throws rather than
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
