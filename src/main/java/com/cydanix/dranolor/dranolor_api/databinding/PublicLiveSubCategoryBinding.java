package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Binding class with no fields and no root view.
 */
public final class PublicLiveSubCategoryBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
