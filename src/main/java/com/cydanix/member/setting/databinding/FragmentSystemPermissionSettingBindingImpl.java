/*
 * Builds the system permission settings binding from an inflated view. mapBindings fills a 4-slot
 * array from viewIdMap, and each slot is cast to its field type. The instance-locked dirtyFlags
 * links invalidateAll, executeBindings and hasPendingBindings; nothing is bound, so executing only
 * clears the flag.
 */
package com.cydanix.member.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.member.common.view.MemberTitleBar;

import support.ViewIds;

public class FragmentSystemPermissionSettingBindingImpl extends FragmentSystemPermissionSettingBinding {
   @Nullable
   public static final IncludedLayouts includedLayouts;
   @Nullable
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;

   // Maps each view id to its index in the bindings array.
   static {
      // Slot 0 is the root LinearLayout, and the three ids here take 1 to 3, hence the size of 4
      // below.
      SparseIntArray ids = new SparseIntArray();
      viewIdMap = ids;
      ids.put(ViewIds.title_bar, 1);
      ids.put(ViewIds.permission_description_text, 2);
      ids.put(ViewIds.permission_recycler_view, 3);
      includedLayouts = null;
   }

   public FragmentSystemPermissionSettingBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, includedLayouts, viewIdMap));
   }

   public FragmentSystemPermissionSettingBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      // bindings[3], filled from permission_recycler_view, goes first to match the superclass
      // parameter order.
      super(component, view, 0, (RecyclerView)bindings[3], (LinearLayout)bindings[0], (MemberTitleBar)bindings[1], (TextView)bindings[2]);
      this.dirtyFlags = -1L;
      // Clears the root view's tag before setRootTag attaches this binding to the view.
      this.rootLayout.setTag(null);
      setRootTag(view);
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      // Stores nothing and returns true for every id.
      return true;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      requestRebind();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }
}
