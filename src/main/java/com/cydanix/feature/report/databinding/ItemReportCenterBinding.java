/*
 * Declares a ViewBinding type with no fields, constructors or methods of its own.
 */
package com.cydanix.feature.report.databinding;

import androidx.viewbinding.ViewBinding;

public final class ItemReportCenterBinding implements ViewBinding {
}
