/*
 * Wraps only the root view of the easy ktv mic item layout; no children are bound.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PublicLiveMicItemKtvEasyBinding implements ViewBinding {
   @NonNull
   private final View rootLayout;

   /**
    * Stored unchanged and handed back by getRoot.
    */
   public PublicLiveMicItemKtvEasyBinding(@NonNull View rootLayout) {
      this.rootLayout = rootLayout;
   }

   @NonNull
   @Override
   public View getRoot() {
      return this.rootLayout;
   }
}
