/*
 * Binds the consume_fragment layout: inflate builds the view tree, optionally adds it to a parent,
 * and bind collects ten required children plus the root into a holder of final fields. Several
 * fields take their views from ID constants whose names differ from the field names. The
 * buy_rose_* IDs are also read by BuyRoseFragmentNewBinding, content_layout fills top, and
 * containerLayout fills consumeFragmentLl, so these constants are shared across bindings in this
 * package. bind stops at the first missing ID and throws with its resource name.
 */
package com.cydanix.pay.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;

import resources.LayoutIds;
import resources.ViewIds;

public final class ConsumeFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView consumeFragmentDes;

  @NonNull
  public final TextView consumeFragmentSubDes;

  @NonNull
  public final LinearLayout consumeFragmentImgTxw;

  @NonNull
  public final ImageView consumeFragmentImgTxwImg;

  @NonNull
  public final TextView consumeFragmentImgTxwTv;

  @NonNull
  public final FrameLayout consumeFragmentLl;

  /**
   * Typed as UiKitLoadingView and found by rl_buy_rose_loading; BuyRoseFragmentNewBinding's rc1 is
   * a RecyclerView, so the same name holds different view types across bindings.
   */
  @NonNull
  public final UiKitLoadingView rc1;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final UiKitRefreshLayout smartRefreshLayout;

  @NonNull
  public final ConstraintLayout top;

  /**
   * Parameters come in lookup order, which differs from field declaration order. bind passes its
   * locals in this order, and since several parameters share a type, a reorder on one side only
   * would compile and silently put views in the wrong fields.
   */
  public ConsumeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout consumeFragmentLl, @NonNull TextView consumeFragmentDes,
      @NonNull TextView consumeFragmentSubDes, @NonNull ImageView consumeFragmentImgTxwImg,
      @NonNull TextView consumeFragmentImgTxwTv, @NonNull LinearLayout consumeFragmentImgTxw,
      @NonNull UiKitLoadingView rc1, @NonNull RecyclerView rvList,
      @NonNull UiKitRefreshLayout smartRefreshLayout, @NonNull ConstraintLayout top) {
    this.rootView = rootView;
    this.consumeFragmentLl = consumeFragmentLl;
    this.consumeFragmentDes = consumeFragmentDes;
    this.consumeFragmentSubDes = consumeFragmentSubDes;
    this.consumeFragmentImgTxwImg = consumeFragmentImgTxwImg;
    this.consumeFragmentImgTxwTv = consumeFragmentImgTxwTv;
    this.consumeFragmentImgTxw = consumeFragmentImgTxw;
    this.rc1 = rc1;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsumeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The first null result breaks out with id naming that view; for example, no view with
    // ViewIds.rv_list stops here before smart_refresh_layout is tried.
    missingId: {
      id = ViewIds.containerLayout;
      FrameLayout consumeFragmentLl = ViewBindings.findChildViewById(rootView, id);
      if (consumeFragmentLl == null) {
        break missingId;
      }

      id = ViewIds.buy_rose_content_tv1;
      TextView consumeFragmentDes = ViewBindings.findChildViewById(rootView, id);
      if (consumeFragmentDes == null) {
        break missingId;
      }

      id = ViewIds.buy_rose_content_tv2;
      TextView consumeFragmentSubDes = ViewBindings.findChildViewById(rootView, id);
      if (consumeFragmentSubDes == null) {
        break missingId;
      }

      id = ViewIds.buy_rose_gender_img;
      ImageView consumeFragmentImgTxwImg = ViewBindings.findChildViewById(rootView, id);
      if (consumeFragmentImgTxwImg == null) {
        break missingId;
      }

      id = ViewIds.buy_rose_member_tv;
      TextView consumeFragmentImgTxwTv = ViewBindings.findChildViewById(rootView, id);
      if (consumeFragmentImgTxwTv == null) {
        break missingId;
      }

      id = ViewIds.buy_rose_nested_linear;
      LinearLayout consumeFragmentImgTxw = ViewBindings.findChildViewById(rootView, id);
      if (consumeFragmentImgTxw == null) {
        break missingId;
      }

      id = ViewIds.rl_buy_rose_loading;
      UiKitLoadingView rc1 = ViewBindings.findChildViewById(rootView, id);
      if (rc1 == null) {
        break missingId;
      }

      id = ViewIds.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = ViewIds.smart_refresh_layout;
      UiKitRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The view stored as top comes from content_layout, the same constant
      // DealRecordFragmentBinding uses for its contentLayout field.
      id = ViewIds.content_layout;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The root is cast after all ten lookups, so the layout's top element must be a
      // ConstraintLayout or ClassCastException follows.
      return new ConsumeFragmentBinding((ConstraintLayout) rootView, consumeFragmentLl,
          consumeFragmentDes, consumeFragmentSubDes, consumeFragmentImgTxwImg,
          consumeFragmentImgTxwTv, consumeFragmentImgTxw, rc1, rvList, smartRefreshLayout, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ConsumeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's root, not parent, which is what
    // bind must receive.
    View root = inflater.inflate(LayoutIds.consume_fragment, parent, false);
    // Attaching dereferences parent, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
