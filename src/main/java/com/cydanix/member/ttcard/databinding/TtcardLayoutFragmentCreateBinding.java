/*
 * Declares the typed view fields of the fragment-create data-bound layout, together with the
 * static factories that inflate it. TtcardLayoutFragmentCreateBindingImpl supplies the concrete
 * constructor, which fills these fields from the views it maps. inflate uses the default binding
 * component and goes through inflateWithComponent to ViewDataBinding.inflateInternal with
 * LayoutRes2.fragmentCreateLayout.
 */
package com.cydanix.member.ttcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.member.common.view.MemberTitleBar;

import res.LayoutRes2;

public abstract class TtcardLayoutFragmentCreateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addIcon;

  /**
   * Set from the constructor parameter named before.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView countText;

  /**
   * Set from the constructor parameter named after.
   */
  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RecyclerView subTagRecyclerView;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final TextView tipText;

  /**
   * Custom title bar view, set from slot 1 of the mapped views.
   */
  @NonNull
  public final MemberTitleBar titleBar;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order differs from the field order and must match the casts in
   * TtcardLayoutFragmentCreateBindingImpl. For example, the second and third views, named before
   * and after, become backIcon and deleteIcon, and the subclass takes them from slots 9 and 14.
   * _localFieldCount is the number of observed fields passed to ViewDataBinding.
   */
  public TtcardLayoutFragmentCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView before, ImageView after, ImageView leftIcon,
      ImageView rightIcon, ImageView addIcon, ImageView helpIcon, ImageView cancelIcon,
      ConstraintLayout contentLayout, ConstraintLayout bottomLayout, RecyclerView tagRecyclerView,
      RecyclerView subTagRecyclerView, MemberTitleBar titleBar, TextView nameText,
      TextView hintText, TextView submitText, TextView countText, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.backIcon = before;
    this.deleteIcon = after;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.addIcon = addIcon;
    this.helpIcon = helpIcon;
    this.cancelIcon = cancelIcon;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.tagRecyclerView = tagRecyclerView;
    this.subTagRecyclerView = subTagRecyclerView;
    this.titleBar = titleBar;
    this.nameText = nameText;
    this.hintText = hintText;
    this.submitText = submitText;
    this.countText = countText;
    this.tipText = tipText;
  }

  @NonNull
  public static TtcardLayoutFragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns whatever component was set as the default, and
    // that may be null.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TtcardLayoutFragmentCreateBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, which looks up the binding through the
    // registered mappers, so DataBinderMapperImpl must map this layout id.
    return inflateInternal(inflater, LayoutRes2.fragmentCreateLayout, root, attachToRoot, component);
  }
}
