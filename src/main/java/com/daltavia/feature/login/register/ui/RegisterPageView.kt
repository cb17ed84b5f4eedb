/*
 * View callbacks for a register page's loading state, nickname and server avatar.
 */
package com.daltavia.feature.login.register.ui

interface RegisterPageView {
    fun setLoading(loading: Boolean)
    fun showNickname(nickname: String)
    fun showServerAvatar(avatar: String)
}
