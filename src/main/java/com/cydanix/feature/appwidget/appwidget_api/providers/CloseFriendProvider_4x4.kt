package com.cydanix.feature.appwidget.appwidget_api.providers

import android.appwidget.AppWidgetProvider

/**
 * The close-friend moments home-screen widget, 4x4 size. WidgetModule asks whether it is placed;
 * what it draws is in no file of the first commit.
 */
class CloseFriendProvider_4x4 : AppWidgetProvider()
