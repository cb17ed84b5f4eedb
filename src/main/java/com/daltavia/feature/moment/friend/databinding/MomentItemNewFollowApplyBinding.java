/*
 * Implements ViewBinding only; it declares no views, fields or methods.
 */
package com.daltavia.feature.moment.friend.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentItemNewFollowApplyBinding implements ViewBinding {
}
