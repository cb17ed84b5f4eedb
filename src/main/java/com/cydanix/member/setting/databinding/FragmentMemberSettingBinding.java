/*
 * Declares the data-binding view holder for the member settings screen: a title bar, a container,
 * a loading view, a link text view, a version label and many MoreCommonItem rows. The constructor
 * takes every view in a fixed order and stores each one in a final field. inflate routes through
 * ViewDataBinding.inflateInternal with LayoutIds.fragmentMemberSetting. The numbered accessors at
 * the end return the same row objects as the named fields.
 */
package com.cydanix.member.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydanix.member.common.view.MemberTitleBar;
import com.cydanix.member.common.view.MoreCommonItem;
import com.daltavia.core.uikit.view.UiKitHrefTextView;
import com.daltavia.core.uikit.view.UiKitLoadingView;

import support.LayoutIds;

/**
 * Abstract: the data-binding runtime supplies the concrete subclass that resolves the views and
 * calls the constructor below.
 */
@SuppressWarnings({"unchecked","deprecation"})
public abstract class FragmentMemberSettingBinding extends ViewDataBinding {
  @NonNull
  public final MoreCommonItem accountItem;

  @NonNull
  public final MoreCommonItem privacyItem;

  @NonNull
  public final MoreCommonItem notifyItem;

  @NonNull
  public final MoreCommonItem blacklistItem;

  @NonNull
  public final MoreCommonItem greetItem;

  @NonNull
  public final MoreCommonItem cacheItem;

  @NonNull
  public final MoreCommonItem aboutItem;

  @NonNull
  public final MoreCommonItem feedbackItem;

  @NonNull
  public final MoreCommonItem helpItem;

  @NonNull
  public final MoreCommonItem updateItem;

  @NonNull
  public final MoreCommonItem securityItem;

  @NonNull
  public final MoreCommonItem permissionItem;

  @NonNull
  public final MoreCommonItem welvoMexItem;

  @NonNull
  public final MoreCommonItem chatSettingItem;

  @NonNull
  public final MoreCommonItem friendSettingItem;

  @NonNull
  public final MoreCommonItem momentSettingItem;

  @NonNull
  public final MoreCommonItem inviteItem;

  @NonNull
  public final MoreCommonItem agreementItem;

  @NonNull
  public final MoreCommonItem policyItem;

  @NonNull
  public final MoreCommonItem licenseItem;

  @NonNull
  public final MoreCommonItem rateItem;

  @NonNull
  public final MoreCommonItem shareItem;

  @NonNull
  public final MoreCommonItem logoutItem;

  @NonNull
  public final MoreCommonItem deleteAccountItem;

  @NonNull
  public final MoreCommonItem testDomainItem;

  @NonNull
  public final UiKitHrefTextView hrefText;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MemberTitleBar titleBar;

  @NonNull
  public final TextView versionText;

  // Declared last, after the views that are not rows, and passed as the constructor's final
  // argument. getItem10 returns it.
  @NonNull
  public final MoreCommonItem switchAccountItem;

