/*
 * Declares an empty final class that implements the ViewBinding interface.
 */
package com.daltavia.business.moment.publish.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentPublishActivityFastMomentBinding implements ViewBinding {
}
