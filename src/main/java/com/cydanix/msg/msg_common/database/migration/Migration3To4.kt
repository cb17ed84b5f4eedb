/*
 * Upgrades the schema from version 3 to 4 by adding nullable add_integral and msg_source columns
 * to msg. Both statements share one try block, so if the first throws, the second is skipped and
 * the error is only logged.
 */
package com.cydanix.msg.msg_common.database.migration

import app.log4.Logger2
import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cydanix.msg.msg_common.database.AppDatabase

/**
 * Room 数据库版本3-4迁移
 */
class Migration3To4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL("ALTER TABLE msg ADD COLUMN add_integral TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE msg ADD COLUMN msg_source INT DEFAULT NULL")
            Logger2.warn(AppDatabase.TAG, "migration3_4 :: success")
        } catch (e: SQLiteException) {
            e.printStackTrace()
            Logger2.warn(AppDatabase.TAG, "migration3_4 :: exception = ${e.message}")
        }

    }
}
