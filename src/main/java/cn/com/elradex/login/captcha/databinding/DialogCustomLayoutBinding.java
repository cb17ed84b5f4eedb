/*
 * Declares a final ViewBinding type with no fields or methods of its own.
 */
package cn.com.elradex.login.captcha.databinding;

import androidx.viewbinding.ViewBinding;

public final class DialogCustomLayoutBinding implements ViewBinding {
}
