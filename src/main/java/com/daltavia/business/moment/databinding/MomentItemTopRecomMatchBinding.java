/*
 * Declares a final ViewBinding type with no members declared in its body.
 */
package com.daltavia.business.moment.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentItemTopRecomMatchBinding implements ViewBinding {}
