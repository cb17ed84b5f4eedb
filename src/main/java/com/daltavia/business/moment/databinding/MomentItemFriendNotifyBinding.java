package com.daltavia.business.moment.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields or methods.
 */
public final class MomentItemFriendNotifyBinding
  implements ViewBinding
{
}
