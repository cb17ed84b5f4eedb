/*
 * Wraps only the root view of the lock room guide layout; no child views are bound.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PublicLiveLockRoomGuideBinding implements ViewBinding {
   @NonNull
   private final View rootLayout;

   /**
    * The view is stored as given and returned by getRoot.
    */
   public PublicLiveLockRoomGuideBinding(@NonNull View rootLayout) {
      this.rootLayout = rootLayout;
   }

   @NonNull
   @Override
   public View getRoot() {
      return this.rootLayout;
   }
}
