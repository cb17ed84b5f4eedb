/*
 * Concrete title bar binding. mapBindings walks the inflated tree once and fills an array of 19
 * slots: slot 0 is the root, and each id in sViewsWithIds lands in its mapped slot. The second
 * constructor then casts each slot into the field the parent constructor expects. The layout binds
 * no variables, so the dirty flag only tracks whether the initial pass has run: invalidateAll
 * raises it, executeBindings clears it and hasPendingBindings reports it.
 */
package com.daltavia.core.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.ViewIds;

public class UikitViewTitleBarBindingImpl extends UikitViewTitleBarBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers must stay in step with the indices used by the constructor below. For example,
   * ViewIds.titleSvgImage maps to 8, and bindings[8] becomes svgImage.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.leftContainer, 1);
    sViewsWithIds.put(ViewIds.backButton, 2);
    sViewsWithIds.put(ViewIds.moreTextView, 3);
    sViewsWithIds.put(ViewIds.leftActions, 4);
    sViewsWithIds.put(ViewIds.counterText, 5);
    sViewsWithIds.put(ViewIds.badgeText, 6);
    sViewsWithIds.put(ViewIds.menuButton, 7);
    sViewsWithIds.put(ViewIds.titleSvgImage, 8);
    sViewsWithIds.put(ViewIds.hintText, 9);
    sViewsWithIds.put(ViewIds.rightActions, 10);
    sViewsWithIds.put(ViewIds.rightTextView, 11);
    sViewsWithIds.put(ViewIds.actionTextView, 12);
    sViewsWithIds.put(ViewIds.menuContainer, 13);
    sViewsWithIds.put(ViewIds.subtitleView, 14);
    sViewsWithIds.put(ViewIds.shareButton, 15);
    sViewsWithIds.put(ViewIds.actionButton, 16);
    sViewsWithIds.put(ViewIds.titleView, 17);
    sViewsWithIds.put(ViewIds.divider, 18);
  }

  /**
   * A nonzero value means a binding pass is still due; the constructor sets it to 1 through
   * invalidateAll.
   */
  public long dirtyFlags = -1L;

  public UikitViewTitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  public UikitViewTitleBarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.view.View) bindings[18], (android.widget.TextView) bindings[17], (android.widget.ImageView) bindings[2], (android.widget.RelativeLayout) bindings[1], (android.widget.ImageView) bindings[7], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[3], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[10], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[11], (android.widget.Button) bindings[16], (android.widget.ImageView) bindings[15], (android.widget.RelativeLayout) bindings[13], (android.widget.TextView) bindings[14], (com.daltavia.core.uikit.view.UiKitSVGAImageView) bindings[8], (android.widget.RelativeLayout) bindings[0]
      );
    // Clears the tag on the root layout that was used while mapping, then setRootTag records this
    // binding on the root view.
    this.root.setTag(null);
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

  /**
   * Returns true for any id without storing the value, because nothing in this binding reads a
   * variable.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
