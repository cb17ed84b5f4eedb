/*
 * Wraps a ConstraintLayout root for this mic container; getRoot is narrowed to ConstraintLayout,
 * so callers can use constraint APIs without casting.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PublicLiveLeagueWeddingHallMicContainerBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootLayout;

   /**
    * Only the root is stored; no child views are bound.
    */
   public PublicLiveLeagueWeddingHallMicContainerBinding(@NonNull ConstraintLayout rootLayout) {
      this.rootLayout = rootLayout;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootLayout;
   }
}
