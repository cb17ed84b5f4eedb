/*
 * Declares a final type implementing ViewBinding that has no members.
 */
package com.daltavia.business.moment.databinding;

import androidx.viewbinding.ViewBinding;

public final class MomentDialogCommentSheetBinding implements ViewBinding {
}
