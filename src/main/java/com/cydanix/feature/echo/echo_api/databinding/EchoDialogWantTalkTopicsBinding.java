/*
 * Finds the want-to-talk topics dialog's six views once under a LinearLayout root and keeps them
 * as typed fields: the ScaleTabLayout and ViewPager for the categories, the selected-count text,
 * the check row with its icon, and the confirm button. Callers inflate it, either detached through
 * the one-argument form or inside a parent, and then use getRoot as the content. bind either
 * returns the binding or throws, naming the first id it could not find.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydanix.feature.echo.echo_api.R;
import com.cydanix.feature.echo.echo_api.other.tablayout.ScaleTabLayout;

/**
 * Typed view holder for the "want to talk" topic dialog (echo_dialog_want_talk_topics): the category
 * tabs and pages, the selected count, the remember check and the confirm button.
 */
public final class EchoDialogWantTalkTopicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScaleTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final LinearLayout layoutBottomCheck;

  @NonNull
  public final ImageView ivBottomCheck;

  @NonNull
  public final TextView tvConfirm;

  private EchoDialogWantTalkTopicsBinding(@NonNull LinearLayout rootView,
      @NonNull ScaleTabLayout tabLayout, @NonNull ViewPager viewPager,
      @NonNull TextView tvSelectedCount, @NonNull LinearLayout layoutBottomCheck,
      @NonNull ImageView ivBottomCheck, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.tvSelectedCount = tvSelectedCount;
    this.layoutBottomCheck = layoutBottomCheck;
    this.ivBottomCheck = ivBottomCheck;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EchoDialogWantTalkTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: with no parent the root gets no layout params from one, and nothing is
    // attached, so the caller must add getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EchoDialogWantTalkTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so root stays the inflated layout rather than the parent
    // that inflate returns when it attaches. Passing attachToParent true with a null parent throws
    // in addView.
    View root = inflater.inflate(R.layout.echo_dialog_want_talk_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EchoDialogWantTalkTopicsBinding bind(@NonNull View rootView) {
    // Records each id before its lookup, so the exception names the first missing view in the
    // order below.
    int id;
    missingId: {
      id = R.id.tab_layout;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the root is not a ViewGroup. A null sends control to the throw with R.id.tab_layout.
      ScaleTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.layout_bottom_check;
      LinearLayout layoutBottomCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomCheck == null) {
        break missingId;
      }

      id = R.id.iv_bottom_check;
      ImageView ivBottomCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCheck == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root throws
      // ClassCastException even after all six ids were found.
      return new EchoDialogWantTalkTopicsBinding((LinearLayout) rootView, tabLayout, viewPager,
          tvSelectedCount, layoutBottomCheck, ivBottomCheck, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
