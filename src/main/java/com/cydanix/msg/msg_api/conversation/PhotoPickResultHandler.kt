/*
 * Sends picked photos as image messages in the current conversation. A null or empty list shows a
 * no-photo toast and returns. Otherwise it keeps only items whose file path is non-null and not
 * nullish, logs the selection, and asks the fragment's presenter to send those paths using the
 * conversation's user_id and conversation_type.
 */
package com.cydanix.msg.msg_api.conversation

import app.coroutine2.Globals.ToastUtils
import app.liveroom.ids.MsgApiModule2
import app.liveroom.ids.R
import app.text.isNullish
import com.velneto.core.uikit.picker.PhotoPickerItem

class PhotoPickResultHandler(private val fragment: ConversationFragment) :
    Function1<List<PhotoPickerItem>?, Unit> {
    override fun invoke(list: List<PhotoPickerItem>?) {
        onPhotosPicked(list)
    }

    fun onPhotosPicked(list: List<PhotoPickerItem>?) {
        val selectedPhotos = list
        if (selectedPhotos.isNullOrEmpty()) {
            ToastUtils.showText(fragment.getString(R.string.no_photo_selected))
            return
        }
        val filePaths = ArrayList<String>()
        for (item in selectedPhotos) {
            val filePath = item.filePath
            // Items that fail either check are dropped without notice; if all of them fail, the
            // presenter still gets an empty list.
            if (filePath != null && !isNullish(filePath)) {
                filePaths.add(filePath)
            }
        }
        MsgApiModule2.logger.d(
            ConversationFragment.TAG,
            "onActivityResult :: CHOOSE : path = $selectedPhotos"
        )
        val conversationPresenter = fragment.conversationPresenter
        // Without a presenter, nothing is sent and no message is shown.
        if (conversationPresenter != null) {
            conversationPresenter.sendImageMessages(
                fragment.conversation?.user_id,
                filePaths,
                fragment.conversation?.conversation_type,
                null,
                null,
                null
            )
        }
    }
}
