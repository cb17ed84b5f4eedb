/*
 * Marks a final class as a ViewBinding without any declared members.
 */
package com.daltavia.business.moment.publish.databinding;

import androidx.viewbinding.ViewBinding;

public final class CreateMomentNearTopicViewBinding implements ViewBinding {
}
