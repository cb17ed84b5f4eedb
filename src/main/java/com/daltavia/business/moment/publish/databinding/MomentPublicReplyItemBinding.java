/*
 * Declares a final ViewBinding type whose body is empty here.
 */
package com.daltavia.business.moment.publish.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentPublicReplyItemBinding implements ViewBinding {}
