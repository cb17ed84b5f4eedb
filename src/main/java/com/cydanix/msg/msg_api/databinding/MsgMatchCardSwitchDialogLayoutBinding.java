/*
 * Abstract data-binding base for the match card switch dialog layout that keeps the close and open
 * background views; a subclass supplies the views and the binding logic.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MsgMatchCardSwitchDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View closeBgView;

  @NonNull
  public final View openBgView;

  public MsgMatchCardSwitchDialogLayoutBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView ivClose,
      ImageView ivOpen, TextView tvClose, TextView tvOpen,
      TextView tvTitle, View viewCloseBg, View viewOpenBg) {
    // Hands the binding component, root and observable-field count to ViewDataBinding before
    // storing the two views.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBgView = viewCloseBg;
    this.openBgView = viewOpenBg;
  }
}
