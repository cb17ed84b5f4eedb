/*
 * Implements ViewBinding holding no views, with getRoot returning null.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class ItemLeagueAssistantMessageRightBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
