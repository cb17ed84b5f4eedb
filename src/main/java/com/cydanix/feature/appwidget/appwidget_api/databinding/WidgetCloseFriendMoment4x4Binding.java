package com.cydanix.feature.appwidget.appwidget_api.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes no views or root.
 */
public final class WidgetCloseFriendMoment4x4Binding implements ViewBinding {
}
