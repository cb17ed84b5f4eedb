/*
 * Only implements ViewBinding; it holds no views and defines no methods.
 */
package com.daltavia.feature.moment.friend.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentItemInviteCloseFriendListBinding implements ViewBinding {
}
