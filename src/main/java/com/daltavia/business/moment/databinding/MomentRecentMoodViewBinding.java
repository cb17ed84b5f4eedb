/*
 * A final ViewBinding implementation whose body declares no members.
 */
package com.daltavia.business.moment.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentRecentMoodViewBinding implements ViewBinding {}
