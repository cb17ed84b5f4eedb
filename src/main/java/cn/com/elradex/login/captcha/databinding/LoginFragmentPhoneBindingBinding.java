/*
 * Abstract data-binding base whose constructor takes a back button, a RelativeLayout container,
 * eight TextViews and a ClickSpanTextView. It forwards only the binding component, root and local
 * field count to ViewDataBinding and stores none of the views.
 */
package cn.com.elradex.login.captcha.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elradex.login.common.view.ClickSpanTextView;

public abstract class LoginFragmentPhoneBindingBinding extends ViewDataBinding {
  public LoginFragmentPhoneBindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton loginBackBtn, RelativeLayout containerLayout,
      TextView textView1, TextView textView2, TextView textView3,
      ClickSpanTextView clickSpanTextView, TextView textView5, TextView textView6,
      TextView textView7, TextView textView8, TextView textView9) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
