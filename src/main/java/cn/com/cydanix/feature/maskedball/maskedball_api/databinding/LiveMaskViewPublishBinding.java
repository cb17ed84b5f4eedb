/*
 * Exposes the live_mask_view_publish layout as a ViewDataBinding with two views, its root
 * LinearLayout and a TextView, each under one field. The inflate methods inflate that layout
 * through inflateInternal, and the short form passes the default binding component.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

public abstract class LiveMaskViewPublishBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView publishText;

  /**
   * The subclass passes slot 0, the root of the mapped tree, as root, and slot 1 as publishText.
   */
  public LiveMaskViewPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, TextView publishText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = root;
    this.publishText = publishText;
  }

  @NonNull
  public static LiveMaskViewPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the inflated tree to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveMaskViewPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.live_mask_view_publish, root, attachToRoot, component);
  }
}
