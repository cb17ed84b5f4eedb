/*
 * Fills the notification settings binding from an inflated view by mapping view ids into an
 * 11-slot array and casting each slot to its field type. The only state is dirtyFlags, guarded by
 * the instance lock. The constructor and invalidateAll set it and request a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero. No variables or
 * observable fields are bound, so a rebind changes no views.
 */
package com.cydanix.member.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.member.common.view.MemberTitleBar;
import com.cydanix.member.common.view.MoreCommonItem;
import com.cydanix.member.common.view.MoreCommonSwitchItem;

import support.ViewIds;

public class FragmentMemberSettingNotificationBindingImpl extends FragmentMemberSettingNotificationBinding {
   @Nullable
   public static final IncludedLayouts includedLayouts;
   @Nullable
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;

   // Maps each view id to its index in the bindings array.
   static {
      // Indices 1 to 10 are assigned here. Slot 0 holds the root LinearLayout, which is why
      // mapBindings is given a size of 11.
      SparseIntArray ids = new SparseIntArray();
      viewIdMap = ids;
      ids.put(ViewIds.title_bar, 1);
      ids.put(ViewIds.notification_item, 2);
      ids.put(ViewIds.notification_switch_fourth, 3);
      ids.put(ViewIds.notification_switch_third, 4);
      ids.put(ViewIds.notification_switch_first, 5);
      ids.put(ViewIds.notification_container, 6);
      ids.put(ViewIds.notification_title_text, 7);
      ids.put(ViewIds.notification_description_text, 8);
      ids.put(ViewIds.notification_icon, 9);
      ids.put(ViewIds.notification_switch_second, 10);
      includedLayouts = null;
   }

   public FragmentMemberSettingNotificationBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 11, includedLayouts, viewIdMap));
   }

   public FragmentMemberSettingNotificationBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      // The order matches the superclass constructor, not the map. For example, switchFirst comes
      // from bindings[5], filled from notification_switch_first, while the fourth switch comes
      // from bindings[3].
      super(component, view, 0, (ConstraintLayout)bindings[6], (MoreCommonItem)bindings[2], (MoreCommonSwitchItem)bindings[5], (MoreCommonSwitchItem)bindings[10], (MoreCommonSwitchItem)bindings[4], (MoreCommonSwitchItem)bindings[3], (ImageView)bindings[9], (LinearLayout)bindings[0], (MemberTitleBar)bindings[1], (TextView)bindings[7], (TextView)bindings[8]);
      this.dirtyFlags = -1L;
      // Clears the root view's tag before setRootTag links this binding to the view.
      this.rootLayout.setTag(null);
      setRootTag(view);
      invalidateAll();
   }

   @Override

   public boolean setVariable(int variableId, @Nullable Object variable) {

      // Stores nothing and returns true for any id.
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

      // Called outside the synchronized block; it asks the framework to schedule executeBindings.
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
