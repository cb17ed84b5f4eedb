/*
 * Declares the typed fields of the ViewIds.layoutMain data-binding layout: a ConstraintLayout, six
 * EditCommonItem rows, an avatar container and image, a back image, a content LinearLayout, a
 * loading view, a spacer, a MemberTitleBar and a save TextView. The two inflate forms delegate to
 * ViewDataBinding.inflateInternal, which has the data-binding runtime build the concrete binding
 * for that layout id. That binding supplies every view to the constructor, after which the fields
 * never change.
 */
package com.cydanix.member.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydanix.member.common.view.MemberTitleBar;
import com.cydanix.member.edit.view.EditCommonItem;
import com.daltavia.core.uikit.view.UiKitLoadingView;

import app.databinding.ViewIds;

public abstract class FragmentMemberEditInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditCommonItem nameItem;

  @NonNull
  public final EditCommonItem genderItem;

  @NonNull
  public final EditCommonItem birthdayItem;

  @NonNull
  public final EditCommonItem heightItem;

  @NonNull
  public final EditCommonItem locationItem;

  @NonNull
  public final EditCommonItem occupationItem;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final MemberTitleBar titleBar;

  @NonNull
  public final TextView saveText;

  /**
   * Takes the fifteen views in field order. _root goes to ViewDataBinding and is what getRoot
   * returns, separately from the rootLayout field.
   */
  public FragmentMemberEditInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, EditCommonItem nameItem,
      EditCommonItem genderItem, EditCommonItem birthdayItem, EditCommonItem heightItem,
      EditCommonItem locationItem, EditCommonItem occupationItem, FrameLayout avatarContainer,
      ImageView avatarImage, ImageView backImage, LinearLayout contentLayout,
      UiKitLoadingView loadingView, Space spacer, MemberTitleBar titleBar, TextView saveText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.nameItem = nameItem;
    this.genderItem = genderItem;
    this.birthdayItem = birthdayItem;
    this.heightItem = heightItem;
    this.locationItem = locationItem;
    this.occupationItem = occupationItem;
    this.avatarContainer = avatarContainer;
    this.avatarImage = avatarImage;
    this.backImage = backImage;
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
    this.spacer = spacer;
    this.titleBar = titleBar;
    this.saveText = saveText;
  }

  @NonNull
  public static FragmentMemberEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMemberEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // With attachToRoot true, the inflated tree is added to root. The returned binding refers to
    // the views of ViewIds.layoutMain itself.
    return ViewDataBinding.<FragmentMemberEditInfoBinding>inflateInternal(inflater, ViewIds.layoutMain, root, attachToRoot, bindingComponent);
  }
}
