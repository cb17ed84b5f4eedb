/*
 * Declares a final ViewBinding type with an empty body: no fields, views or factory methods.
 */
package com.daltavia.business.gift.effect.databinding;

import androidx.viewbinding.ViewBinding;

public final class GiftMicEffectLayoutBinding implements ViewBinding {
}
