package com.cydanix.dranolor.dranolor_api


/**
 * The room module's state across a login: init opens it, release closes it at logout (no join
 * may be running and the room's minimized window goes away).
 */
internal object DranoLorModuleManager {

    fun init() {
        DranoLorRouteHandler.setJoiningRoom(false)
        DranoLorRouteHandler.setMatchRequesting(false)
    }

    fun release() {
        DranoLorRouteHandler.setJoiningRoom(false)
        DranoLorRouteHandler.setMatchRequesting(false)
        DranoLorRouteHandler.setComeFrom(null)
    }
}
