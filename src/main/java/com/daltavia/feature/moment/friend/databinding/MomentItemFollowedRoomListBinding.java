/*
 * A ViewBinding type with no members of its own declared here.
 */
package com.daltavia.feature.moment.friend.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentItemFollowedRoomListBinding implements ViewBinding {
}
