/*
 * Binds the sayhi setting bottom layout, whose root is a StateConstraintLayout, to four child
 * views: a close icon, a RecyclerView option list, a StateTextView save label and a
 * UikitNoScrollViewPager. inflate creates the tree and defers to bind. bind fetches the children
 * in that order and throws a NullPointerException naming the first id it cannot find.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UikitNoScrollViewPager;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class DialogCustomSayhiSettingBottomBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final StateTextView saveText;

  @NonNull
  public final UikitNoScrollViewPager settingPager;

  /**
   * Stores the root and children unchanged. bind is the caller that guarantees each one is
   * non-null.
   */
  public DialogCustomSayhiSettingBottomBinding(@NonNull StateConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull RecyclerView optionList,
      @NonNull StateTextView saveText, @NonNull UikitNoScrollViewPager settingPager) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.optionList = optionList;
    this.saveText = saveText;
    this.settingPager = settingPager;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomSayhiSettingBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so bind receives the layout root. With attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(ResourceIds2.dialog_custom_sayhi_setting_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomSayhiSettingBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // close_icon is the same constant that DialogCpSpaceInnerCatNameEditBinding looks up, so one
      // id serves both layouts.
      id = DranoLorApiConstants.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.sayhi_option_list;
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = DranoLorApiConstants.sayhi_save_text;
      StateTextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.sayhi_setting_pager;
      // The pager is checked last. If only it is missing, the three earlier views have still been
      // found, but bind throws naming sayhi_setting_pager.
      UikitNoScrollViewPager settingPager = ViewBindings.findChildViewById(rootView, id);
      if (settingPager == null) {
        break missingId;
      }

      // The root must be a StateConstraintLayout in the layout resource, or this cast throws
      // ClassCastException.
      return new DialogCustomSayhiSettingBottomBinding((StateConstraintLayout) rootView, closeIcon,
          optionList, saveText, settingPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
