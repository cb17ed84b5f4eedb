/*
 * A ViewBinding with no fields or factory methods; getRoot throws UnsupportedOperationException on
 * every call.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PublicLiveCpPkItemRewardBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    throw new UnsupportedOperationException();
  }
}
