/*
 * Declares a final ViewBinding type whose body holds no members.
 */
package com.daltavia.business.moment.publish.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentPublishViewTagBinding implements ViewBinding {
}
