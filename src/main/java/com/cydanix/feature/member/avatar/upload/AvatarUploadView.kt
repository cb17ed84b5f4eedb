/*
 * Declares the callbacks the avatar upload presenter uses to toggle two loading indicators, fill
 * the avatar list, show messages and close the screen.
 */
package com.cydanix.feature.member.avatar.upload

interface AvatarUploadView {

    /**
     * 设置上传的loading显示
     */
    fun setLoading(loading: Boolean)

    /**
     * 加载封面列表
     */
    fun loadAvatars(list: List<String>)

    /**
     * 封面加载loading.
     */
    fun setAvatarLoading(loading: Boolean)

    /**
     * 显示消息.
     */
    fun showMessage(message: String?)

    /**
     * 关闭当前页面.
     */
    fun close()
}
