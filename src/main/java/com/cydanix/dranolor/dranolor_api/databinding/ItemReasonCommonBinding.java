/*
 * Binding with no fields; getRoot always throws UnsupportedOperationException, so callers must
 * take the row's root from the ViewHolder's itemView.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemReasonCommonBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    throw new UnsupportedOperationException(
        "ViewHolder doesn't have a root element. Use ViewHolder's itemView as the root.");
  }
}
