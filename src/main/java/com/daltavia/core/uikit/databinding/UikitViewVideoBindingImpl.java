/*
 * Concrete video binding. mapBindings fills five slots: slot 0 is the root and slots 1 to 4 hold
 * the ids in sViewsWithIds. The second constructor casts them into the parent's fields. With no
 * variables to bind, the dirty flag only records whether the single pass requested by
 * invalidateAll has run.
 */
package com.daltavia.core.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.ViewIds;

public class UikitViewVideoBindingImpl extends UikitViewVideoBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.videoView, 1);
    sViewsWithIds.put(ViewIds.posterImage, 2);
    sViewsWithIds.put(ViewIds.coverImage, 3);
    sViewsWithIds.put(ViewIds.loadingView, 4);
  }

  /**
   * The root RelativeLayout, kept from slot 0 because the parent class declares no field for it.
   */
  @NonNull
  public final RelativeLayout mboundView0;

  public long dirtyFlags = -1L;

  public UikitViewVideoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public UikitViewVideoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the parent constructor, not the slot numbers: the cover image is slot
    // 3, the poster slot 2, the loading view slot 4 and the video slot 1.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[2], (com.daltavia.core.uikit.view.UiKitLoadingView) bindings[4], (android.widget.VideoView) bindings[1]
      );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public void executeBindings() {
    // Clearing under the same lock as invalidateAll makes hasPendingBindings return false until
    // the next invalidation.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
