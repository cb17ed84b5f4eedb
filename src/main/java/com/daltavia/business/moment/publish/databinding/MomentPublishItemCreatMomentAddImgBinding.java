/*
 * Serves as the abstract data-binding base for a photo item layout. Its constructor forwards the
 * binding component, the root and the local field count to ViewDataBinding, then keeps the leading
 * and trailing block views as public final fields. Subclasses supply every view argument; the Impl
 * class takes them from its bindings array.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class MomentPublishItemCreatMomentAddImgBinding extends ViewDataBinding {

  @NonNull
  public final View vPublishItemFirtBlock;

  @NonNull
  public final View vPublishItemLastBlock;

  public MomentPublishItemCreatMomentAddImgBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      @NonNull CardView cardView, @NonNull ImageView imgDelete, @NonNull ImageView imgPhoto,
      @NonNull RelativeLayout layoutPhotos, @NonNull ImageView play,
      @NonNull View vPublishItemFirstBlock,
      @NonNull View vPublishItemLastBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vPublishItemFirtBlock = vPublishItemFirstBlock;
    this.vPublishItemLastBlock = vPublishItemLastBlock;
  }
}
