/*
 * Abstract data-binding base for a layout rooted at a MotionLayout, with an EditText, several text
 * views, two LinearLayouts and a back button. The constructor forwards the binding component, root
 * and local field count to ViewDataBinding and stores only the MotionLayout, as rootLayout.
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

public abstract class LoginFragmentCaptchaNicknameBinding extends ViewDataBinding {
  @NonNull
  public final MotionLayout rootLayout;

  public LoginFragmentCaptchaNicknameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView captchaLlNicknameRight, MotionLayout rootLayout,
      LinearLayout linearLayout2, ImageButton loginBackBtn, LinearLayout loginLlRegisterStep,
      TextView loginNicknameSend, RelativeLayout loginRlTitle, TextView loginTitle,
      TextView loginTvTitle, EditText loginVerifyCode, TextView daltaviaLoginEditLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
