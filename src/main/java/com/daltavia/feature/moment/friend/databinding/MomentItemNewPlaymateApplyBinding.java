/*
 * Declares just the ViewBinding type, with nothing bound and no members.
 */
package com.daltavia.feature.moment.friend.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentItemNewPlaymateApplyBinding implements ViewBinding {
}
