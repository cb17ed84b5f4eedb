/*
 * Declares a final class implementing ViewBinding, without fields or methods.
 */
package com.daltavia.business.moment.publish.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentPublishItemBeautyShapesBinding implements ViewBinding {
}
