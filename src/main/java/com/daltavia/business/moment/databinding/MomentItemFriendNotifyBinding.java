package com.daltavia.business.moment.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Declares only the root view and its accessor.
 */
public final class MomentItemFriendNotifyBinding
  implements ViewBinding
{
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
