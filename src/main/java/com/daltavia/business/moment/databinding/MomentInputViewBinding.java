/*
 * Declares a final ViewBinding type whose body holds no members.
 */
package com.daltavia.business.moment.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentInputViewBinding implements ViewBinding {
}
