package com.cydanix.dress_up_mall.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Declares the interface and exposes its root view; it has no bind method to call.
 */
public final class ItemMyTitleListBinding implements ViewBinding {
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
