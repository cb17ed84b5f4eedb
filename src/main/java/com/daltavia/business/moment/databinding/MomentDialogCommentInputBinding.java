/*
 * Provides a final ViewBinding class body that holds no members.
 */
package com.daltavia.business.moment.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentDialogCommentInputBinding implements ViewBinding {
}
