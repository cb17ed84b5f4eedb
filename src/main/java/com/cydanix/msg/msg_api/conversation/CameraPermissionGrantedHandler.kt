/*
 * Permission-granted callback that opens the conversation fragment's camera; the list of granted
 * permissions is received but never read.
 */
package com.cydanix.msg.msg_api.conversation

class CameraPermissionGrantedHandler(private val fragment: ConversationFragment) :
    Function1<List<String>, Unit> {
    override fun invoke(grantedList: List<String>) {
        onCameraPermissionGranted(grantedList)
    }

    fun onCameraPermissionGranted(list: List<String>) {
        fragment.openCamera()
    }
}
