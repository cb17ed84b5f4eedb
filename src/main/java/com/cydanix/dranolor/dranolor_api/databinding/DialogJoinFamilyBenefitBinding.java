/*
 * Inflates the join-family benefit dialog and exposes its pager, indicator row, previous and next
 * arrows and close button, all required. inflate funnels into bind, which returns a binding only
 * when all five ids resolve under the root.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.fennevik.R;

/** View binding of layout dialog_join_family_benefit (root ConstraintLayout). */
public final class DialogJoinFamilyBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only located here; no adapter or listener is set in this class.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * bind checks only that this container exists, not what children it holds.
   */
  @NonNull
  public final LinearLayout layoutIndicator;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView btnClose;

  /**
   * Argument order must match the call in bind; the three ImageViews are interchangeable to the
   * compiler.
   */
  private DialogJoinFamilyBenefitBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager viewPager, @NonNull LinearLayout layoutIndicator, @NonNull ImageView ivPrev, @NonNull ImageView ivNext, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.layoutIndicator = layoutIndicator;
    this.ivPrev = ivPrev;
    this.ivNext = ivNext;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinFamilyBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinFamilyBenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when asked, so the binding's root is always
    // the inflated ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_join_family_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinFamilyBenefitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and the first null breaks out with id set to that view's id; e.g.
    // a missing iv_next stops after view_pager, layout_indicator and iv_prev pass.
    missingId: {
      id = R.id.view_pager;
      // Short ids such as view_pager are searched only below this root, so the same id in other
      // layouts does not interfere.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.layout_indicator;
      LinearLayout layoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicator == null) {
        break missingId;
      }

      id = R.id.iv_prev;
      ImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      return new DialogJoinFamilyBenefitBinding((ConstraintLayout) rootView, viewPager, layoutIndicator, ivPrev, ivNext, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
