/*
 * Declares a member-less final class that implements the ViewBinding interface.
 */
package com.daltavia.business.moment.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentFriendStatusBinding implements ViewBinding {
}
