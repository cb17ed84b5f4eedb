/*
 * Declares an empty final ViewBinding class with no members at all.
 */
package com.daltavia.business.moment.publish.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentPublishItemSoundEffectsBinding implements ViewBinding {
}
