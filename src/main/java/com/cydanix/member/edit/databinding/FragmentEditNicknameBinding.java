/*
 * Declares the typed view fields and static inflate entry points for the ViewIds.layoutDialog
 * data-binding layout. Both inflate forms go through ViewDataBinding.inflateInternal. It lets the
 * data-binding runtime build the concrete binding for that layout id, and that binding fills these
 * fields through the constructor.
 */
package com.cydanix.member.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.ViewIds;

public abstract class FragmentEditNicknameBinding extends ViewDataBinding {
  @NonNull
  public final EditText nicknameInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final RelativeLayout inputContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView saveText;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The views arrive
   * already resolved from the inflated tree.
   */
  public FragmentEditNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText nicknameInput, ImageView clearButton, RelativeLayout inputContainer,
      TextView titleText, TextView countText, TextView saveText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nicknameInput = nicknameInput;
    this.clearButton = clearButton;
    this.inputContainer = inputContainer;
    this.titleText = titleText;
    this.countText = countText;
    this.saveText = saveText;
  }

  @NonNull
  public static FragmentEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The runtime inflates ViewIds.layoutDialog and returns the binding attached to its root. If
    // attachToRoot is true, root receives the inflated tree.
    return ViewDataBinding.<FragmentEditNicknameBinding>inflateInternal(inflater, ViewIds.layoutDialog, root, attachToRoot, bindingComponent);
  }
}
