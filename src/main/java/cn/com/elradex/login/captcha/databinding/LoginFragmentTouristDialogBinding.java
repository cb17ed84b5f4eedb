/*
 * Declares a view binding type that has no view fields or methods.
 */
package cn.com.elradex.login.captcha.databinding;

import androidx.viewbinding.ViewBinding;

public final class LoginFragmentTouristDialogBinding implements ViewBinding {
}
