/*
 * Declares a final ViewBinding type with an empty body here.
 */
package com.daltavia.business.moment.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentDialogRecommendBecomeCloseFriendBinding implements ViewBinding {}
