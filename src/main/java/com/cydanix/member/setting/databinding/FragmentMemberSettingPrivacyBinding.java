/*
 * Keeps final references to the privacy settings layout's views and inflates that layout through
 * the data binding framework. A concrete subclass looks the views up and passes them to the
 * constructor, which assigns each one to its field. Code using the binding reads those fields
 * instead of looking views up itself. Both inflate overloads reach ViewDataBinding.inflateInternal
 * with the fragment_member_setting_privacy layout id. The three-argument one first fetches the
 * default component.
 */
package com.cydanix.member.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydanix.member.common.view.MemberTitleBar;
import com.daltavia.core.uikit.view.UiKitSwitchButton;

import support.LayoutIds;

public abstract class FragmentMemberSettingPrivacyBinding extends ViewDataBinding {
   @NonNull
   public final View dividerFirst;
   @NonNull
   public final View dividerSecond;
   @NonNull
   public final View dividerThird;
   @NonNull
   public final UiKitSwitchButton switchFirst;
   @NonNull
   public final UiKitSwitchButton switchSecond;
   @NonNull
   public final UiKitSwitchButton switchThird;
   @NonNull
   public final UiKitSwitchButton switchFourth;
   @NonNull
   public final FrameLayout containerFourth;
   @NonNull
   public final FrameLayout containerSecond;
   @NonNull
   public final FrameLayout containerThird;
   @NonNull
   public final ImageView iconImage;
   @NonNull
   public final TextView descriptionText;
   @NonNull
   public final TextView labelFirst;
   @NonNull
   public final TextView labelFourth;
   @NonNull
   public final TextView labelSecond;
   @NonNull
   public final TextView labelThird;
   @NonNull
   public final LinearLayout rootLayout;
   @NonNull
   public final FrameLayout rootContainer;
   @NonNull
   public final MemberTitleBar titleBar;
   /**
    * The second to fourth switches have FrameLayout containers, but the first has this
    * RelativeLayout row and no container field.
    */
   @NonNull
   public final RelativeLayout rowFirst;

   /**
    * Parameter order differs from field declaration order: labelThird precedes switchThird, but
    * switchFourth precedes labelFourth. Several parameters share a type, so swapping two of the
    * same type still compiles, and arguments must be matched strictly by position.
    */
   public FragmentMemberSettingPrivacyBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout rootContainer, UiKitSwitchButton switchFirst, TextView labelFirst, RelativeLayout rowFirst, FrameLayout containerSecond, UiKitSwitchButton switchSecond, TextView labelSecond, FrameLayout containerThird, TextView labelThird, UiKitSwitchButton switchThird, FrameLayout containerFourth, UiKitSwitchButton switchFourth, TextView labelFourth, ImageView iconImage, LinearLayout rootLayout, MemberTitleBar titleBar, TextView descriptionText, View dividerFirst, View dividerSecond, View dividerThird) {
      super(bindingComponent, root, localFieldCount);
      this.rootContainer = rootContainer;
      this.switchFirst = switchFirst;
      this.labelFirst = labelFirst;
      this.rowFirst = rowFirst;
      this.containerSecond = containerSecond;
      this.switchSecond = switchSecond;
      this.labelSecond = labelSecond;
      this.containerThird = containerThird;
      this.labelThird = labelThird;
      this.switchThird = switchThird;
      this.containerFourth = containerFourth;
      this.switchFourth = switchFourth;
      this.labelFourth = labelFourth;
      this.iconImage = iconImage;
      this.rootLayout = rootLayout;
      this.titleBar = titleBar;
      this.descriptionText = descriptionText;
      this.dividerFirst = dividerFirst;
      this.dividerSecond = dividerSecond;
      this.dividerThird = dividerThird;
   }

   @NonNull
   public static com.cydanix.member.setting.databinding.FragmentMemberSettingPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Delegates to the four-argument overload with the default component from DataBindingUtil.
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static com.cydanix.member.setting.databinding.FragmentMemberSettingPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
      // The cast holds only when the binding created for this layout id is this type or a subclass
      // such as FragmentMemberSettingPrivacyBindingImpl. Any other result throws
      // ClassCastException.
      return (com.cydanix.member.setting.databinding.FragmentMemberSettingPrivacyBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_member_setting_privacy, parent, attachToParent, component);
   }
}
