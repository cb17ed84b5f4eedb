/*
 * Wraps only the root view of the fleet mic item layout; no children are looked up.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PublicLiveMicItemFleetBinding implements ViewBinding {
   @NonNull
   private final View rootLayout;

   /**
    * The view is kept as given and returned by getRoot.
    */
   public PublicLiveMicItemFleetBinding(@NonNull View rootLayout) {
      this.rootLayout = rootLayout;
   }

   @NonNull
   @Override
   public View getRoot() {
      return this.rootLayout;
   }
}
