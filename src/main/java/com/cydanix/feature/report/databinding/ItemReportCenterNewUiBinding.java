/*
 * Implements ViewBinding by handing back its rootView field unchanged from getRoot.
 */
package com.cydanix.feature.report.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 新版举报中心条目Binding类
 */
public final class ItemReportCenterNewUiBinding implements ViewBinding {
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
