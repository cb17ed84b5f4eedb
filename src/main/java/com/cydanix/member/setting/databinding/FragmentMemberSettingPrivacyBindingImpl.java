/*
 * Builds the privacy settings binding from an inflated view. mapBindings walks the tree using
 * viewIdMap and fills a 20-slot array, and the second constructor casts each slot and passes it
 * on. A single dirtyFlags value, read and written under the instance lock, links invalidateAll,
 * executeBindings and hasPendingBindings. With no variables or observable fields, executing
 * bindings only resets it.
 */
package com.cydanix.member.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.member.common.view.MemberTitleBar;
import com.daltavia.core.uikit.view.UiKitSwitchButton;

import support.ViewIds;

public class FragmentMemberSettingPrivacyBindingImpl extends FragmentMemberSettingPrivacyBinding {
   @Nullable
   public static final IncludedLayouts includedLayouts;
   @Nullable
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;

   // Maps each view id to its index in the bindings array.
   static {
      // Slot 0 holds the root LinearLayout, so the 19 ids here take indices 1 to 19 and the size
      // passed to mapBindings is 20.
      SparseIntArray ids = new SparseIntArray();
      viewIdMap = ids;
      ids.put(ViewIds.title_bar, 1);
      ids.put(ViewIds.privacy_container_third, 2);
      ids.put(ViewIds.privacy_label_third, 3);
      ids.put(ViewIds.privacy_switch_third, 4);
      ids.put(ViewIds.privacy_divider_second, 5);
      ids.put(ViewIds.privacy_container_fourth, 6);
      ids.put(ViewIds.privacy_label_fourth, 7);
      ids.put(ViewIds.privacy_switch_fourth, 8);
      ids.put(ViewIds.privacy_divider_first, 9);
      ids.put(ViewIds.privacy_row_first, 10);
      ids.put(ViewIds.privacy_description_text, 11);
      ids.put(ViewIds.privacy_icon, 12);
      ids.put(ViewIds.privacy_divider_third, 13);
      ids.put(ViewIds.privacy_container, 14);
      ids.put(ViewIds.privacy_label_first, 15);
      ids.put(ViewIds.privacy_switch_first, 16);
      ids.put(ViewIds.privacy_container_second, 17);
      ids.put(ViewIds.privacy_label_second, 18);
      ids.put(ViewIds.privacy_switch_second, 19);
      includedLayouts = null;
   }

   public FragmentMemberSettingPrivacyBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 20, includedLayouts, viewIdMap));
   }

   public FragmentMemberSettingPrivacyBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      // Slots are cast by type in the superclass's parameter order. For example, bindings[14] from
      // privacy_container becomes the FrameLayout container, and the three divider Views come from
      // slots 9, 5 and 13. A slot cast to the wrong type fails with ClassCastException during
      // construction.
      super(component, view, 0, (FrameLayout)bindings[14], (UiKitSwitchButton)bindings[16], (TextView)bindings[15], (RelativeLayout)bindings[10], (FrameLayout)bindings[17], (UiKitSwitchButton)bindings[19], (TextView)bindings[18], (FrameLayout)bindings[2], (TextView)bindings[3], (UiKitSwitchButton)bindings[4], (FrameLayout)bindings[6], (UiKitSwitchButton)bindings[8], (TextView)bindings[7], (ImageView)bindings[12], (LinearLayout)bindings[0], (MemberTitleBar)bindings[1], (TextView)bindings[11], (View)bindings[9], (View)bindings[5], (View)bindings[13]);
      this.dirtyFlags = -1L;
      this.rootLayout.setTag(null);
      setRootTag(view);
      // Leaves the flag at 1 and asks the framework to schedule a first executeBindings pass.
      invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      // Keeps no variable and returns true for every id.
      return true;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing is observed because localFieldCount was 0, so this never asks for a rebind.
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
            // For example, 1 after invalidateAll gives true, and 0 after executeBindings gives
            // false.
            return true;
         }
         return false;
      }
   }
}
