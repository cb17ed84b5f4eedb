/*
 * Declares the binding type for the custom-text layout, holding final references to its
 * description label, guard-nickname label, VIP image and nickname label. A subclass locates these
 * views and supplies them through the constructor.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DaltaviaViewCustomTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView guardNickname;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView nickname;

  public DaltaviaViewCustomTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView desc, TextView guardNickname, ImageView ivVip, TextView nickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.desc = desc;
    this.guardNickname = guardNickname;
    this.ivVip = ivVip;
    this.nickname = nickname;
  }
}
