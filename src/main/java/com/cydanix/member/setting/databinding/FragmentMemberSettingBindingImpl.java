/*
 * Connects an inflated settings screen's view tree to typed view references and keeps a dirty flag
 * for the binding framework. The two-argument constructor has ViewDataBinding.mapBindings walk the
 * view and fill a 31-slot array using viewIdMap. The three-argument constructor then casts each
 * slot and hands it to the superclass. The methods touch dirtyFlags under the instance lock and
 * share it across invalidateAll, executeBindings and hasPendingBindings. No variables or
 * observable fields are bound, so executing bindings only clears that flag.
 */
package com.cydanix.member.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.member.common.view.MemberTitleBar;
import com.cydanix.member.common.view.MoreCommonItem;
import com.daltavia.core.uikit.view.UiKitHrefTextView;
import com.daltavia.core.uikit.view.UiKitLoadingView;

import support.ViewIds;

public class FragmentMemberSettingBindingImpl extends FragmentMemberSettingBinding {
   @Nullable
   public static final IncludedLayouts includedLayouts;
   @Nullable
   public static final SparseIntArray viewIdMap;
   /**
    * Nonzero means a rebind is pending; the code only ever assigns 0, 1 and the constructor's
    * initial -1.
    */
   public long dirtyFlags;

   // Maps each view id to its index in the bindings array.
   static {
      // Slot 0 is not listed because it holds the root view. The listed indices therefore run from
      // 1 to 30, and the size passed to mapBindings must stay at least 31.
      SparseIntArray ids = new SparseIntArray();
      viewIdMap = ids;
      ids.put(ViewIds.title_bar, 1);
      ids.put(ViewIds.setting_item_1, 2);
      ids.put(ViewIds.setting_item_2, 3);
      ids.put(ViewIds.setting_item_3, 4);
      ids.put(ViewIds.setting_item_4, 5);
      ids.put(ViewIds.setting_item_5, 6);
      ids.put(ViewIds.setting_item_6, 7);
      ids.put(ViewIds.setting_item_7, 8);
      ids.put(ViewIds.setting_item_8, 9);
      ids.put(ViewIds.setting_item_9, 10);
      ids.put(ViewIds.setting_item_10, 11);
      ids.put(ViewIds.setting_item_11, 12);
      ids.put(ViewIds.setting_item_12, 13);
      ids.put(ViewIds.setting_item_13, 14);
      ids.put(ViewIds.setting_item_14, 15);
      ids.put(ViewIds.setting_item_15, 16);
      ids.put(ViewIds.setting_item_16, 17);
      ids.put(ViewIds.setting_item_17, 18);
      ids.put(ViewIds.setting_item_18, 19);
      ids.put(ViewIds.setting_item_19, 20);
      ids.put(ViewIds.setting_item_20, 21);
      ids.put(ViewIds.setting_item_21, 22);
      ids.put(ViewIds.setting_item_22, 23);
      ids.put(ViewIds.setting_item_23, 24);
      ids.put(ViewIds.setting_item_24, 25);
      ids.put(ViewIds.setting_item_25, 26);
      ids.put(ViewIds.setting_item_26, 27);
      ids.put(ViewIds.setting_text, 28);
      ids.put(ViewIds.setting_href_text, 29);
      ids.put(ViewIds.setting_loading_view, 30);
      includedLayouts = null;
   }

   public FragmentMemberSettingBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 31, includedLayouts, viewIdMap));
   }

   public FragmentMemberSettingBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      // Arguments follow the superclass constructor's parameter order, not index order. For
      // example, the first item argument is bindings[13], which viewIdMap fills from
      // setting_item_12, while bindings[0], the root, is cast to FrameLayout. The 0 given as
      // localFieldCount means no observable fields are tracked.
      super(component, view, 0, (MoreCommonItem)bindings[13], (MoreCommonItem)bindings[22], (MoreCommonItem)bindings[18], (MoreCommonItem)bindings[12], (MoreCommonItem)bindings[15], (MoreCommonItem)bindings[27], (MoreCommonItem)bindings[21], (MoreCommonItem)bindings[24], (MoreCommonItem)bindings[9], (MoreCommonItem)bindings[8], (MoreCommonItem)bindings[7], (MoreCommonItem)bindings[16], (MoreCommonItem)bindings[10], (MoreCommonItem)bindings[20], (MoreCommonItem)bindings[23], (MoreCommonItem)bindings[11], (MoreCommonItem)bindings[25], (MoreCommonItem)bindings[6], (MoreCommonItem)bindings[14], (MoreCommonItem)bindings[2], (MoreCommonItem)bindings[4], (MoreCommonItem)bindings[3], (MoreCommonItem)bindings[26], (MoreCommonItem)bindings[17], (MoreCommonItem)bindings[5], (UiKitHrefTextView)bindings[29], (UiKitLoadingView)bindings[30], (FrameLayout)bindings[0], (MemberTitleBar)bindings[1], (TextView)bindings[28], (MoreCommonItem)bindings[19]);
      this.dirtyFlags = -1L;
      this.container.setTag(null);
      setRootTag(view);
      // Replaces the -1 with 1 and asks the framework to schedule an initial executeBindings pass.
      invalidateAll();
   }

   /**
    * Stores nothing and returns true for every id and value.
    */
   @Override

   public boolean setVariable(int variableId, @Nullable Object variable) {

      return true;

   }


   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The binding was built with zero local fields, so there is never a change to react to and
      // no rebind is requested from here.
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

   /**
    * Stays true from construction or invalidateAll until the next executeBindings. For example, 1
    * after invalidateAll gives true, and 0 after executeBindings gives false.
    */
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
