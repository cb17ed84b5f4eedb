/*
 * Holds only the RelativeLayout root, obtained through bind on a view the caller has already
 * inflated.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MomentPublicStateBottomItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MomentPublicStateBottomItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPublicStateBottomItemBinding bind(@NonNull View rootView) {
    // Null is rejected with an exception whose message is just rootView. The cast then rejects any
    // root that is not a RelativeLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MomentPublicStateBottomItemBinding((RelativeLayout) rootView);
  }
}
