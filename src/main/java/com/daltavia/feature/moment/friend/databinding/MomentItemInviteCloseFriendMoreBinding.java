/*
 * Declares the ViewBinding type alone, without fields, constructors or methods.
 */
package com.daltavia.feature.moment.friend.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentItemInviteCloseFriendMoreBinding implements ViewBinding {
}
