/*
 * Declares only the ViewBinding type, with no fields, views or methods.
 */
package com.daltavia.feature.moment.friend.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentItemCloseFriendListBinding implements ViewBinding {
}
