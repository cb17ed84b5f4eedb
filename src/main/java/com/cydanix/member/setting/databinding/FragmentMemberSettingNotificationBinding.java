/*
 * Holds typed references to the notification settings screen's views and inflates that layout
 * through the data binding framework. A concrete subclass looks the views up and passes them to
 * the constructor, which stores each one in a final field that callers use directly. Both inflate
 * overloads end in ViewDataBinding.inflateInternal with the fragment_member_setting_notification
 * layout id. The three-argument form supplies the default binding component.
 */
package com.cydanix.member.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydanix.member.common.view.MemberTitleBar;
import com.cydanix.member.common.view.MoreCommonItem;
import com.cydanix.member.common.view.MoreCommonSwitchItem;

import support.LayoutIds;

public abstract class FragmentMemberSettingNotificationBinding extends ViewDataBinding {
   @NonNull
   public final MoreCommonItem itemFirst;
   @NonNull
   public final ImageView iconImage;
   @NonNull
   public final TextView descriptionText;
   @NonNull
   public final LinearLayout rootLayout;
   @NonNull
   public final ConstraintLayout rootContainer;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final MemberTitleBar titleBar;
   @NonNull
   public final MoreCommonSwitchItem switchFirst;
   @NonNull
   public final MoreCommonSwitchItem switchSecond;
   @NonNull
   public final MoreCommonSwitchItem switchThird;
   @NonNull
   public final MoreCommonSwitchItem switchFourth;

   /**
    * Stores each argument in its matching field and passes localFieldCount to ViewDataBinding.
    * Every field is final and marked NonNull, so callers are expected to pass a non-null view for
    * each parameter, matched by position.
    */
   public FragmentMemberSettingNotificationBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootContainer, MoreCommonItem itemFirst, MoreCommonSwitchItem switchFirst, MoreCommonSwitchItem switchSecond, MoreCommonSwitchItem switchThird, MoreCommonSwitchItem switchFourth, ImageView iconImage, LinearLayout rootLayout, MemberTitleBar titleBar, TextView titleText, TextView descriptionText) {
      super(bindingComponent, root, localFieldCount);
      this.rootContainer = rootContainer;
      this.itemFirst = itemFirst;
      this.switchFirst = switchFirst;
      this.switchSecond = switchSecond;
      this.switchThird = switchThird;
      this.switchFourth = switchFourth;
      this.iconImage = iconImage;
      this.rootLayout = rootLayout;
      this.titleBar = titleBar;
      this.titleText = titleText;
      this.descriptionText = descriptionText;
   }

   @NonNull
   public static com.cydanix.member.setting.databinding.FragmentMemberSettingNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Delegates to the four-argument overload with the default component from DataBindingUtil.
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static com.cydanix.member.setting.databinding.FragmentMemberSettingNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
      // The cast succeeds only if the binding created for this layout id is this class or a
      // subclass such as FragmentMemberSettingNotificationBindingImpl. Any other result throws
      // ClassCastException.
      return (com.cydanix.member.setting.databinding.FragmentMemberSettingNotificationBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_member_setting_notification, parent, attachToParent, component);
   }
}
