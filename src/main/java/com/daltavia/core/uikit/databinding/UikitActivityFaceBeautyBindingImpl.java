/*
 * Concrete data binding for the face-beauty layout: it finds the eight named views by id, passes
 * them to the abstract binding's fields and tracks a single dirty flag. The layout has no
 * variables, so executeBindings only clears the flag and sets no view properties. Construction
 * ends with invalidateAll, which requests one rebind right after creation.
 */
package com.daltavia.core.uikit.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.ViewIds;

public class UikitActivityFaceBeautyBindingImpl extends UikitActivityFaceBeautyBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each view id to its slot in the array returned by mapBindings. Slot 0 holds the root
   * layout, so the ids take slots 1 to 8.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();


  static {

    viewIdMap.put( ViewIds.backButton, 1 );

    viewIdMap.put( ViewIds.cameraPreview, 2 );

    viewIdMap.put( ViewIds.imageView, 3 );

    viewIdMap.put( ViewIds.barrier, 4 );

    viewIdMap.put( ViewIds.confirmButton, 5 );

    viewIdMap.put( ViewIds.switchCameraButton, 6 );

    viewIdMap.put( ViewIds.beautyButton, 7 );

    viewIdMap.put( ViewIds.controlGroup, 8 );

  }


  /**
   * Guarded by this. invalidateAll sets it to 1, executeBindings resets it to 0, and
   * hasPendingBindings reports any non-zero value as pending.
   */
  public long dirtyFlags = -1;

  @NonNull
  public final ConstraintLayout rootLayout;


  public UikitActivityFaceBeautyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {

    // Nine slots: the root plus the eight mapped views.
    this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 9, includedLayouts, viewIdMap) );
  }

  public UikitActivityFaceBeautyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read per view rather than in order; for example, imageView is the second view
    // parameter but comes from slot 3.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
        , (androidx.constraintlayout.widget.Group) bindings[8]
        , (androidx.constraintlayout.widget.Barrier) bindings[4]
        , (android.view.TextureView) bindings[2]
        , (android.widget.Button) bindings[5]
        );

    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag once mapBindings has used it to find the views; setRootTag then links
    // this binding to the root view.
    this.rootLayout.setTag(null);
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables.
    return true;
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
}
