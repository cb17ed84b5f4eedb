/*
 * Binds a RelativeLayout item holding an ImageView (iv_icon) and a TextView (iv_name), through
 * bind only, since no inflate method exists. bind casts the given view and passes it as both
 * rootView and root.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cydanix.feature.echo.echo_api.R;

public final class EchoSendBarrageTypeItemBinding implements ViewBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout root;

  /**
   * The rootView argument is not stored; getRoot depends on the root field alone.
   */
  public EchoSendBarrageTypeItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull RelativeLayout root) {
    this.icon = icon;
    this.name = name;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static EchoSendBarrageTypeItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break skips the return and goes to the throw with id set to the missing lookup, checking
    // iv_icon first and then iv_name.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root and throws ClassCastException otherwise, but only
      // after both child lookups succeed.
      RelativeLayout root = (RelativeLayout) rootView;

      return new EchoSendBarrageTypeItemBinding((RelativeLayout) rootView, icon, name, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
