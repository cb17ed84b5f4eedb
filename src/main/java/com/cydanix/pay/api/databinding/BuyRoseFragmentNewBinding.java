/*
 * Holds typed references to the views of the inflated buy_rose_fragment_new layout, so callers can
 * reach them without repeated ID lookups. The inflate factory builds that layout, attaches it to a
 * parent when asked, and hands the root to bind. bind resolves twenty-five child views by ID and
 * passes them, together with the root cast to ConstraintLayout, to the constructor. It stops at
 * the first ID it cannot find and throws, so a binding returned by bind has every field set. After
 * construction the references are final, and getRoot returns the same root each time.
 */
package com.cydanix.pay.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.view.banner.Banner;
import com.cydanix.view.banner.DashPointView;
import com.daltavia.core.uikit.view.UiKitLoadingView;

import resources.LayoutIds;
import resources.ViewIds;

public final class BuyRoseFragmentNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner buyRoseBanner;

  @NonNull
  public final NestedScrollView buyRoseContent;

  @NonNull
  public final TextView buyRoseContentTv1;

  @NonNull
  public final TextView buyRoseContentTv2;

  @NonNull
  public final ImageView buyRoseGenderImg;

  @NonNull
  public final TextView buyRoseMemberTv;

  @NonNull
  public final LinearLayout buyRoseNestedLinear;

  @NonNull
  public final DashPointView buyRosePointView;

  @NonNull
  public final ConstraintLayout buyRoseToolbar;

  @NonNull
  public final ConstraintLayout buyRoseToolbar2;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final RecyclerView rc1;

  /**
   * Loading indicator found by rl_buy_rose_loading; ConsumeFragmentBinding binds the same ID
   * constant to a field it names rc1, while rc1 here is a RecyclerView.
   */
  @NonNull
  public final UiKitLoadingView rlBuyRoseLoading;

  @NonNull
  public final TextView rose2Balance;

  @NonNull
  public final TextView roseRules;

  @NonNull
  public final RecyclerView rv2;

  @NonNull
  public final TextView tvBuyRm;

  @NonNull
  public final TextView tvBuyRose;

  @NonNull
  public final TextView tvBuyRoseLiveTime;

  @NonNull
  public final TextView tvBuyRosePay;

  @NonNull
  public final LinearLayout valuePassHintLayout;

  @NonNull
  public final TextView valuePassHintTv;

  @NonNull
  public final TextView valuePassHintYesTv;

  @NonNull
  public final TextView valuePassSuccess1;

  @NonNull
  public final TextView valuePassSuccess2;

  public BuyRoseFragmentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner buyRoseBanner, @NonNull NestedScrollView buyRoseContent,
      @NonNull TextView buyRoseContentTv1, @NonNull TextView buyRoseContentTv2,
      @NonNull ImageView buyRoseGenderImg, @NonNull TextView buyRoseMemberTv,
      @NonNull LinearLayout buyRoseNestedLinear, @NonNull DashPointView buyRosePointView,
      @NonNull ConstraintLayout buyRoseToolbar, @NonNull ConstraintLayout buyRoseToolbar2,
      @NonNull LinearLayout linear, @NonNull RecyclerView rc1,
      @NonNull UiKitLoadingView rlBuyRoseLoading, @NonNull TextView rose2Balance,
      @NonNull TextView roseRules, @NonNull RecyclerView rv2, @NonNull TextView tvBuyRm,
      @NonNull TextView tvBuyRose, @NonNull TextView tvBuyRoseLiveTime,
      @NonNull TextView tvBuyRosePay, @NonNull LinearLayout valuePassHintLayout,
      @NonNull TextView valuePassHintTv, @NonNull TextView valuePassHintYesTv,
      @NonNull TextView valuePassSuccess1, @NonNull TextView valuePassSuccess2) {
    this.rootView = rootView;
    this.buyRoseBanner = buyRoseBanner;
    this.buyRoseContent = buyRoseContent;
    this.buyRoseContentTv1 = buyRoseContentTv1;
    this.buyRoseContentTv2 = buyRoseContentTv2;
    this.buyRoseGenderImg = buyRoseGenderImg;
    this.buyRoseMemberTv = buyRoseMemberTv;
    this.buyRoseNestedLinear = buyRoseNestedLinear;
    this.buyRosePointView = buyRosePointView;
    this.buyRoseToolbar = buyRoseToolbar;
    this.buyRoseToolbar2 = buyRoseToolbar2;
    this.linear = linear;
    this.rc1 = rc1;
    this.rlBuyRoseLoading = rlBuyRoseLoading;
    this.rose2Balance = rose2Balance;
    this.roseRules = roseRules;
    this.rv2 = rv2;
    this.tvBuyRm = tvBuyRm;
    this.tvBuyRose = tvBuyRose;
    this.tvBuyRoseLiveTime = tvBuyRoseLiveTime;
    this.tvBuyRosePay = tvBuyRosePay;
    this.valuePassHintLayout = valuePassHintLayout;
    this.valuePassHintTv = valuePassHintTv;
    this.valuePassHintYesTv = valuePassHintYesTv;
    this.valuePassSuccess1 = valuePassSuccess1;
    this.valuePassSuccess2 = valuePassSuccess2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyRoseFragmentNewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when control breaks out of the block it still holds the ID
    // that failed.
    int id;
    // Labeled block: any lookup that returns null breaks out to the throw below and skips all
    // later lookups, and only reaching the return leaves the method normally. Example: if
    // buy_rose_content is absent, id equals ViewIds.buy_rose_content at the break and the message
    // names that resource, even if later IDs are missing too.
    missingId: {
      id = ViewIds.buy_rose_banner;
      Banner buyRoseBanner = ViewBindings.findChildViewById(rootView, id);
      if (buyRoseBanner == null) {
        break missingId;
      }

      id = ViewIds.buy_rose_content;
      NestedScrollView buyRoseContent = ViewBindings.findChildViewById(rootView, id);
      if (buyRoseContent == null) {
        break missingId;
      }

      id = ViewIds.buy_rose_content_tv1;
      TextView buyRoseContentTv1 = ViewBindings.findChildViewById(rootView, id);
      if (buyRoseContentTv1 == null) {
        break missingId;
      }

      id = ViewIds.buy_rose_content_tv2;
      TextView buyRoseContentTv2 = ViewBindings.findChildViewById(rootView, id);
      if (buyRoseContentTv2 == null) {
        break missingId;
      }

      id = ViewIds.buy_rose_gender_img;
      ImageView buyRoseGenderImg = ViewBindings.findChildViewById(rootView, id);
      if (buyRoseGenderImg == null) {
        break missingId;
      }

      id = ViewIds.buy_rose_member_tv;
      TextView buyRoseMemberTv = ViewBindings.findChildViewById(rootView, id);
      if (buyRoseMemberTv == null) {
        break missingId;
      }

      id = ViewIds.buy_rose_nested_linear;
      LinearLayout buyRoseNestedLinear = ViewBindings.findChildViewById(rootView, id);
      if (buyRoseNestedLinear == null) {
        break missingId;
      }

      id = ViewIds.buy_rose_point_view;
      DashPointView buyRosePointView = ViewBindings.findChildViewById(rootView, id);
      if (buyRosePointView == null) {
        break missingId;
      }

      id = ViewIds.buy_rose_toolbar;
      ConstraintLayout buyRoseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (buyRoseToolbar == null) {
        break missingId;
      }

      id = ViewIds.buy_rose_toolbar2;
      ConstraintLayout buyRoseToolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (buyRoseToolbar2 == null) {
        break missingId;
      }

      id = ViewIds.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = ViewIds.rc1;
      RecyclerView rc1 = ViewBindings.findChildViewById(rootView, id);
      if (rc1 == null) {
        break missingId;
      }

      id = ViewIds.rl_buy_rose_loading;
      UiKitLoadingView rlBuyRoseLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlBuyRoseLoading == null) {
        break missingId;
      }

      id = ViewIds.rose_2_balance;
      TextView rose2Balance = ViewBindings.findChildViewById(rootView, id);
      if (rose2Balance == null) {
        break missingId;
      }

      id = ViewIds.rose_rules;
      TextView roseRules = ViewBindings.findChildViewById(rootView, id);
      if (roseRules == null) {
        break missingId;
      }

      id = ViewIds.rv2;
      RecyclerView rv2 = ViewBindings.findChildViewById(rootView, id);
      if (rv2 == null) {
        break missingId;
      }

      id = ViewIds.tv_buy_rm;
      TextView tvBuyRm = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyRm == null) {
        break missingId;
      }

      id = ViewIds.tv_buy_rose;
      TextView tvBuyRose = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyRose == null) {
        break missingId;
      }

      id = ViewIds.tv_buy_rose_live_time;
      TextView tvBuyRoseLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyRoseLiveTime == null) {
        break missingId;
      }

      // The field is tvBuyRosePay but the ID looked up is tv_buy_pay, so the layout must keep a
      // view under that ID for binding to succeed.
      id = ViewIds.tv_buy_pay;
      TextView tvBuyRosePay = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyRosePay == null) {
        break missingId;
      }

      id = ViewIds.value_pass_hint_layout;
      LinearLayout valuePassHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (valuePassHintLayout == null) {
        break missingId;
      }

      id = ViewIds.value_pass_hint_tv;
      TextView valuePassHintTv = ViewBindings.findChildViewById(rootView, id);
      if (valuePassHintTv == null) {
        break missingId;
      }

      id = ViewIds.value_pass_hint_yes_tv;
      TextView valuePassHintYesTv = ViewBindings.findChildViewById(rootView, id);
      if (valuePassHintYesTv == null) {
        break missingId;
      }

      id = ViewIds.value_pass_success_1;
      TextView valuePassSuccess1 = ViewBindings.findChildViewById(rootView, id);
      if (valuePassSuccess1 == null) {
        break missingId;
      }

      id = ViewIds.value_pass_success_2;
      TextView valuePassSuccess2 = ViewBindings.findChildViewById(rootView, id);
      if (valuePassSuccess2 == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view message.
      return new BuyRoseFragmentNewBinding((ConstraintLayout) rootView, buyRoseBanner,
          buyRoseContent, buyRoseContentTv1, buyRoseContentTv2, buyRoseGenderImg, buyRoseMemberTv,
          buyRoseNestedLinear, buyRosePointView, buyRoseToolbar, buyRoseToolbar2, linear, rc1,
          rlBuyRoseLoading, rose2Balance, roseRules, rv2, tvBuyRm, tvBuyRose, tvBuyRoseLiveTime,
          tvBuyRosePay, valuePassHintLayout, valuePassHintTv, valuePassHintYesTv, valuePassSuccess1,
          valuePassSuccess2);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; it
    // throws Resources.NotFoundException itself if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so a layout lacking a required view fails at binding time
    // instead of when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BuyRoseFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while returning the layout's own root; with true it would return parent, and bind would
    // search the wrong tree.
    View root = inflater.inflate(LayoutIds.buy_rose_fragment_new, parent, false);
    // parent is @Nullable but is dereferenced here, so attachToParent true requires a non-null
    // parent, otherwise NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws with root already added to parent.
    return bind(root);
  }
}
