/*
 * Declares the typed view fields of the ViewIds.layoutItem data-binding layout: one EditText, one
 * ImageView and four TextViews. It also provides the static inflate forms, which hand the work to
 * ViewDataBinding.inflateInternal so the runtime can build the concrete binding for that layout
 * id.
 */
package com.cydanix.member.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public abstract class FragmentEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView actionText;

  /**
   * Subclasses pass views already found in the inflated tree. _localFieldCount sets how many
   * observable fields ViewDataBinding tracks.
   */
  public FragmentEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputField, ImageView clearButton, TextView labelText, TextView valueText,
      TextView hintText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.clearButton = clearButton;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.actionText = actionText;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent, which stays null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // With attachToRoot true, root receives the inflated tree. The returned binding is the one the
    // runtime built for ViewIds.layoutItem.
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, ViewIds.layoutItem, root, attachToRoot, bindingComponent);
  }
}
