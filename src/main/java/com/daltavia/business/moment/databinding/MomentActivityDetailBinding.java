/*
 * Declares a final ViewBinding type that adds no fields or methods.
 */
package com.daltavia.business.moment.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentActivityDetailBinding implements ViewBinding {
}
