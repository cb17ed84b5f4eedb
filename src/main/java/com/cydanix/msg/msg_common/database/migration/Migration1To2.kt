/*
 * Upgrades the schema from version 1 to 2 by adding msg_lock to the msg table, with existing rows
 * defaulting to 0. An SQLiteException, such as one for a column that already exists, is logged and
 * swallowed, so it does not abort the upgrade.
 */
package com.cydanix.msg.msg_common.database.migration

import app.log4.Logger2
import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cydanix.msg.msg_common.database.AppDatabase

/**
 * Room 数据库版本1-2迁移
 */
class Migration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL("ALTER TABLE msg ADD COLUMN msg_lock INTEGER DEFAULT 0")
            Logger2.warn(AppDatabase.TAG, "migration1_2 :: success")
        } catch (e: SQLiteException) {
            e.printStackTrace()
            Logger2.warn(AppDatabase.TAG, "migration1_2 :: exception = ${e.message}")
        }
    }
}
