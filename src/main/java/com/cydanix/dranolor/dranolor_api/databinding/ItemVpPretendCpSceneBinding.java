/*
 * Binding with no fields whose getRoot always throws UnsupportedOperationException, so the page
 * item's root must come from its ViewHolder's itemView.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemVpPretendCpSceneBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    throw new UnsupportedOperationException(
        "ViewHolder doesn't have a root element. Use ViewHolder's itemView as the root.");
  }
}
