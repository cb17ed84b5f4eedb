/*
 * A final ViewBinding implementation with no fields or methods of its own.
 */
package com.daltavia.business.moment.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentDialogCustomBinding implements ViewBinding {
}
