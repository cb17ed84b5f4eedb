/*
 * Declares an empty final ViewBinding type with no fields or methods.
 */
package com.daltavia.business.moment.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentActivityMemberMomentBinding implements ViewBinding {
}
