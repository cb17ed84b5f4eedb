package com.cydanix.feature.appwidget.appwidget_api.providers

import android.appwidget.AppWidgetProvider

/**
 * The close-friend moments home-screen widget, 2x2 size. WidgetModule asks whether it is placed;
 * what it draws is in no file of the first commit.
 */
class CloseFriendProvider_2x2 : AppWidgetProvider()
