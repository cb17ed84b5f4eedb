/*
 * Declares a Room database with no entities at schema version 1, plus its file name and log tag.
 */
package com.obrovan.base.log.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [], version = 1)
abstract class LogDb : RoomDatabase() {

    companion object {

        const val TAG = "LogDb"

        const val DB_NAME = "app_log"
    }
}
