/*
 * Wraps a LinearLayout root for this mic container; getRoot returns it typed as LinearLayout, so
 * callers need no cast.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PublicLiveLeagueTwoMicContainerBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootLayout;

   /**
    * The layout is kept as given, with no child lookup.
    */
   public PublicLiveLeagueTwoMicContainerBinding(@NonNull LinearLayout rootLayout) {
      this.rootLayout = rootLayout;
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
      return this.rootLayout;
   }
}
