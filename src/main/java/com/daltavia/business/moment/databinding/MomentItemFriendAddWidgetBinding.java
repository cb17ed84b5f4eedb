/*
 * Declares a final ViewBinding type that has no fields or methods here.
 */
package com.daltavia.business.moment.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentItemFriendAddWidgetBinding implements ViewBinding {}
