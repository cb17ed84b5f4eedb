package com.cydanix.feature.appwidget.appwidget_api.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding with an empty body, so it holds no view references.
 */
public final class WidgetAddDialogBottomBinding implements ViewBinding {

}
