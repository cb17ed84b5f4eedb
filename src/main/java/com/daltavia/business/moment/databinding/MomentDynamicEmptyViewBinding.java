/*
 * A final class implementing ViewBinding, declaring no members of its own.
 */
package com.daltavia.business.moment.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentDynamicEmptyViewBinding implements ViewBinding {
}
