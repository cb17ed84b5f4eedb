/*
 * An empty ViewBinding implementation with no view references or factory methods.
 */
package com.daltavia.feature.moment.friend.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentItemInviteFollowFriendListBinding implements ViewBinding {
}
