/*
 * Abstract data-binding base for a layout with an ImageView, four TextViews and a
 * ClickSpanTextView. Its constructor forwards only the binding component, root and local field
 * count to ViewDataBinding.
 */
package cn.com.elradex.login.captcha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elradex.login.common.view.ClickSpanTextView;

public abstract class LoginFragmentOneKeyBindBinding extends ViewDataBinding {
  public LoginFragmentOneKeyBindBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClickSpanTextView privacyView, ImageView topLogoIv, TextView tvBind,
      TextView tvNum, TextView tvOther, TextView tvSlogan) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
