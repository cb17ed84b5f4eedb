/*
 * Wraps just the root view of the ktv mic container; no child views are looked up.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PublicLiveKtvMicContainerBinding implements ViewBinding {
   @NonNull
   private final View rootLayout;

   /**
    * The root is stored as given and returned unchanged by getRoot.
    */
   public PublicLiveKtvMicContainerBinding(@NonNull View rootLayout) {
      this.rootLayout = rootLayout;
   }

   @NonNull
   @Override
   public View getRoot() {
      return this.rootLayout;
   }
}
