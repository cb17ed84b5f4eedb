/*
 * Concrete toast binding. The constructor maps the root and two child views into three slots,
 * hands the icon and message to the base class and marks itself dirty. Because the binding has no
 * variables, executeBindings only clears the dirty flag.
 */
package com.daltavia.core.common.databinding;

import res.Ids;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CoreCommonToastBindingImpl extends CoreCommonToastBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  static {
    // Slot 0 is the root; the icon and message ids fill slots 1 and 2, which the second
    // constructor casts.
    VIEWS_WITH_IDS.put(Ids.icon, 1);
    VIEWS_WITH_IDS.put(Ids.message, 2);
  }

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * A nonzero value means a rebind is pending; the starting value of -1 keeps it pending until
   * executeBindings first runs.
   */
  public long dirtyFlags = -1;

  public CoreCommonToastBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, INCLUDES, VIEWS_WITH_IDS));
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields are registered (the field count passed is 0), so no change is ever
    // reported.
    return false;
  }

  @Override
  public void invalidateAll() {
    // Guarded by this binding's lock because hasPendingBindings, executeBindings and invalidateAll
    // all read or write the flag.
    synchronized(this) {
            dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
            dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
    }
    return false;
  }

  public CoreCommonToastBindingImpl(DataBindingComponent component, View root,
      Object[] bindings) {
    super(component, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag that was used to select this binding; setRootTag then stores the
    // binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
