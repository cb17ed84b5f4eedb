/*
 * Holds the views of a dialog content layout for data binding: cancel, confirm, title and hint
 * text views plus a content container, each stored once by the constructor and kept final. inflate
 * passes the library's default component to inflateWithComponent. That method asks the
 * ViewDataBinding base class to inflate this layout and build the concrete binding, then casts the
 * result to this type.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;

public abstract class MomentCustomDialogContentBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final android.widget.TextView cancelView;
  @androidx.annotation.NonNull
  public final android.widget.TextView confirmView;
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout contentView;
  @androidx.annotation.NonNull
  public final android.widget.TextView titleView;
  @androidx.annotation.NonNull
  public final android.widget.TextView hintView;

  /**
   * The first three arguments go straight to the ViewDataBinding base constructor. The views are
   * stored as given, so the caller must pass them in this parameter order.
   */
  public MomentCustomDialogContentBinding(java.lang.Object object, android.view.View view,
      int intValue, android.widget.TextView cancelView, android.widget.TextView confirmView, android.widget.LinearLayout contentView, android.widget.TextView titleView, android.widget.TextView hintView) {
    super(object, view, intValue);
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.contentView = contentView;
    this.titleView = titleView;
    this.hintView = hintView;
  }

  /**
   * As with LayoutInflater.inflate, a true third argument attaches the inflated root to the given
   * parent.
   */
  @androidx.annotation.NonNull
  public static com.daltavia.business.moment.databinding.MomentCustomDialogContentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup __RootParam__, boolean __RootParamBoolean__) {
    return inflateWithComponent(inflater,__RootParam__,__RootParamBoolean__,androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @java.lang.Deprecated
  @androidx.annotation.NonNull
  public static com.daltavia.business.moment.databinding.MomentCustomDialogContentBinding inflateWithComponent(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup __RootParam__, boolean __RootParamBoolean__, @androidx.annotation.Nullable java.lang.Object component) {
    // The cast succeeds only if the binding that inflateInternal builds for this layout extends
    // this type; otherwise it throws ClassCastException.
    return (com.daltavia.business.moment.databinding.MomentCustomDialogContentBinding)inflateInternal(inflater, LayoutIds.moment_custom_dialog_content, __RootParam__, __RootParamBoolean__, component);
  }

}
