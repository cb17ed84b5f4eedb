/*
 * Wraps only the root view of the easy member mic item layout; no children are bound.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PublicLiveMicItemMemberEasyBinding implements ViewBinding {
   @NonNull
   private final View rootLayout;

   /**
    * Stored unchanged and handed back by getRoot.
    */
   public PublicLiveMicItemMemberEasyBinding(@NonNull View rootLayout) {
      this.rootLayout = rootLayout;
   }

   @NonNull
   @Override
   public View getRoot() {
      return this.rootLayout;
   }
}
