/*
 * Declares an empty final view-binding class for a music dialog layout.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import androidx.viewbinding.ViewBinding;

public final class DaltaviaViewDialogMusicBinding implements ViewBinding {

}
