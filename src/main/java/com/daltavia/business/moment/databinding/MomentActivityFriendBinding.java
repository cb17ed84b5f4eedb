/*
 * Marks a final class as a ViewBinding without declaring any views.
 */
package com.daltavia.business.moment.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentActivityFriendBinding implements ViewBinding {
}
