package com.daltavia.business.moment.publish.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding type for the beauty photography activity layout; it declares no views here.
 */
public final class MomentPublishActivityBeautyPhotographyBinding implements ViewBinding {
}
