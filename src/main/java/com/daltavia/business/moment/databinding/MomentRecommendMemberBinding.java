/*
 * Declares an empty final class that implements the ViewBinding interface.
 */
package com.daltavia.business.moment.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentRecommendMemberBinding implements ViewBinding {
}
