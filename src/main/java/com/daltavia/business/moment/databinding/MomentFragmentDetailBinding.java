/*
 * Declares the typed view fields of the detail screen's data-binding layout; the implementation
 * subclass fills them from the mapped views and passes the binding component, root and local field
 * count up to ViewDataBinding.
 */
package com.daltavia.business.moment.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.daltavia.business.moment.view.UserTitleView;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public abstract class MomentFragmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final UiKitSVGAImageView svgaView;

  @NonNull
  public final UserTitleView userTitle;

  /**
   * The view arguments come in a different order from the field declarations; each is assigned by
   * name, so only the parameter order matters to callers.
   */
  public MomentFragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentLayout, UiKitSVGAImageView svgaView, FrameLayout frameContainer,
      UserTitleView userTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.svgaView = svgaView;
    this.frameContainer = frameContainer;
    this.userTitle = userTitle;
  }
}
