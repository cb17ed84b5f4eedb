package com.cydanix.feature.appwidget.appwidget_api.providers

import com.fennevik.R

/**
 * The close-friend moments home-screen widget, 2x2 size: the latest close friend's moment.
 * WidgetModule asks whether it is placed.
 */
class CloseFriendProvider_2x2 : CloseFriendProvider(
    R.layout.widget_close_friend_moment2x2,
    listOf(R.id.tvNickname1 to R.id.tvContent1)
)
