/*
 * Declares an empty final ViewBinding class with no views or methods.
 */
package com.daltavia.business.moment.publish.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentPublishFragmentSongsLibBinding implements ViewBinding {
}
