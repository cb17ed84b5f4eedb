/*
 * Builds the auth start screen binding by locating its views once and tracking, in a dirty-flag
 * word, whether a rebind is pending. The public constructor has ViewDataBinding.mapBindings walk
 * the root and fill a 12-slot array using viewIdMap. The second constructor then casts each slot
 * to the type its superclass expects. The layout has no variables or observed fields, so
 * executeBindings only clears the flags that invalidateAll sets.
 */
package com.daltavia.feature.auth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.auth3.ViewIds;

public class AuthApiActivityAuthStartBindingImpl extends AuthApiActivityAuthStartBinding {
  /**
   * No included layouts, so mapBindings resolves only the plain views listed in viewIdMap.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 holds the root, so the mapped
   * slots run 1 to 11.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(ViewIds.loading_container, 1);
    viewIdMap.put(ViewIds.auth_image, 2);
    viewIdMap.put(ViewIds.tip_text, 3);
    viewIdMap.put(ViewIds.content_container, 4);
    viewIdMap.put(ViewIds.second_group, 5);
    viewIdMap.put(ViewIds.divider, 6);
    viewIdMap.put(ViewIds.progress_bar, 7);
    viewIdMap.put(ViewIds.subtitle_text, 8);
    viewIdMap.put(ViewIds.first_group, 9);
    viewIdMap.put(ViewIds.start_button, 10);
    viewIdMap.put(ViewIds.title_text, 11);
  }
  @NonNull
  public final ConstraintLayout rootLayout;

  public AuthApiActivityAuthStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is one root slot plus the eleven mapped slots 1 to 11.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdMap));
  }
  public AuthApiActivityAuthStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the superclass parameter order, not slot order: authImage comes from slot 2 and
    // loadingContainer from slot 1, each as assigned in viewIdMap.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.Group) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.FrameLayout) bindings[4]
        , (androidx.constraintlayout.widget.Group) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[6]
        , (com.daltavia.core.uikit.view.UikitProgressBar) bindings[7]
        , (android.widget.Button) bindings[10]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's layout tag is cleared once the view has been found; setRootTag then stores this
    // binding on the root so the binding can be found from the view later.
    this.rootLayout.setTag(null);

    setRootTag(root);
    // Runs after the field initializer has set dirtyFlags to -1, replacing it with 1 and asking
    // the base class to schedule the first binding pass.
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
      // Any nonzero value, including the initial -1, counts as pending.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared in this layout.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 no observable fields are registered, so this reports that no
    // change needs a rebind.
    return false ;
  }

  /**
   * 0x1 marks the whole layout invalid; -1 is the value between the super call and the
   * invalidateAll call in the constructor body.
   */
  public long dirtyFlags = -1L;

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to bind, so a pass only marks the binding clean, and hasPendingBindings
      // returns false until invalidateAll runs again.
      dirtyFlags = 0;
    }
  }
}
