/*
 * Concrete binding for the photo item layout. A static table gives each child view id a slot from
 * 1 to 7, and slot 0 holds the root LinearLayout. The public constructor obtains an eight-entry
 * array through ViewDataBinding.B, and the second constructor casts each slot to its view type for
 * the base class. A single dirty-flag word tracks pending work: y sets it to 1 and calls F, m
 * resets it to 0, and w reports whether it is nonzero.
 */
package com.daltavia.business.moment.publish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltavia.business.moment.publish.R$id;

public class MomentPublishItemCreatMomentAddImgBindingImpl extends
    MomentPublishItemCreatMomentAddImgBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R$id.v_publish_item_first_block, 1);
    sViewsWithIds.put(R$id.layout_photos, 2);
    sViewsWithIds.put(R$id.cardView, 3);
    sViewsWithIds.put(R$id.img_photo, 4);
    sViewsWithIds.put(R$id.play, 5);
    sViewsWithIds.put(R$id.img_delete, 6);
    sViewsWithIds.put(R$id.v_publish_item_last_block, 7);
  }

  /**
   * Starts at -1 so that every bit is set until y overwrites the value with 1 at the end of the
   * constructor.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final LinearLayout contentLayout;

  public MomentPublishItemCreatMomentAddImgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.B(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public MomentPublishItemCreatMomentAddImgBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // These indexes must match sViewsWithIds. For example, slot 3 is cast to CardView because
    // cardView was registered as 3.
    super(bindingComponent, root, 0, (CardView) bindings[3], (ImageView) bindings[6],
        (ImageView) bindings[4], (RelativeLayout) bindings[2], (ImageView) bindings[5],
        (View) bindings[1], (View) bindings[7]);
    this.contentLayout = (LinearLayout) bindings[0];
    this.contentLayout.setTag(null);

    H(root);
    y();
  }

  @Override
  public void m() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean w() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void y() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    F();
  }

  /**
   * Always returns false, because this binding defines no variables or observable fields whose
   * changes it handles.
   */
  @Override
  public boolean C(int variableId, Object variable, int fieldId) {
    return false;
  }
}
