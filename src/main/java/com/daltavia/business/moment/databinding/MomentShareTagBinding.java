/*
 * Implements ViewBinding by having getRoot return the private rootView field directly.
 */
package com.daltavia.business.moment.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class MomentShareTagBinding implements ViewBinding {
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
