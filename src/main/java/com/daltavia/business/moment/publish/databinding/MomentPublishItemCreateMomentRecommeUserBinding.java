/*
 * Declares a final ViewBinding type that adds no fields or methods.
 */
package com.daltavia.business.moment.publish.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentPublishItemCreateMomentRecommeUserBinding implements ViewBinding {
}
