/*
 * Wraps only the root view of this mic container layout and exposes no child views.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PublicLiveLeaguePretendCpMicContainerBinding implements ViewBinding {
   @NonNull
   private final View rootLayout;

   /**
    * Nothing checks the view; getRoot simply returns what was passed here.
    */
   public PublicLiveLeaguePretendCpMicContainerBinding(@NonNull View rootLayout) {
      this.rootLayout = rootLayout;
   }

   @NonNull
   @Override
   public View getRoot() {
      return this.rootLayout;
   }
}