  // Arguments are positional and mostly of one type, MoreCommonItem. A subclass that swaps two of
  // them still compiles but wires the wrong rows, so keep its argument order matched to this
  // parameter list.
  public FragmentMemberSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MoreCommonItem accountItem, MoreCommonItem privacyItem, MoreCommonItem notifyItem,
      MoreCommonItem blacklistItem, MoreCommonItem greetItem, MoreCommonItem cacheItem,
      MoreCommonItem aboutItem, MoreCommonItem feedbackItem, MoreCommonItem helpItem,
      MoreCommonItem updateItem, MoreCommonItem securityItem, MoreCommonItem permissionItem,
      MoreCommonItem welvoMexItem, MoreCommonItem chatSettingItem, MoreCommonItem friendSettingItem,
      MoreCommonItem momentSettingItem, MoreCommonItem inviteItem, MoreCommonItem agreementItem,
      MoreCommonItem policyItem, MoreCommonItem licenseItem, MoreCommonItem rateItem,
      MoreCommonItem shareItem, MoreCommonItem logoutItem, MoreCommonItem deleteAccountItem,
      MoreCommonItem testDomainItem,
      UiKitHrefTextView hrefText, UiKitLoadingView loadingView, FrameLayout container,
      MemberTitleBar titleBar, TextView versionText, MoreCommonItem switchAccountItem) {
    // _localFieldCount goes to ViewDataBinding, which uses it to size its observed-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountItem = accountItem;
    this.privacyItem = privacyItem;
    this.notifyItem = notifyItem;
    this.blacklistItem = blacklistItem;
    this.greetItem = greetItem;
    this.cacheItem = cacheItem;
    this.aboutItem = aboutItem;
    this.feedbackItem = feedbackItem;
    this.helpItem = helpItem;
    this.updateItem = updateItem;
    this.securityItem = securityItem;
    this.permissionItem = permissionItem;
    this.welvoMexItem = welvoMexItem;
    this.chatSettingItem = chatSettingItem;
    this.friendSettingItem = friendSettingItem;
    this.momentSettingItem = momentSettingItem;
    this.inviteItem = inviteItem;
    this.agreementItem = agreementItem;
    this.policyItem = policyItem;
    this.licenseItem = licenseItem;
    this.rateItem = rateItem;
    this.shareItem = shareItem;
    this.logoutItem = logoutItem;
    this.deleteAccountItem = deleteAccountItem;
    this.testDomainItem = testDomainItem;
    this.hrefText = hrefText;
    this.loadingView = loadingView;
    this.container = container;
    this.titleBar = titleBar;
    this.versionText = versionText;
    this.switchAccountItem = switchAccountItem;
  }

  @NonNull
  public static FragmentMemberSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with DataBindingUtil.getDefaultComponent(), so callers without a custom component
    // get the default one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMemberSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent goes straight to the runtime, which attaches the inflated view to parent when
    // it is true.
    return ViewDataBinding.<FragmentMemberSettingBinding>inflateInternal(inflater, LayoutIds.fragmentMemberSetting, parent, attachToParent, component);
  }

  // The screen code names the settings rows item1..item16; each is one of the rows above.
  @NonNull
  public MoreCommonItem getItem1() {
    // The numbering does not follow declaration order. item1 is inviteItem, which is declared well
    // after the first rows, so check this mapping rather than guessing from the number.
    return inviteItem;
  }

  @NonNull
  public MoreCommonItem getItem2() {
    return rateItem;
  }

  @NonNull
  public MoreCommonItem getItem3() {
    return chatSettingItem;
  }

  @NonNull
  public MoreCommonItem getItem4() {
    return agreementItem;
  }

  @NonNull
  public MoreCommonItem getItem5() {
    return licenseItem;
  }

  @NonNull
  public MoreCommonItem getItem6() {
    return policyItem;
  }

  @NonNull
  public MoreCommonItem getItem7() {
    return securityItem;
  }

  @NonNull
  public MoreCommonItem getItem8() {
    return shareItem;
  }

  @NonNull
  public MoreCommonItem getItem9() {
    return welvoMexItem;
  }

  @NonNull
  public MoreCommonItem getItem10() {
    // item10 is switchAccountItem, the last-declared row.
    return switchAccountItem;
  }

  @NonNull
  public MoreCommonItem getItem11() {
    return testDomainItem;
  }

  @NonNull
  public MoreCommonItem getItem12() {
    return momentSettingItem;
  }

  @NonNull
  public MoreCommonItem getItem13() {
    return friendSettingItem;
  }

  @NonNull
  public MoreCommonItem getItem14() {
    return logoutItem;
  }

  @NonNull
  public MoreCommonItem getItem15() {
    return deleteAccountItem;
  }

  @NonNull
  public MoreCommonItem getItem16() {
    // Each accessor returns the field itself, so changes made through getItem16 and through
    // permissionItem act on the same view.
    return permissionItem;
  }

}
