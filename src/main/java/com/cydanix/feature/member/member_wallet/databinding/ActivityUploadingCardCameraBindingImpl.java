/*
 * Binds the uploading-card camera layout, which has no binding variables, to its parent's view
 * fields. The short constructor maps the root and six id-bearing views into a seven-slot array
 * through sViewsWithIds, and the long constructor casts each slot into place. mDirtyFlags records
 * a pending rebind: invalidateAll sets it and requests one, and executeBindings clears it without
 * touching any view.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.feature.member.member_wallet.view.CameraSurfaceView;
import com.cydanix.feature.member.member_wallet.view.CameraTopRectView;
import com.daltavia.core.uikit.view.UiKitLoadingView;

import app.resources5.ResourceIds;

public class ActivityUploadingCardCameraBindingImpl extends ActivityUploadingCardCameraBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  /**
   * Slot 0 is the root and the ids take slots 1 to 6, which is why mapBindings is called with 7.
   * Example: back_button goes to slot 4 and is cast to Button for backButton.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ResourceIds.camera_view, 1);
    sViewsWithIds.put(ResourceIds.top_rect_view, 2);
    sViewsWithIds.put(ResourceIds.shutter_image, 3);
    sViewsWithIds.put(ResourceIds.back_button, 4);
    sViewsWithIds.put(ResourceIds.info_text, 5);
    sViewsWithIds.put(ResourceIds.loading_view, 6);
  }

  @NonNull
  public final FrameLayout rootLayout;

  public long mDirtyFlags = -1L;

  public ActivityUploadingCardCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                INCLUDES, sViewsWithIds));
  }
  public ActivityUploadingCardCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // info_text in slot 5 becomes hintText.
    super(bindingComponent, root, 0
                        , (Button) bindings[4]
                        , (CameraSurfaceView) bindings[1]
                        , (ImageView) bindings[3]
                        , (UiKitLoadingView) bindings[6]
                        , (CameraTopRectView) bindings[2]
                        , (TextView) bindings[5]
            );
    // The layout root must be a FrameLayout, or this cast throws ClassCastException.
    this.rootLayout = (FrameLayout) bindings[0];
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
    // True from construction until executeBindings runs, because invalidateAll always leaves the
    // flag at 1.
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
