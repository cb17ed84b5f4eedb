package com.quararo.game.game_redpackage.ui.dialog

/**
 * All fields are nullable with null defaults, so any missing value stays null and callers must
 * check before use.
 */
data class NewUserInviteData (
        var title: String? = null,
        var desc: String? = null,
        var img: String? = null,
        var url: String? = null,
        var copyLink: String? = null
)
