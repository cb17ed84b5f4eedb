package com.cydanix.dranolor.dranolor_api

/** The request code the room screens start the photo picker delegate with (it names the delegate's tag). */
object ConversationFragmentHost {
    const val PICKER_CONTAINER_ID = 0x5701
}
