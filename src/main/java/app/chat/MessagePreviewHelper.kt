/*
 * Provides stateless helpers for message previews: a check for the three supported message types,
 * a short preview string for the conversation list, and an external-storage check that also shows
 * a toast when storage is missing.
 */
package app.chat

import android.os.Environment
import app.coroutine2.Globals.ToastUtils
import com.cydanix.msg.msg_api.manager.ImageUrlHelper
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

/**
 * 消息预览工具类
 * 负责处理消息预览相关的逻辑
 */
object MessagePreviewHelper {

    /**
     * 判断消息是否为支持的类型
     */
    fun isSupportedMessage(msg: MsgBeanImpl?): Boolean {
        // The literal is the receiver of equals, so a null msg or msgType gives false instead of
        // throwing.
        return "AudioDef".equals(msg?.msgType) || "TextDef".equals(msg?.msgType) || "ImageDef".equals(
            msg?.msgType
        )
    }

    /**
     * 获取消息预览文案
     */
    fun getMessagePreview(msg: MsgBeanImpl?): String? {
        // Branch order sets priority: audio beats image, image beats text, and so on. A null msg,
        // or one with none of these parts, gives "".
        return when {
            msg?.audio != null -> "[语音消息]"
            msg?.image != null -> {
                // Image URLs that isWeshineUrl accepts are labelled as animated, and all others as
                // plain images.
                val isMoving = ImageUrlHelper.getInstanceLazy().isWeshineUrl(msg.image?.url)
                if (isMoving) "[动画消息]" else "[图片]"
            }
            msg?.text != null -> msg.text?.content ?: ""
            msg?.inviteIntimacyFriendMsg != null -> msg.msgPreview
            msg?.shituApplyMsg != null -> msg.msgPreview
            else -> ""
        }
    }

    /**
     * 检查存储卡是否已挂载
     */
    fun isStorageMounted(): Boolean {
        // Returns false, after showing the toast, in every state other than MEDIA_MOUNTED.
        val standard = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        if (standard.not()) {
            ToastUtils.showToast("请插入手机存储卡再使用本功能")
        }
        return standard
    }
}
