package com.cydanix.feature.login.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydanix.feature.login.register.R;
import com.daltavia.core.uikit.view.UiKitLoadingView;

/**
 * Data binding for the register fragment; only eight of the layout's views are kept as fields, the
 * rest are passed to the constructor and dropped.
 */
public abstract class FragmentRegisterBinding extends ViewDataBinding {

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final ImageView genderFemaleIv;

  @NonNull
  public final ImageView genderMaleIv;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final Button submitBtn;

  /**
   * Parameter order must match the argument order in FragmentRegisterBindingImpl, which casts each
   * slot of its bindings array into place.
   */
  public FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ageArrowIv, TextView ageHintTv, TextView ageTv, TextView genderFemaleHintTv,
      ImageView genderFemaleIv, TextView genderHintTv, TextView genderMaleHintTv,
      ImageView genderMaleIv, UiKitLoadingView loadingView, ImageView nameArrowIv,
      TextView nameHintTv, TextView nameTv, View separator1, View separator2, TextView subTitleTv,
      Button submitBtn, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageTv = ageTv;
    this.genderFemaleIv = genderFemaleIv;
    this.genderMaleIv = genderMaleIv;
    this.loadingView = loadingView;
    this.nameTv = nameTv;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.submitBtn = submitBtn;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * @param inflater The LayoutInflater used to inflate the view.
   * @param root An optional view to be the parent of the generated hierarchy (if attachToRoot is
   *     true), or else simply an object that provides a set of LayoutParams values for the root of
   *     the returned hierarchy (if attachToRoot is false.)
   * @param attachToRoot Whether the inflated hierarchy should be attached to the root parameter.
   * @param component The DataBindingComponent or null.
   * @return The inflated binding object.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_register and lets ViewDataBinding create the generated implementation for
    // it.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }
}
