/*
 * Marks a final class as a ViewBinding while it declares nothing.
 */
package com.daltavia.business.moment.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentLoadingBinding implements ViewBinding {
}
