/*
 * Drives the avatar upload screen. It asks AvatarService for the system avatars of the given
 * gender, or to upload an avatar by URL or by local path, and reports back through
 * AvatarUploadView. Each upload turns the loading flag on before the call and off in its callback.
 * It then either shows a success message and closes the view, or shows a non-blank failure
 * message.
 */
package com.cydanix.feature.member.avatar.upload

import app.avatar.AvatarService
import app.feature2.AvatarFeature
import fileutil.FileUtils
import java.io.File

class AvatarUploadPresenter(private val view: AvatarUploadView, private val repo: AvatarService, private val gender: Int) {

    private val TAG = AvatarUploadPresenter::class.java.simpleName

    fun loadData(showLoading: Boolean) {
        AvatarFeature.getAvatarFeature().i(TAG, "loadData ::")
        if (showLoading) {
            view.setAvatarLoading(true)
        }
        // The callback clears the avatar loading flag even when showLoading was false and the flag
        // was never set.
        repo.getSysAvatars(gender) {
            AvatarFeature.getAvatarFeature().i(TAG, "loadData :: list = $it")
            view.setAvatarLoading(false)
            view.loadAvatars(it)
        }
    }

    /**
     * 上传系统头像.
     * @param sysAvatar 系统头像
     */
    fun uploadSysAvatar(sysAvatar: String) {
        AvatarFeature.getAvatarFeature().i(TAG, "uploadSysAvatar :: sysAvatar = $sysAvatar")
        view.setLoading(true)
        repo.uploadSysAvatarByUrl(sysAvatar) { success, message ->
            AvatarFeature.getAvatarFeature()
                .d(TAG, "uploadSysAvatar :: success = $success, message = $message")
            view.setLoading(false)
            if (success) {
                view.showMessage("上传成功")
                view.close()
            } else if (message != null && !message.isBlank()) {
                view.showMessage(message)
            }
        }
    }


    /**
     * 点击选择图片上传.
     */
    fun uploadBySelect(path: String) {
        // An invalid file returns before logging or setting loading, so the view gets no feedback.
        if (!FileUtils.isValidFile(File(path))) {
            return
        }
        AvatarFeature.getAvatarFeature().i(TAG, "uploadBySelect :: path = $path")
        view.setLoading(true)
        repo.uploadSysAvatarByPath(path) { success, message ->
            AvatarFeature.getAvatarFeature()
                .d(TAG, "uploadBySelect :: success = $success, message = $message")
            view.setLoading(false)
            if (success) {
                view.showMessage("上传成功")
                view.close()
            } else if (message != null && !message.isBlank()) {
                view.showMessage(message)
            }
        }
    }
}
