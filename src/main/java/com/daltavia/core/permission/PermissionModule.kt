package com.daltavia.core.permission

/** The permission requests of the camera screens, through the app's PermissionHelper. */
object PermissionModule {
    @JvmStatic
    fun get(): PermissionHelper = PermissionHelper()
}
