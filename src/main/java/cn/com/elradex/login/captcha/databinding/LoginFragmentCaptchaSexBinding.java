/*
 * Abstract data-binding base for a MotionLayout-rooted layout of nineteen views. Among them are
 * two RelativeLayouts, several ImageViews and notice and title text views, a SpaceTextView
 * subtitle and a back button. The constructor forwards the binding component, root and local field
 * count to ViewDataBinding and keeps only the MotionLayout, as rootLayout. The subclass must pass
 * the views in this exact parameter order.
 */
package cn.com.elradex.login.captcha.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import cn.com.elradex.login.captcha.view.SpaceTextView;

public abstract class LoginFragmentCaptchaSexBinding extends ViewDataBinding {
  @NonNull
  public final MotionLayout rootLayout;

  public LoginFragmentCaptchaSexBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView captchaIvSexFemale, ImageView captchaIvSexIcon,
      TextView captchaLlSexNotice, TextView captchaLlSexRight, TextView captchaLlVerify,
      RelativeLayout captchaSexFemale, TextView captchaSexFemaleTv, RelativeLayout captchaSexMale,
      TextView captchaSexMaleTv, MotionLayout rootLayout, ImageView imageView,
      LinearLayout linearLayout, ImageButton loginBackBtn, LinearLayout loginLlRegisterStep,
      RelativeLayout loginRlTitle, TextView loginTitle, SpaceTextView loginTvSubtitle,
      ImageView loginTvTitle, TextView daltaviaLoginEditLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
