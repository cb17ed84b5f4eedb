/*
 * Declares a view binding type whose getRoot method returns null rather than a view.
 */
package com.cydanix.feature.appwidget.appwidget_api.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class WidgetCloseFriendMoment4x4Binding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
