package com.cydanix.feature.appwidget.appwidget_api.providers

import com.fennevik.R

/**
 * The close-friend moments home-screen widget, 4x4 size: the close friends' four latest moments.
 * WidgetModule asks whether it is placed.
 */
class CloseFriendProvider_4x4 : CloseFriendProvider(
    R.layout.widget_close_friend_moment4x4,
    listOf(
        R.id.tvNickname1 to R.id.tvContent1,
        R.id.tvNickname2 to R.id.tvContent2,
        R.id.tvNickname3 to R.id.tvContent3,
        R.id.tvNickname4 to R.id.tvContent4,
    )
)
