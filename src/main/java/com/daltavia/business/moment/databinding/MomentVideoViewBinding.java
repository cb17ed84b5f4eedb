/*
 * Declares MomentVideoViewBinding as a final ViewBinding type with no members of its own.
 */
package com.daltavia.business.moment.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentVideoViewBinding implements ViewBinding {}
