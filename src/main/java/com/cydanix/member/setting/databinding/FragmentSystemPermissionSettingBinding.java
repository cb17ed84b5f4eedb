/*
 * Holds final references to the views of the system permission settings layout and inflates it
 * through ViewDataBinding.inflateInternal. The three-argument inflate adds the default component
 * from DataBindingUtil and delegates to the four-argument one. A subclass supplies the looked-up
 * views through the constructor.
 */
package com.cydanix.member.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.member.common.view.MemberTitleBar;

import support.LayoutIds;

public abstract class FragmentSystemPermissionSettingBinding extends ViewDataBinding {
   @NonNull
   public final TextView descriptionText;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final LinearLayout rootLayout;
   @NonNull
   public final MemberTitleBar titleBar;

   /**
    * Arguments are matched by position in this order, which differs from the field declaration
    * order.
    */
   public FragmentSystemPermissionSettingBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, LinearLayout rootLayout, MemberTitleBar titleBar, TextView descriptionText) {
      super(bindingComponent, root, localFieldCount);
      this.recyclerView = recyclerView;
      this.rootLayout = rootLayout;
      this.titleBar = titleBar;
      this.descriptionText = descriptionText;
   }

   @NonNull
   public static com.cydanix.member.setting.databinding.FragmentSystemPermissionSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static com.cydanix.member.setting.databinding.FragmentSystemPermissionSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
      // The cast holds only if the binding created for this layout id is this type or a subclass.
      // Otherwise it throws ClassCastException.
      return (com.cydanix.member.setting.databinding.FragmentSystemPermissionSettingBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_system_permission_setting, parent, attachToParent, component);
   }
}
