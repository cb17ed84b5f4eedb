/*
 * Declares a final ViewBinding type whose body declares nothing here.
 */
package com.daltavia.business.moment.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentEmojiTypeItemBinding implements ViewBinding {}
