/*
 * Callbacks a presenter uses to fill a profile screen's fields and selected tags, and to signal
 * empty or finished-loading states.
 */
package com.daltavia.feature.login.register.ui

import com.cydanix.feature.member.tags.bean.UserTag

interface ProfileView {
    fun showCity(city: String?)
    fun setAvatarPath(path: String)
    fun showEmpty()
    fun showBio(bio: String?)
    fun showTitle(title: String?)
    fun showAge(age: Int)
    fun showDate(year: Int, month: Int, day: Int)
    fun showTags(selectedTags: List<UserTag>)
    fun showLoadingDone()
}
