package com.cydanix.feature.report.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * 新版举报中心条目Binding类
 */
public final class ItemReportCenterNewUiBinding implements ViewBinding {
}
