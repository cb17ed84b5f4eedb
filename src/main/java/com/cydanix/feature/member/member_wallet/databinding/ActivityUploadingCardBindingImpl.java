/*
 * Binds the uploading-card layout, which declares no binding variables, to the view fields of its
 * abstract parent. The short constructor collects the root and nine id-bearing views into a
 * ten-slot array through mapBindings and sViewsWithIds. The long constructor then casts each slot
 * into the parent's fields. mDirtyFlags tracks whether a rebind is pending: invalidateAll sets it
 * and requests a rebind, and executeBindings clears it.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitTitleBar;

import app.resources5.ResourceIds;

public class ActivityUploadingCardBindingImpl extends ActivityUploadingCardBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  /**
   * Maps each view id to its slot in the bindings array, with slot 0 kept for the root. Example:
   * title_bar goes to slot 1, which becomes titleBar.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ResourceIds.title_bar, 1);
    sViewsWithIds.put(ResourceIds.title_text, 2);
    sViewsWithIds.put(ResourceIds.top_layout, 3);
    sViewsWithIds.put(ResourceIds.left_image, 4);
    sViewsWithIds.put(ResourceIds.bottom_layout, 5);
    sViewsWithIds.put(ResourceIds.right_image, 6);
    sViewsWithIds.put(ResourceIds.info_text, 7);
    sViewsWithIds.put(ResourceIds.extra_text, 8);
    sViewsWithIds.put(ResourceIds.loading_view, 9);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to a
   * single bit.
   */
  public long mDirtyFlags = -1L;

  public ActivityUploadingCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
                INCLUDES, sViewsWithIds));
  }
  public ActivityUploadingCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order matters here: info_text in slot 7 fills submitText, and extra_text in slot 8
    // fills hintText.
    super(bindingComponent, root, 0
                        , (ImageView) bindings[4]
                        , (ImageView) bindings[6]
                        , (UiKitLoadingView) bindings[9]
                        , (TextView) bindings[2]
                        , (RelativeLayout) bindings[3]
                        , (RelativeLayout) bindings[5]
                        , (UiKitTitleBar) bindings[1]
                        , (TextView) bindings[7]
                        , (TextView) bindings[8]
            );
    this.rootLayout = (RelativeLayout) bindings[0];
    // The layout tag has already served the lookup, so it is removed from the root before
    // setRootTag records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }
}
