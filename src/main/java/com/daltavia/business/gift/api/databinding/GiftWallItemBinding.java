/*
 * Declares a final ViewBinding type whose body holds no views, constructor or methods.
 */
package com.daltavia.business.gift.api.databinding;

import androidx.viewbinding.ViewBinding;

public final class GiftWallItemBinding implements ViewBinding {
}
