/*
 * Holds only the root of this ten mic container layout; there is no child lookup, bind or inflate.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PublicLiveLeagueTenMicContainerBinding implements ViewBinding {
   @NonNull
   private final View rootLayout;

   /**
    * Kept exactly as passed and returned by getRoot.
    */
   public PublicLiveLeagueTenMicContainerBinding(@NonNull View rootLayout) {
      this.rootLayout = rootLayout;
   }

   @NonNull
   @Override
   public View getRoot() {
      return this.rootLayout;
   }
}
