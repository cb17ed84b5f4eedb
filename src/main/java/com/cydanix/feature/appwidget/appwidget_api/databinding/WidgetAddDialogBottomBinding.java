/*
 * inflate builds widget_add_dialog_bottom and passes its root to bind, which looks up three
 * children and only then calls the private constructor, so bind is the only way to get an
 * instance.
 */
package com.cydanix.feature.appwidget.appwidget_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennevik.R;

/**
 * Binds the add-widget sheet (widget_add_dialog_bottom): its close icon, add and cancel buttons.
 */
public final class WidgetAddDialogBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCancel;

  private WidgetAddDialogBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvAdd, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAdd = tvAdd;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAddDialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_add_dialog_bottom, parent, false);
    // parent is nullable, so attachToParent true with a null parent throws NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAddDialogBottomBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block replaces nesting: any null lookup breaks out with id still set to that
    // lookup, landing on the throw after the block. E.g. iv_close found, tv_add missing: the
    // message names tv_add and tv_cancel is never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new WidgetAddDialogBottomBinding((LinearLayout) rootView, ivClose, tvAdd, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
