/*
 * Declares a view binding type whose getRoot method yields null.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class EchoItemTtWallTagBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
