/*
 * Abstract data-binding base for a layout whose root is a MotionLayout. Its constructor receives
 * every id'd view of the layout and passes the binding component, root and local field count to
 * ViewDataBinding. It stores only the MotionLayout, as rootLayout. The subclass must supply the
 * views in exactly this parameter order.
 */
package cn.com.elradex.login.captcha.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LoginFragmentCaptchaAgeBinding extends ViewDataBinding {
  @NonNull
  public final MotionLayout rootLayout;

  public LoginFragmentCaptchaAgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView captchaLlAgeNotice, TextView captchaLlAgeRight, TextView captchaLlVerify,
      MotionLayout rootLayout, ImageButton loginBackBtn, LinearLayout loginLlRegisterStep,
      TextView loginNextAge, LinearLayout loginRl, RelativeLayout loginRlTitle,
      TextView loginTitle, TextView loginTvTitle, EditText loginVerifyCode,
      TextView daltaviaLoginEditLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
