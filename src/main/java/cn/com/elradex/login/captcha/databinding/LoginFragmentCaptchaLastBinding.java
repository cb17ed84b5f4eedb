/*
 * Abstract data-binding base for a layout of ten id'd views, among them a RecyclerView and a
 * Loading view. Its constructor forwards only the binding component, root and local field count to
 * ViewDataBinding and keeps none of the views in fields.
 */
package cn.com.elradex.login.captcha.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elradex.login.common.view.Loading;

public abstract class LoginFragmentCaptchaLastBinding extends ViewDataBinding {
  public LoginFragmentCaptchaLastBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView captchaLlSexNotice, RecyclerView loginAvatarExampleRv,
      TextView loginAvatarHintTv, LinearLayout loginAvatarProgressLl,
      RelativeLayout loginAvatarTitleRl, ImageButton loginBackBtn, TextView loginTvDes,
      TextView loginTvShowPop, TextView loginTvSkip, Loading viewLoading) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
