/*
 * Concrete data binding for the media-preview layout. It maps five child ids to slots and passes
 * slot 0, the layout root, as topBar, so this class keeps no separate root field. Since there are
 * no variables, the dirty flag is set by invalidateAll, both at the end of construction and on
 * later calls, and cleared by executeBindings.
 */
package com.daltavia.core.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.daltavia.core.uikit.view.UiKitVideoView;

import app.resources.ids.ViewIds;

public class UikitComponentMediaPreviewBindingImpl extends UikitComponentMediaPreviewBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Ids of the five child views and their slots. Slot 0 is left for the root, which mapBindings
   * fills without an entry here.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();


  static {

    viewIdMap.put( ViewIds.thumbnailImage, 1 );

    viewIdMap.put( ViewIds.pagerContainer, 2 );

    viewIdMap.put( ViewIds.viewPager, 3 );

    viewIdMap.put( ViewIds.bottomBar, 4 );

    viewIdMap.put( ViewIds.videoView, 5 );

  }


  /**
   * Guarded by this and checked by hasPendingBindings, where any non-zero value counts as pending.
   */
  public long dirtyFlags = -1;



  public UikitComponentMediaPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {

    // Six slots: the root and the five mapped children.
    this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 6, includedLayouts, viewIdMap) );
  }

  public UikitComponentMediaPreviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.daltavia.core.uikit.view.UiKitVideoView) bindings[5]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        , (androidx.viewpager.widget.ViewPager) bindings[3]
        , (android.widget.ImageView) bindings[1]
        );
    // topBar is the root here, so this clears the root's tag after lookup, before setRootTag links
    // the binding to it.
    this.topBar.setTag(null);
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
  public boolean onFieldChange(int variableId, @Nullable Object variable, int bindingIndex) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables.
    return true;
  }
}
