/*
 * Abstract ViewDataBinding for a layout with one ImageView. A subclass constructor passes that
 * view in, and the other arguments go unchanged to the ViewDataBinding constructor.
 */
package com.daltavia.feature.moment.friend.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MomentItemRecommendFriendInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  public MomentItemRecommendFriendInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
