/*
 * Concrete data binding for the media-crop layout: it finds the five named views by id and hands
 * them to the abstract binding. With no layout variables, the binding work reduces to a dirty
 * flag. The constructor's invalidateAll sets the flag and requests a rebind, and executeBindings
 * clears it.
 */
package com.daltavia.core.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yalantis.ucrop.view.UCropView;

import app.resources.ids.ViewIds;

public class UikitComponentMediaCropBindingImpl extends UikitComponentMediaCropBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Slot numbers for the mapped ids. For example, resetText sits in slot 1 but is the fourth view
   * parameter of the parent constructor.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();


  static {

    viewIdMap.put( ViewIds.resetText, 1 );

    viewIdMap.put( ViewIds.previewImage, 2 );

    viewIdMap.put( ViewIds.cropView, 3 );

    viewIdMap.put( ViewIds.cancelText, 4 );

    viewIdMap.put( ViewIds.doneText, 5 );

  }


  /**
   * Guarded by this. It starts at -1, becomes 1 when the constructor calls invalidateAll, and is
   * reset to 0 by executeBindings.
   */
  public long dirtyFlags = -1;

  @NonNull
  public final ConstraintLayout rootLayout;


  public UikitComponentMediaCropBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {

    // Six slots: the root in slot 0 and the five mapped views.
    this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 6, includedLayouts, viewIdMap) );
  }

  public UikitComponentMediaCropBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (com.yalantis.ucrop.view.UCropView) bindings[3]
        );

    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag after the view lookup; setRootTag then ties this binding to the root
    // view.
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
