/*
 * Declares an empty final ViewBinding class with no views or methods.
 */
package com.daltavia.business.moment.databinding;

import androidx.viewbinding.ViewBinding;

public final class ReplyNotificationTipBinding implements ViewBinding {
}
