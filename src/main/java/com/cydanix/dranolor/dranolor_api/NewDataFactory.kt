package com.cydanix.dranolor.dranolor_api

import dranolor.room.DranoLorRoomRepository

/**
 * Creates a new room repository on each call.
 */
object NewDataFactory : Function0<DranoLorRoomRepository> {
    override fun invoke(): DranoLorRoomRepository {
        // A fresh repository every call; callers do not share state through it.
        return DranoLorRoomRepository()
    }
}
